package com.privovik.commander.screens.home.profile.edit_flow.working_hours.current

import com.privovik.resources.Text
import com.privovik.squireui.list.SquireUniqueListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecoration
import java.time.LocalTime

/**
 * decoration is a var so it can be reassigned after construction; isEnabled is true when not
 * given.
 */
data class WeekDayListItem(
    override val id: String,
    val dayOfWeek: Text,
    val startTime: LocalTime,
    val finishTime: LocalTime,
    val isWorking: Boolean,
    val isEnabled: Boolean = true,
    override var decoration: Decoration
) : SquireUniqueListItem(), HasDecoration
