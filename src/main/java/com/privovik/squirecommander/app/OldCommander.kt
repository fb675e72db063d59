package com.privovik.squirecommander.app

import javax.inject.Qualifier

/**
 * Qualifier for the old app's own SharedPreferences (its session token and chosen barber), kept
 * apart from the new app's preferences.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class OldCommander
