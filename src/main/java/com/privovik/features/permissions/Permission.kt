/*
 * Describes a requestable permission: its Android name, plus the texts and icon shown when asking
 * for it.
 */
package com.privovik.features.permissions

import com.privovik.resources.Image
import com.privovik.resources.Text

interface Permission {
    val androidPermission: String
    val title: Text
    val description: Text
    val extendedDescription: Text
    /**
     * By default this formats denied_explanation with the title.
     */
    val deniedDescription: Text get() = Text.ResText(R.string.denied_explanation, listOf(title))
    val icon: Image
}
