package com.privovik.squireui.list.delegates.inputs

import com.privovik.resources.Image
import com.privovik.resources.Text
import com.privovik.squireui.list.decoration.Decoration
import java.time.temporal.TemporalAccessor

/**
 * As a data class, equals and hashCode cover every constructor property, so reassigning the
 * mutable decorations changes this item's equality and hash.
 */
data class DateLabelInputListItem(
    override val id: String,
    override var decorations: List<Decoration> = emptyList(),
    override val title: Text,
    override val hint: Text,
    override val value: TemporalAccessor? = null,
    override val error: Text? = null,
    override val background: Image? = null,
    override val isEnabled: Boolean = true,
    val icon: Image? = null,
    val patternRes: Int,
    override val isFocused: Boolean = false
) : InputListItem<TemporalAccessor>()
