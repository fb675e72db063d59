/*
 * Supplies the app version and flavor as Text values.
 */
package com.privovik.commander.screens.home.profile.edit_flow.edit

import com.privovik.commander.R
import com.privovik.resources.Text

import javax.inject.Inject

class AndroidAppVersion @Inject constructor(): AppVersion {
    override val version = Text.PlainText(formatVersion())

    override val flavor = Text.ResText(R.string.prod)

    private fun formatVersion(): String {
        val version = "1.9.3"
        // Adds the "v" prefix only when it is missing, so "1.9.3" becomes "v1.9.3" and "v1.9.3"
        // stays as it is.
        return if (version.startsWith("v"))
            version
        else
            "v$version"
    }
}
