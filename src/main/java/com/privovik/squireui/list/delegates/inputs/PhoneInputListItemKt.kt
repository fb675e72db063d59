/*
 * Builds the list adapter delegate that binds PhoneInputListItem rows to the phone input layout,
 * whose root view is the input, and forwards each phone change with that row's id.
 */
package com.privovik.squireui.list.delegates.inputs

import com.privovik.squireui.databinding.ComponentItemInputPhoneBinding
import com.privovik.squireui.list.SquireListItem
import com.google.i18n.phonenumbers.Phonenumber
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

/**
 * The listener reads item when it fires, not when onInit runs, so the reported id is the item held
 * at that moment.
 */
fun phoneInputListItemDelegate(
    onPhoneChanged: (id: String, phoneNumber: Phonenumber.PhoneNumber?) -> Unit
): AdapterDelegate<List<SquireListItem>> = inputAdapterDelegate<PhoneInputListItem, ComponentItemInputPhoneBinding>(
    viewBinding = { inflater, root -> ComponentItemInputPhoneBinding.inflate(inflater, root, false) },
    input = { binding -> binding.root },
    onInit = {
        binding.root.onPhoneChangeListener = { number ->
            onPhoneChanged(item.id, number)
        }
    },
)
