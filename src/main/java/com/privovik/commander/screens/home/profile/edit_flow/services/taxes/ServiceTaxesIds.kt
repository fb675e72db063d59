/*
 * Qualifier that marks the injected list of selected tax ids.
 */
package com.privovik.commander.screens.home.profile.edit_flow.services.taxes

import javax.inject.Qualifier

@Retention(AnnotationRetention.RUNTIME)
@Qualifier
annotation class ServiceTaxesIds
