/*
 * Defines a rich text input row and builds the adapter delegate that inflates, listens to and
 * binds it. Each view holder attaches its text and action listeners once, at creation. Those
 * listeners report the id of whichever item is bound at the moment they fire. Every bind pushes
 * the loading, completed and enabled state and the text fields to the view. The initial action
 * image and the focus request are applied only on a full bind, one with no payload.
 */
package com.privovik.squireui.list.delegates.inputs

import com.privovik.resources.Image
import com.privovik.resources.Text
import com.privovik.squireui.list.decoration.Decoration
import androidx.core.widget.addTextChangedListener
import com.privovik.squireui.databinding.ComponentItemInputRichBinding
import com.privovik.squireui.inputs.SquireInput
import com.privovik.squireui.list.ItemChange
import com.privovik.squireui.list.SquireListItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

/**
 * isLoading and isCompleted are copied to the view on every bind, including payload binds.
 */
data class RichInputListItem(
    override val id: String,
    override var decorations: List<Decoration> = listOf(),
    override val title: Text,
    override val hint: Text,
    override val error: Text? = null,
    override val value: String? = null,
    override val background: Image? = null,
    override val isEnabled: Boolean = true,
    val initialActionImage: Image? = null,
    val isLoading: Boolean = false,
    val isCompleted: Boolean = false,
    override val isFocused: Boolean = false
) : InputListItem<String>()

fun richInputDelegate(
    onTextChanged: (id: String, value: String?) -> Unit,
    onActionClicked: (id: String) -> Unit,
): AdapterDelegate<List<SquireListItem>> {

    return adapterDelegateViewBinding<RichInputListItem, SquireListItem, ComponentItemInputRichBinding>(
        { layoutInflater, root -> ComponentItemInputRichBinding.inflate(layoutInflater, root, false) },
        { item, _, _ -> item is RichInputListItem }
    ) {

        // Local extension that copies error, hint, title, the optional background and the value
        // from the item into the input view.
        fun InputListItem<String>.bind(bind: SquireInput<String>) {
            bind.setError(error?.resolveAsString(bind.context))
            bind.setHint(hint.resolveAsString(bind.context))
            bind.setTitle(title.resolveAsString(bind.context))
            background?.let { bind.setInputBackground(it.resolve(bind.context)) }
            bind.setInputValue(value)
        }

        // Casts the same root view that bind uses as the rich input to SquireInput<String>.
        val inputOf = { view: ComponentItemInputRichBinding -> view.root as SquireInput<String> }

        // listeners are attached once per view holder and read the currently bound item
        binding.root.input.addTextChangedListener {
            // item is read when the text changes, so after recycling the callback carries the
            // newly bound item's id.
            onTextChanged(item.id, it?.toString())
        }
        binding.root.setOnActionClickListener {
            onActionClicked(item.id)
        }

        bind { payload ->
            val richInput = binding.root
            // Only the first payload is read, and it must be an ItemChange, or the cast throws.
            val change = if (payload.isNotEmpty()) payload[0] as ItemChange else null

            if (change == null) {
                // full bind

                // set the initial icon drawable
                item.initialActionImage?.let { icon ->
                    val res = icon.resolve(richInput.context)
                    richInput.initialActionDrawable = res
                }
            }

            richInput.isLoading = item.isLoading
            richInput.isCompleted = item.isCompleted

            val input = inputOf(binding)

            if (payload.isEmpty()) {
                if (item.isFocused) {
                    // Posting defers the focus request until after the current bind pass has
                    // returned.
                    input.post {
                        input.requestInputFocus()
                    }
                }
            }
            input.isEnabled = item.isEnabled
            item.bind(input)
        }
    }
}
