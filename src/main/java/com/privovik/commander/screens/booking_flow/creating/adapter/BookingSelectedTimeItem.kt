/*
 * Row model for the chosen booking slot's start and end times, with a bottom divider by default.
 */
package com.privovik.commander.screens.booking_flow.creating.adapter

import com.privovik.resources.Text
import com.privovik.squireui.list.SquireUniqueListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecoration
import com.privovik.squireui.list.decoration.divider.BottomDivider

/**
 * The id defaults to one constant, so every instance shares it unless another id is passed.
 */
class BookingSelectedTimeItem(
    override val id: String = "time_for_modify_id",
    override var decoration: Decoration = BottomDivider.default,
    val startTime: Text,
    val endTime: Text
) : SquireUniqueListItem(), HasDecoration
