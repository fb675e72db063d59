/*
 * Declares a runtime-retained javax.inject qualifier annotation for telling injected bindings
 * apart.
 */
package com.privovik.commander.di.qualifiers

import javax.inject.Qualifier

@Retention(AnnotationRetention.RUNTIME)
@Qualifier
annotation class Unauthorized
