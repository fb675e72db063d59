package com.privovik.squireui.list.delegates.inputs

import com.privovik.resources.Text
import com.privovik.squireui.R
import com.privovik.squireui.list.SquireUniqueListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecorations
import java.time.Duration

/**
 * Duration input list item.
 * @property error defines optional error message.
 * @property isEnabled defines, is enabled or disabled
 * @property title - input title
 * @property hourHint hours hint
 * @property minutesHint minutes hint
 */
public data class DurationInputListItem(
    override val id: String,
    val duration: Duration? = null,
    val error: Text? = null,
    val isEnabled: Boolean = true,
    val title: Text = Text.ResText(R.string.duration),
    val hourHint: Text? = Text.ResText(R.string.hours),
    val minutesHint: Text? = Text.ResText(R.string.minutes),
    val hoursStart: Long = 1,
    val hoursEnd: Long = 24,
    val minutesStart: Long = 0,
    val minutesEnd: Long = 59,
    val minutesStep: Long = 5,
    override var decorations: List<Decoration> = emptyList(),
) : SquireUniqueListItem(), HasDecorations
