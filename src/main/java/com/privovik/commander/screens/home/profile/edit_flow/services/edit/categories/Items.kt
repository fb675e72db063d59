package com.privovik.commander.screens.home.profile.edit_flow.services.edit.categories

/**
 * RUNTIME retention keeps this annotation visible through reflection while the app runs.
 */
@Retention(AnnotationRetention.RUNTIME)
internal annotation class Items
