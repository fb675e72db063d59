/*
 * Builds a list adapter delegate that shows email input items through a view binding. When a view
 * holder is created, it attaches one text watcher that reports every edit along with the bound
 * item's id. On each bind, it copies the item's enabled state, error, hint, title, background and
 * value into the input view. Focus is requested only on a full bind of a focused item.
 */
package com.privovik.squireui.list.delegates.inputs

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import com.privovik.squireui.databinding.ComponentItemInputEmailBinding
import com.privovik.squireui.list.SquireListItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

/**
 * Adapter delegate to display [EmailInputListItem] items in a UI list.
 *
 * @param onTextChanged callback to listen new email values
 */
fun emailInputListItemDelegate(
    onTextChanged: (id: String, value: String?) -> Unit,
): AdapterDelegate<List<SquireListItem>> {

    return adapterDelegateViewBinding<EmailInputListItem, SquireListItem, ComponentItemInputEmailBinding>(
        { layoutInflater, root -> ComponentItemInputEmailBinding.inflate(layoutInflater, root, false) },
    ) {
        val textInput = binding.root.input as TextView

        textInput.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) = Unit

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) = Unit

                override fun afterTextChanged(s: Editable?) {
                    val valueString = s?.toString()
                    // The item is read when the callback fires, so edits report the id of
                    // whichever item the holder currently shows, not the one bound when the
                    // watcher was added.
                    onTextChanged(this@adapterDelegateViewBinding.item.id, valueString)
                }
            }
        )

        bind { payload ->
            val input = binding.root

            // Focus is only requested on a full bind, not on partial payload updates
            if (payload.isEmpty()) {
                if (item.isFocused) {
                    // Posting delays the focus request until the view's message queue runs it,
                    // after this bind has returned.
                    input.post { input.requestInputFocus() }
                }
            }

            input.setEnabled(item.isEnabled)
            input.setError(item.error?.resolveAsString(input.context))
            input.setHint(item.hint.resolveAsString(input.context))
            input.setTitle(item.title.resolveAsString(input.context))
            // A null background leaves the view unchanged, so a recycled view keeps the background
            // set by its previous item.
            item.background?.let { input.setInputBackground(it.resolve(input.context)) }
            input.setInputValue(item.value)
        }
    }
}
