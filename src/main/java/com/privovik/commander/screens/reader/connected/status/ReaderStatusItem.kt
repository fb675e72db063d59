/*
 * Row model carrying one reader's status values for the status list, drawn with rounded corners on
 * all sides by default.
 */
package com.privovik.commander.screens.reader.connected.status

import com.privovik.resources.Text
import com.privovik.squireui.list.SquireListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecoration
import com.privovik.squireui.list.decoration.shape.RoundedShape

data class ReaderStatusItem(
    val chargeLevel: Int,
    val softwareVersion: Text,
    val serial: Text
) : SquireListItem,
    HasDecoration {
    override var decoration: Decoration = RoundedShape.All.default
    /**
     * Identity ignores the fields, so any two items count as the same row and changed values
     * arrive as content changes.
     */
    override fun isItemTheSame(other: SquireListItem) = other is ReaderStatusItem
}
