/*
 * Builds the list adapter delegate that inflates and binds CheckableServiceTaxItem rows. A row
 * click only passes the item id to onClicked. The checkbox is never toggled here: it shows the
 * isChecked of the bound item, so a changed item must be bound again.
 */
@file:JvmName("CheckableServiceTaxItemKt")

package com.privovik.commander.screens.home.profile.edit_flow.services.taxes

import android.view.View
import com.privovik.commander.databinding.ItemCheckableServiceTaxBinding
import com.privovik.squireui.list.SquireListItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import java.text.DecimalFormat

fun checkableServiceTaxItemDelegate(
    onClicked: (String) -> Unit
): AdapterDelegate<List<SquireListItem>> =
    adapterDelegateViewBinding<CheckableServiceTaxItem, SquireListItem, ItemCheckableServiceTaxBinding>(
        { layoutInflater, viewGroup ->
            ItemCheckableServiceTaxBinding.inflate(layoutInflater, viewGroup, false)
        }
    ) {
        // Keeps at most one decimal place, so 7.5 shows as "7.5%" and 5.0 as "5%".
        val decimalFormatter = DecimalFormat("#.#")
        itemView.setOnClickListener { onClicked(item.id) }
        bind {
            binding.title.text = item.title.resolveAsString(context)
            binding.checkbox.isChecked = item.isChecked
            // INVISIBLE keeps the value's layout space in rows that have no tax.
            binding.value.visibility = if (item.tax is CheckableServiceTaxItem.Tax.None) View.INVISIBLE else View.VISIBLE
            binding.value.text = when (val taxValue = item.tax) {
                is CheckableServiceTaxItem.Tax.Value -> "${decimalFormatter.format(taxValue.value)}%"
                is CheckableServiceTaxItem.Tax.None -> null
            }
            binding.value.alpha = if (item.isChecked) 0.6f else 0.3f
        }
    }
