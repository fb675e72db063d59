package com.privovik.commander.screens.home.profile.edit_flow.working_hours.current

import com.privovik.resources.Text
import com.privovik.squireui.list.DeletableItem
import com.privovik.squireui.list.SquireUniqueListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecoration
import java.time.LocalTime

/**
 * Working-day row. Times are LocalTime, so they carry no date or zone. Equality also includes the
 * mutable decoration.
 */
data class DayOnListItem(
    override val id: String,
    val date: Text,
    val startTime: LocalTime,
    val finishTime: LocalTime,
    val isEnabled: Boolean,
    override val isDeletingEnabled: Boolean,
    override var decoration: Decoration,
) : SquireUniqueListItem(), HasDecoration, DeletableItem
