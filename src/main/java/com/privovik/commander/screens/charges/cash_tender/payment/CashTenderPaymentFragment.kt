/*
 * Shows a bottom sheet listing cash tender choices in a two-column grid, headed by a block with
 * the amount due. The view model is created lazily through a factory, and every state it emits is
 * turned into list items by stateToItems and handed to the list. Tapping a preset or the custom
 * tile sends VariantChosen, and collapsing the sheet sends OnBackClicked, so the selection and
 * back handling are left to the update logic rather than done here.
 */
package com.privovik.commander.screens.charges.cash_tender.payment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.privovik.commander.R
import com.privovik.commander.databinding.FragmentBottomSheetListBinding
import com.privovik.commander.screens.charges.cash_tender.payment.CashTenderPayment.Deps
import com.privovik.commander.screens.charges.cash_tender.payment.CashTenderPayment.Msg
import com.privovik.commander.screens.charges.cash_tender.payment.CashTenderPayment.State
import com.privovik.commander.screens.charges.cash_tender.payment.items.cashTenderCustomItemDelegate
import com.privovik.commander.screens.charges.cash_tender.payment.items.cashTenderItemDelegate
import com.privovik.commander.screens.charges.common.priceBlockDelegate
import com.privovik.common.presentation.fragments.bottom_sheet.BottomSheetDialogFragment
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.common.utils.viewBinding

class CashTenderPaymentFragment : BottomSheetDialogFragment<State, Msg, Deps>(R.layout.fragment_bottom_sheet_list) {

    // Bound to the bottom sheet's content view rather than the fragment root
    private val binding by viewBinding { FragmentBottomSheetListBinding.bind(content!!) }

    /**
     * Only the list's root view gets the bottom inset padding, so the last grid row stays above
     * the system bars.
     */
    override fun getViewsToApplyBottomInset(): List<View> = listOf(binding.root)

    /**
     * Built without locking on first access, and kept by ViewModelProvider, so the fragment
     * reattaches to the same view model.
     */
    override val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            this,
            ViewModelFactory(scope, this),
        ).get(CashTenderPaymentViewModel::class.java)
    }

    /**
     * Collapsing is treated like pressing back, so the update logic decides what happens next
     * instead of the sheet just closing.
     */
    override fun onDialogCollapsed() {
        dispatch(Msg.OnBackClicked)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            closeView.setOnClickListener { dismiss() }
            title.text = getString(R.string.cash_tendered)

            // Both tile delegates send the same message, so preset and custom choices are told
            // apart only by the value they carry.
            listView.addDelegates(
                priceBlockDelegate(),
                cashTenderItemDelegate { dispatch(Msg.VariantChosen(it)) },
                cashTenderCustomItemDelegate { dispatch(Msg.VariantChosen(it)) },
            )
            listView.layoutManager = GridLayoutManager(context, 2).apply {
                // The price block header takes the whole row
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    // This relies on stateToItems always putting the price block at index 0. With
                    // three presets plus the custom tile, the rows hold 2, 2 and 1 items after the
                    // header.
                    override fun getSpanSize(position: Int) =
                        if (position == 0) 2 else 1
                }
            }
        }
    }

    /**
     * The whole item list is replaced on each state.
     */
    override fun render(state: State) {
        binding.listView.setItems(stateToItems(state))
    }
}
