/*
 * Carries a note's text and id as one row of the booking list, drawn with a bottom divider unless
 * another decoration is passed in.
 */
package com.privovik.commander.screens.booking_flow.creating.adapter

import com.privovik.squireui.list.SquireUniqueListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecoration
import com.privovik.squireui.list.decoration.divider.BottomDivider

data class BookingNotesItem(
    override val id: String,
    override var decoration: Decoration = BottomDivider.default,
    val notes: String
): SquireUniqueListItem(), HasDecoration
