/*
 * Builds the adapter delegate for the custom cash row. Tapping the card swaps the title for an
 * amount field and opens the keyboard. Each edit checks the amount against item.minValue to style
 * and enable the confirm button. Confirm turns the text into cents in minValue's currency and
 * hands it to onConfirmClicked. Listeners are set up once per view holder and read the currently
 * bound item, so bind only refreshes the currency symbol.
 */
package com.privovik.commander.screens.charges.cash_tender.payment.items

import android.content.res.ColorStateList
import android.text.Editable
import android.text.TextWatcher
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.privovik.commander.R
import com.privovik.commander.databinding.ItemCustomCashTenderBinding
import com.privovik.common.Money
import com.privovik.common.utils.hideSoftKeyboard
import com.privovik.common.utils.showSoftKeyboard
import com.privovik.squireui.list.SquireListItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun cashTenderCustomItemDelegate(onConfirmClicked: (Money) -> Unit): AdapterDelegate<List<SquireListItem>> =
  adapterDelegateViewBinding<CashTenderCustomItem, SquireListItem, ItemCustomCashTenderBinding>(
    { inflater, root -> ItemCustomCashTenderBinding.inflate(inflater, root, false) }
  ) {
    // First tap swaps the title for the amount input
    binding.root.setOnClickListener {
      // The title check makes the swap one-way: once the title is hidden, later taps do nothing,
      // and nothing in this delegate shows the title again.
      if (binding.title.isVisible) {
        binding.title.isInvisible = true
        binding.inputContainer.isVisible = true

        // The card stays in primaryColor until a valid amount is typed; then it turns transparent.
        binding.root.setCardBackgroundColor(getColor(R.color.primaryColor))

        binding.input.requestFocus()
        context.showSoftKeyboard(binding.input)
      }
    }
    binding.input.addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(text: Editable?) {
        // Blank or non-numeric text returns early, so the card and button keep the styling from
        // the last parsable edit.
        if (text.isNullOrBlank()) return
        val amount = text.toString().toBigDecimalOrNull() ?: return
        // The comparison is in cents. For example, 12.5 becomes 1250 and is enabled when
        // minValue.cents is 1250 or less.
        val isConfirmEnabled = amount.movePointRight(2) >= item.minValue.cents.toBigDecimal()
        binding.root.setCardBackgroundColor(getColor(if (isConfirmEnabled) R.color.transparent else R.color.primaryColor))

        val colorId = if (isConfirmEnabled) R.color.primaryColor else R.color.systemGray6
        binding.confirmBtn.backgroundTintList = ColorStateList.valueOf(getColor(colorId))

        binding.confirmBtn.alpha = if (isConfirmEnabled) 1f else 0.6f
        binding.confirmBtn.isEnabled = isConfirmEnabled
      }

      override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) = Unit
      override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) = Unit
    })
    binding.confirmBtn.setOnClickListener {
      // toLong drops fractions beyond two digits, so 3.456 gives 345.6 and then 345 cents.
      // Unparsable text returns without calling onConfirmClicked.
      val enteredCents = binding.input.text.toString().toBigDecimalOrNull()?.movePointRight(2)
        ?: return@setOnClickListener
      val enteredAmount = Money(
        item.minValue.currency,
        enteredCents.toLong()
      )
      onConfirmClicked(enteredAmount)
      context.hideSoftKeyboard(binding.input)
    }
    bind {
      binding.currency.text = item.minValue.localizedSymbol
    }
  }
