/*
 * Describes a secondary button indicator row with a title, enabled and processing flags, and one
 * decoration.
 */
package com.privovik.squireui.list.delegates

import com.privovik.resources.Text
import com.privovik.squireui.list.SquireUniqueListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecoration
import com.privovik.squireui.list.decoration.None

/**
 * With defaults, the row is enabled, not processing, and undecorated.
 */
internal data class SecondaryButtonIndicatorListItem(
    override val id: String,
    override var decoration: Decoration = None,
    val title: Text,
    val isEnabled: Boolean = true,
    val isProcessing: Boolean = false
) : SquireUniqueListItem(), HasDecoration
