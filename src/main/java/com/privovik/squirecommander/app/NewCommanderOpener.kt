package com.privovik.squirecommander.app

/**
 * Lets the old app hand the user over to the new one.
 */
interface NewCommanderOpener {

    /**
     * Records that the new app is the one in use from now on.
     */
    fun useNewApp()

    /**
     * The activity the old app starts to open the new one.
     */
    val newAppActivity: Class<*>
}
