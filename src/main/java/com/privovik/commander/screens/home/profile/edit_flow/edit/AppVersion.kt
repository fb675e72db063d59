/*
 * Contract for a displayable app version label and flavor label.
 */
package com.privovik.commander.screens.home.profile.edit_flow.edit

import com.privovik.resources.Text

interface AppVersion {
    val version: Text
    val flavor: Text
}
