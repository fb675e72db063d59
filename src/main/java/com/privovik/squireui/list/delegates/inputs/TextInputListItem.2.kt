package com.privovik.squireui.list.delegates.inputs

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import com.privovik.squireui.databinding.ComponentItemInputTextBinding
import com.privovik.squireui.list.SquireListItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

/**
 * The listener is attached once, in onInit, and reads item only when the text changes, so each
 * edit is reported under the id of whatever item is then held.
 */
fun textInputListItemDelegate(onTextChanged: (id: String, value: String?) -> Unit): AdapterDelegate<List<SquireListItem>> =
    inputAdapterDelegate<TextInputListItem, ComponentItemInputTextBinding>(
        viewBinding = { inflater, root -> ComponentItemInputTextBinding.inflate(inflater, root, false) },
        input = { it.root },
        onInit = {
            (binding.root.input as TextView).addTextChangedListener(object : TextWatcher {
                // Only the finished text is needed, so the per-keystroke callbacks stay empty.
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    // A null Editable is passed on as a null value.
                    onTextChanged(item.id, s?.toString())
                }
            })
        }
    )
