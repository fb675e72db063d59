/*
 * Creates an adapter delegate that inflates a checkable view for each CheckboxListItem. On each
 * bind it places the checkbox drawable, title and checked state from the item, and it reports
 * clicks as the item's id.
 */
package com.privovik.squireui.list.delegates

import com.privovik.squireui.R
import com.privovik.squireui.databinding.ComponentItemCheckboxBinding
import com.privovik.squireui.list.SquireListItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun checkboxItemDelegate(onClicked: (itemId: String) -> Unit): AdapterDelegate<List<SquireListItem>> {
    return adapterDelegateViewBinding<CheckboxListItem, SquireListItem, ComponentItemCheckboxBinding>(
        { inflater, container -> ComponentItemCheckboxBinding.inflate(inflater, container, false) }
    ) {
        // Clicks only report the id; the shown checked state comes from isChecked on the next
        // bind.
        binding.root.setOnClickListener { onClicked.invoke(item.id) }
        bind {
            // Place the checkbox drawable on the side given by the item's gravity
            when (item.checkboxGravity) {
                // The arguments are left, top, right and bottom, and 0 means no drawable. Both
                // branches set all four sides, so a recycled view drops the drawable from the
                // other side.
                CheckboxListItem.CheckboxGravity.LEFT ->
                    binding.root.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_component_checkbox, 0, 0, 0)
                CheckboxListItem.CheckboxGravity.RIGHT ->
                    binding.root.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_component_checkbox, 0)
            }
            binding.root.text = item.title.resolve(context)
            binding.root.isChecked = item.isChecked
        }
    }
}
