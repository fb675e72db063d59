/*
 * Describes the duration stepper row of the booking form as three texts: the current duration and
 * the two button labels, each resolved only when the row is bound.
 */
package com.privovik.commander.screens.booking_flow.creating.adapter

import com.privovik.resources.Text
import com.privovik.squireui.list.SquireUniqueListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecoration
import com.privovik.squireui.list.decoration.divider.BottomDivider

class BookingDurationItem(
    override val id: String = "duration_id",
    val durationInMinutes: Text,
    val increaseButton: Text,
    val decreaseButton: Text,
    override var decoration: Decoration = BottomDivider.default,
) : SquireUniqueListItem(), HasDecoration
