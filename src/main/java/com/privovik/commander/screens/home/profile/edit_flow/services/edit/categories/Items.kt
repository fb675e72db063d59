/*
 * Runtime-retained injection qualifier that marks bindings apart from unqualified ones.
 */
package com.privovik.commander.screens.home.profile.edit_flow.services.edit.categories

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
internal annotation class Items
