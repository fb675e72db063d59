/*
 * Builds a list adapter delegate that renders MoneyInputListItem rows in a money input view and
 * reports edits through onCostChanged. The text watcher is attached once per created view holder,
 * while bind copies item state into the view each time; the watcher reads item when text changes,
 * so it reports the currently bound item's id.
 */
@file:JvmName("MoneyInputListItemKt")

package com.privovik.squireui.list.delegates.inputs

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import com.privovik.common.Money
import com.privovik.squireui.databinding.ComponentItemInputMoneyBinding
import com.privovik.squireui.inputs.SquireInput
import com.privovik.squireui.list.SquireListItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun moneyInputListItemDelegate(
    onCostChanged: (id: String, cost: Money?) -> Unit
): AdapterDelegate<List<SquireListItem>> {
    fun inputOf(binding: ComponentItemInputMoneyBinding): SquireInput<Money> = binding.root
    return adapterDelegateViewBinding<MoneyInputListItem, SquireListItem, ComponentItemInputMoneyBinding>(
        { layoutInflater, root -> ComponentItemInputMoneyBinding.inflate(layoutInflater, root, false) },
        on = { item, _, _ -> item is MoneyInputListItem },
    ) {
        (binding.root.input as TextView).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Takes the value back from the view rather than from s, so the callback gets
                // Money or null as the input parses it.
                onCostChanged(item.id ,binding.root.getInputValue())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
        bind { payload ->
            val input = inputOf(binding)
            // Focus is only requested on a full bind, not on partial payload updates
            if (payload.isEmpty() && item.isFocused) {
                // Posted so the focus request runs after the current bind pass.
                input.post { input.requestInputFocus() }
            }
            input.isEnabled = item.isEnabled
            input.setError(item.error?.resolveAsString(input.context))
            input.setHint(item.hint.resolveAsString(input.context))
            input.setTitle(item.title.resolveAsString(input.context))
            // With no background set, the view keeps its existing background, including one left
            // from a previously bound item.
            item.background?.let { input.setInputBackground(it.resolve(input.context)) }
            input.setInputValue(item.value)
        }
    }
}
