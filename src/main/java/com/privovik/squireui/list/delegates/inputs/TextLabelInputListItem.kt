/*
 * Defines a list row for a labelled text input with an optional icon, plus the adapter delegate
 * that displays it. The delegate inflates the binding, reports clicks with the bound item's id,
 * and copies the item's state into the root SquireInput view on every bind.
 */
package com.privovik.squireui.list.delegates.inputs

import com.privovik.resources.Image
import com.privovik.resources.Text
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.databinding.ComponentItemInputTextLabelBinding
import com.privovik.squireui.inputs.SquireInput
import com.privovik.squireui.list.ItemChange
import com.privovik.squireui.list.SquireListItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

/**
 * Besides the input fields it inherits, this row adds only the optional icon.
 */
data class TextLabelInputListItem(
    override val id: String,
    override var decorations: List<Decoration> = emptyList(),
    override val title: Text,
    override val hint: Text,
    override val value: Text? = null,
    override val error: Text? = null,
    override val background: Image? = null,
    override val isEnabled: Boolean = true,
    override val isFocused: Boolean = false,
    val icon: Image? = null,
) : InputListItem<Text>()

fun textLabelInputListItemDelegate(onClicked: (String) -> Unit): AdapterDelegate<List<SquireListItem>> =
adapterDelegateViewBinding<TextLabelInputListItem, SquireListItem, ComponentItemInputTextLabelBinding>(
    { inflater, root -> ComponentItemInputTextLabelBinding.inflate(inflater, root, false) }
) {
    // The change itself is ignored here; the icon is refreshed on every bind
    val onBind: AdapterDelegateViewBindingViewHolder<TextLabelInputListItem, ComponentItemInputTextLabelBinding>.(ItemChange?) -> Unit = {
        binding.root.setIcon(item.icon?.resolve(context))
    }
    // Set once per view holder, but item is read at click time, so the id reported is that of the
    // currently bound item.
    binding.root.setOnClickListener { onClicked(item.id) }
    bind { payload ->
        onBind(payload.firstOrNull() as ItemChange?)
        val input: SquireInput<Text> = binding.root
        // Focus is only restored on a full bind, not on partial payload updates
        if (payload.isEmpty() && item.isFocused) {
            // post defers the focus request until the current bind has run.
            input.post { input.requestInputFocus() }
        }
        input.isEnabled = item.isEnabled
        input.setError(item.error?.resolveAsString(input.context))
        input.setHint(item.hint.resolveAsString(input.context))
        input.title = item.title.resolveAsString(input.context)
        // A null background leaves whatever background the view already has.
        item.background?.let { input.setInputBackground(it.resolve(input.context)) }
        input.setInputValue(item.value)
    }
    onViewRecycled { }
}
