/*
 * Models a labelled string input row with an optional icon, and builds the adapter delegate that
 * renders it. The delegate inflates the row's binding without attaching it to the parent, uses the
 * root view as the SquireInput<String>, reports clicks with the item's id, and sets the icon on
 * each bind.
 */
package com.privovik.squireui.list.delegates.inputs

import com.privovik.resources.Image
import com.privovik.resources.Text
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.databinding.ComponentItemInputStringLabelBinding
import com.privovik.squireui.inputs.SquireInput
import com.privovik.squireui.list.SquireListItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

/**
 * Only icon is added beyond the InputListItem contract; value, error, background and icon default
 * to null.
 */
data class StringLabelInputListItem(
    override val id: String,
    override var decorations: List<Decoration> = emptyList(),
    override val title: Text,
    override val hint: Text,
    override val value: String? = null,
    override val error: Text? = null,
    override val background: Image? = null,
    override val isEnabled: Boolean = true,
    override val isFocused: Boolean = false,
    val icon: Image? = null

) : InputListItem<String>()

/**
 * The click listener is set once in onInit but reads item.id when the click happens, not when the
 * listener is set. onBind passes null to setIcon when the item has no icon.
 */
fun stringLabelInputListItemDelegate(
    onClicked: (inputId: String) -> Unit
): AdapterDelegate<List<SquireListItem>> = inputAdapterDelegate<StringLabelInputListItem, ComponentItemInputStringLabelBinding>(
    viewBinding = { inflater, root ->
        ComponentItemInputStringLabelBinding.inflate(
            inflater,
            root,
            false
        )
    },
    input = { binding -> binding.root as SquireInput<String> },
    onInit = { binding.root.setOnClickListener { onClicked(item.id) } },
    onBind = { binding.root.setIcon(item.icon?.resolve(context)) }
)
