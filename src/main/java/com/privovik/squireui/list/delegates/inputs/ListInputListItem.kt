/*
 * Describes a list-valued input row. Its value is a list of SquireListItem, and it carries the
 * adapter delegates used to render those nested items, alongside title, hint, error and state.
 */
package com.privovik.squireui.list.delegates.inputs

import com.privovik.resources.Image
import com.privovik.resources.Text
import com.privovik.squireui.list.SquireListItem
import com.privovik.squireui.list.decoration.Decoration
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

/**
 * As a data class, equality and copy cover every constructor field, including delegates and the
 * nested value list; decorations is the only mutable field.
 */
data class ListInputListItem(
    override val id: String,
    override val title: Text,
    override val hint: Text,
    override val error: Text? = null,
    override val value: List<SquireListItem> = emptyList(),
    override val background: Image? = null,
    override val isEnabled: Boolean = true,
    override var decorations: List<Decoration> = emptyList(),
    val delegates: List<AdapterDelegate<List<SquireListItem>>>,
    override val isFocused: Boolean = false,
) : InputListItem<List<SquireListItem>>()
