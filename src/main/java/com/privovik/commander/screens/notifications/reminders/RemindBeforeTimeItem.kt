package com.privovik.commander.screens.notifications.reminders

import com.privovik.squireui.list.SquireUniqueListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecorations

import java.time.Duration

/**
 * Decorations is a constructor property, so changing it changes equals and hashCode.
 */
data class RemindBeforeTimeItem(
    override val id: String,
    val remindBefore: Duration,
    override var decorations: List<Decoration>
) : SquireUniqueListItem(), HasDecorations
