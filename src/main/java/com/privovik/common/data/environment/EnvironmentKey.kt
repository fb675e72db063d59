package com.privovik.common.data.environment

import javax.inject.Qualifier

/**
 * Qualifier for the name of the environment used when none has been chosen.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class EnvironmentKey
