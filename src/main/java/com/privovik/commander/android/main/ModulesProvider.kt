package com.privovik.commander.android.main

import toothpick.config.Module

/**
 * Provides the modules of the activity scope.
 */
internal class ModulesProvider(
    private val activity: MainActivity
) : () -> Array<Module> {

    /**
     * Builds a new MainModule, and so a new Cicerone, on every call.
     */
    override fun invoke(): Array<Module> =
        arrayOf(MainModule(activity))
}
