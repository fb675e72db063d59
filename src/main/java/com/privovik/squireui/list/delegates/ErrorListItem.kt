/*
 * Model for an error row with an optional title, a required message and a retry flag that defaults
 * to off.
 */
package com.privovik.squireui.list.delegates

import com.privovik.resources.Text
import com.privovik.squireui.list.SquireUniqueListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecoration
import com.privovik.squireui.list.decoration.None

/**
 * The id is the value errorItemDelegate passes to its retry callback; the decoration starts as
 * None.
 */
class ErrorListItem(
    override val id: String,
    val title: Text?,
    val message: Text,
    val isRetryAvailable: Boolean = false,
    override var decoration: Decoration = None
) : SquireUniqueListItem(), HasDecoration
