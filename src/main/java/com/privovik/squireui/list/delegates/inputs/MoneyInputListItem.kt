/*
 * Holds the display state of one money-entry list row, with an optional Money value, for rendering
 * by the money input adapter delegate.
 */
package com.privovik.squireui.list.delegates.inputs

import com.privovik.common.Money
import com.privovik.resources.Image
import com.privovik.resources.Text
import com.privovik.squireui.list.decoration.Decoration

/**
 * Only decorations is a var, so it alone can be reassigned after construction.
 */
data class MoneyInputListItem(
    override val id: String,
    override var decorations: List<Decoration> = emptyList(),
    override val title: Text,
    override val hint: Text,
    override val error: Text? = null,
    override val value: Money? = null,
    override val background: Image? = null,
    override val isEnabled: Boolean = true,
    override val isFocused: Boolean = false
) : InputListItem<Money>()
