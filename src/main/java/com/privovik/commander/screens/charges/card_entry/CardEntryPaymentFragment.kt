/*
 * Shows a card-entry payment bottom sheet as a list. Each list delegate turns a user event
 * (save-card toggle, saved card tap, entered card, charge button) into a CardEntryPayment message
 * sent through dispatch. render replaces the list with items that CardEntryPaymentMapper builds
 * from each new state. The order data and sale are set as fragment arguments in newInstance, then
 * bound into the DI module so the view model's Deps can receive them.
 */
package com.privovik.commander.screens.charges.card_entry

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import com.privovik.commander.R
import com.privovik.commander.data.features.charges.OrderData
import com.privovik.commander.data.features.charges.Sale
import com.privovik.commander.databinding.FragmentBottomSheetListBinding
import com.privovik.commander.screens.charges.card_entry.adapter.cardLoadingDelegate
import com.privovik.commander.screens.charges.card_entry.adapter.paymentCardDelegate
import com.privovik.commander.screens.charges.card_entry.data.CardEntryPaymentMapper
import com.privovik.commander.screens.charges.common.priceBlockDelegate
import com.privovik.commander.screens.charges.common.upperTextDelegate
import com.privovik.common.presentation.fragments.bottom_sheet.BottomSheetDialogFragment
import com.privovik.common.presentation.fragments.bottom_sheet.SquireBottomSheetBehavior
import com.privovik.common.presentation.fragments.bottom_sheet.appearance.WrapContentHeightBottomSheetAppearance
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.common.utils.fragmentArgument
import com.privovik.common.utils.viewBinding
import com.privovik.squireui.list.delegates.iconTitlePreferenceItemDelegate
import com.privovik.squireui.list.delegates.primaryButtonIndicatorItemDelegate
import com.privovik.squireui.list.delegates.inputs.cardInputDelegate
import toothpick.config.Module
import toothpick.ktp.binding.module
import kotlin.LazyThreadSafetyMode.NONE

class CardEntryPaymentFragment :
    BottomSheetDialogFragment<CardEntryPayment.State, CardEntryPayment.Msg, CardEntryPayment.Deps>(
        R.layout.fragment_bottom_sheet_list
    ) {

    /**
     * Binds to content, the inflated sheet body, rather than the view passed to onViewCreated;
     * content!! throws if the binding is read before content exists.
     */
    private val binding by viewBinding { FragmentBottomSheetListBinding.bind(content!!) }

    /**
     * Both values must be set, as newInstance does, before getModules or the view model reads
     * them.
     */
    private var orderData: OrderData by fragmentArgument()
    private var sale: Sale by fragmentArgument()

    /**
     * Created on first access without synchronization; the factory uses this fragment's scope,
     * whose modules from getModules supply the view model's Deps.
     */
    override val viewModel: CardEntryPaymentViewModel by lazy(NONE) {
        ViewModelProvider(this, ViewModelFactory(scope, this))
            .get(CardEntryPaymentViewModel::class.java)
    }

    override fun getViewsToApplyBottomInset(): List<View> {
        return listOf(binding.root)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {

            title.setText(R.string.credit_card_entry)
            // Delegates only forward events as messages and change no state here; the view model's
            // update decides what each message does.
            listView.addDelegates(
                upperTextDelegate(),
                priceBlockDelegate(),
                cardLoadingDelegate(),
                iconTitlePreferenceItemDelegate { _, checked ->
                    dispatch(CardEntryPayment.Msg.OnSaveCardPreferenceChanged(checked))
                },
                paymentCardDelegate { id ->
                    dispatch(CardEntryPayment.Msg.OnCardClicked(id))
                },
                cardInputDelegate { card ->
                    dispatch(CardEntryPayment.Msg.OnCardEntered(card))
                },
                primaryButtonIndicatorItemDelegate {
                    dispatch(CardEntryPayment.Msg.OnChargeClicked)
                }
            )

            // Closing dismisses the sheet directly, without sending any message to the view model.
            closeView.setOnClickListener {
                dismiss()
            }
        }
    }

    override fun initBehavior(
        behavior: SquireBottomSheetBehavior<FrameLayout>,
        container: ViewGroup
    ) {
        super.initBehavior(behavior, container)
        // A single wrap-content appearance makes the sheet's height follow the list content.
        behavior.setSingleAppearance(
            bottomSheetAppearance = WrapContentHeightBottomSheetAppearance
        )
    }

    override fun render(state: CardEntryPayment.State) {
        // The whole item list is rebuilt from the state on every render.
        binding.listView.setItems(CardEntryPaymentMapper.mapToItems(state = state))
    }

    /**
     * Adds the argument instances to the parent modules so objects injected from this scope can
     * receive OrderData and Sale.
     */
    override fun getModules(): Array<Module> = super.getModules() + module {
        bind(OrderData::class.java).toInstance(orderData)
        bind(Sale::class.java).toInstance(sale)
    }

    companion object {
        /**
         * Sets both arguments on a new fragment, so callers should use this rather than the bare
         * constructor.
         */
        fun newInstance(orderData: OrderData, sale: Sale) =
            CardEntryPaymentFragment().apply {
                this.orderData = orderData
                this.sale = sale
            }
    }
}
