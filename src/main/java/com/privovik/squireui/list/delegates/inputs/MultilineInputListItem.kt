/*
 * Defines a multi-line text input row for the list and the adapter delegate that renders it. The
 * delegate inflates the row's binding, uses the binding root as the input view, and on init
 * attaches a text watcher that reports each edit through the caller's callback along with the
 * bound item's id.
 */
package com.privovik.squireui.list.delegates.inputs

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import com.privovik.resources.Image
import com.privovik.resources.Text
import com.privovik.squireui.databinding.ComponentItemInputMultilineBinding
import com.privovik.squireui.list.SquireListItem
import com.privovik.squireui.list.decoration.Decoration
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

/**
 * The only mutable field is decorations, so it can be reassigned after construction while the
 * other fields stay fixed.
 */
data class MultilineInputListItem(
    override val title: Text,
    override val hint: Text,
    override val value: String? = null,
    override val error: Text? = null,
    override val background: Image? = null,
    override val isEnabled: Boolean = true,
    override val id: String,
    override var decorations: List<Decoration>,
    override val isFocused: Boolean = false
): InputListItem<String>()

/**
 * The callback gets the item id first and the new text second, and the text is null when the
 * editable is null.
 */
fun multilineInputListItemDelegate(
    // Text id
    onTextChanged: (String, String?) -> Unit
): AdapterDelegate<List<SquireListItem>> {
    return inputAdapterDelegate<MultilineInputListItem, ComponentItemInputMultilineBinding>(
        viewBinding = { inflater, root -> ComponentItemInputMultilineBinding.inflate(
            inflater,
            root,
            false
        ) },
        input = { binding: ComponentItemInputMultilineBinding -> binding.root },
        // On init
        onInit = {

            val input = binding.root.input as TextView

            input.addTextChangedListener(object: TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // item is read inside the callback on each change, not captured when the
                    // watcher is attached.
                    onTextChanged(item.id, s?.toString())
                }

                // Only afterTextChanged reports edits; the two hooks below do nothing.
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
            })
        }
    )
}
