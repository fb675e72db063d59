/*
 * Holds the data for a primary-button row keyed by a string id, with a title and processing and
 * enabled flags.
 */
package com.privovik.squireui.list.delegates

import com.privovik.resources.Text
import com.privovik.squireui.list.SquireUniqueListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecoration
import com.privovik.squireui.list.decoration.None

/**
 * By default the row is not processing, is enabled and has no decoration; only decoration can be
 * reassigned.
 */
data class PrimaryButtonIndicatorListItem(
    override val id: String,
    val title: Text,
    val isProcessing: Boolean = false,
    val isEnabled: Boolean = true,
    override var decoration: Decoration = None
) : SquireUniqueListItem(), HasDecoration
