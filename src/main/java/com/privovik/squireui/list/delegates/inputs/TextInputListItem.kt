/*
 * Shows a text field as a list row and reports each edit through a callback. The data class holds
 * the row's state. The delegate inflates the binding, uses its root as the input view, and on init
 * attaches a TextWatcher that passes the item's id and current text after every change.
 */
package com.privovik.squireui.list.delegates.inputs

import com.privovik.resources.Image
import com.privovik.resources.Text
import com.privovik.squireui.list.decoration.Decoration
import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import com.privovik.squireui.databinding.ComponentItemInputTextBinding
import com.privovik.squireui.list.SquireListItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

/**
 * Only decorations is var, so it can be reassigned; every other field is fixed at construction.
 */
data class TextInputListItem(
    override val id: String,
    override var decorations: List<Decoration> = emptyList(),
    override val title: Text,
    override val hint: Text,
    override val error: Text? = null,
    override val value: String? = null,
    override val background: Image? = null,
    override val isEnabled: Boolean = true,
    override val isFocused: Boolean = false
) : InputListItem<String>()

fun textInputListItemDelegate(onTextChanged: (id: String, value: String?) -> Unit): AdapterDelegate<List<SquireListItem>> =
    inputAdapterDelegate<TextInputListItem, ComponentItemInputTextBinding>(
        viewBinding = { inflater, root -> ComponentItemInputTextBinding.inflate(inflater, root, false) },
        input = { it.root },
        onInit = {
            (binding.root.input as TextView).addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                // Android calls this for text set in code as well as for typing.
                override fun afterTextChanged(s: Editable?) {
                    // item is read when the text changes, not when the watcher is attached, so the
                    // id is whichever item is bound at that moment; a null Editable reports a null
                    // value.
                    onTextChanged(item.id, s?.toString())
                }
            })
        }
    )
