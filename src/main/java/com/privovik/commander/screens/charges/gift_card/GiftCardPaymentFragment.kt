/*
 * Shows a bottom sheet, sized to its content, where a gift card code is typed, validated and
 * charged. Actions in the list are dispatched as GiftCardPayment messages. Each new state is
 * mapped by GiftCardPaymentMapper into list items. The order and sale travel as fragment arguments
 * set by newInstance, and getModules binds them into the injection scope, where
 * GiftCardPayment.Deps picks them up.
 */
package com.privovik.commander.screens.charges.gift_card

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import com.privovik.commander.R
import com.privovik.commander.data.features.charges.OrderData
import com.privovik.commander.data.features.charges.Sale
import com.privovik.commander.databinding.FragmentBottomSheetListBinding
import com.privovik.commander.screens.charges.common.priceBlockDelegate
import com.privovik.commander.screens.charges.gift_card.data.GiftCardPaymentMapper
import com.privovik.common.presentation.fragments.bottom_sheet.BottomSheetDialogFragment
import com.privovik.common.presentation.fragments.bottom_sheet.SquireBottomSheetBehavior
import com.privovik.common.presentation.fragments.bottom_sheet.appearance.WrapContentHeightBottomSheetAppearance
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.common.utils.fragmentArgument
import com.privovik.common.utils.viewBinding
import com.privovik.squireui.list.delegates.inputs.richInputDelegate
import com.privovik.squireui.list.delegates.primaryButtonIndicatorItemDelegate
import com.privovik.squireui.list.delegates.twoWrappedTextsItemDelegate
import toothpick.config.Module
import toothpick.ktp.binding.module
import kotlin.LazyThreadSafetyMode.NONE

class GiftCardPaymentFragment :
    BottomSheetDialogFragment<GiftCardPayment.State, GiftCardPayment.Msg, GiftCardPayment.Deps>(
        R.layout.fragment_bottom_sheet_list
    ) {

    /**
     * content exists only once the sheet's view exists, so reading binding before then fails on
     * the !!.
     */
    private val binding by viewBinding { FragmentBottomSheetListBinding.bind(content!!) }

    private var orderData: OrderData by fragmentArgument()
    private var sale: Sale by fragmentArgument()

    /**
     * lazy(NONE) takes no lock, so it relies on every first read coming from one thread.
     * ViewModelProvider ties the view model to this fragment, so it survives a configuration
     * change of the view.
     */
    override val viewModel: GiftCardPaymentViewModel by lazy(NONE) {
        ViewModelProvider(this, ViewModelFactory(scope, this))
            .get(GiftCardPaymentViewModel::class.java)
    }

    override fun getViewsToApplyBottomInset(): List<View> = listOf(binding.root)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            title.setText(R.string.gift_card)
            // Each delegate renders one kind of item from the mapper. The input's onTextChanged
            // ignores its first argument and forwards only the text as the code.
            listView.addDelegates(
                priceBlockDelegate(),
                richInputDelegate(
                    onTextChanged = { _, code -> dispatch(GiftCardPayment.Msg.OnCodeChanged(code)) },
                    onActionClicked = { dispatch(GiftCardPayment.Msg.OnValidateClicked) },
                ),
                twoWrappedTextsItemDelegate(),
                primaryButtonIndicatorItemDelegate {
                    dispatch(GiftCardPayment.Msg.OnChargeClicked)
                }
            )
            // The input row is rebuilt on every keystroke, so change animations stay off.
            listView.itemAnimator = null
            // Closing dismisses the sheet directly and sends no message.
            closeView.setOnClickListener { dismiss() }
        }
    }

    override fun initBehavior(
        behavior: SquireBottomSheetBehavior<FrameLayout>,
        container: ViewGroup
    ) {
        super.initBehavior(behavior, container)
        behavior.setSingleAppearance(
            bottomSheetAppearance = WrapContentHeightBottomSheetAppearance
        )
    }

    override fun render(state: GiftCardPayment.State) {
        // The whole list is replaced on each state, so the mapper must build every item from the
        // state alone.
        binding.listView.setItems(GiftCardPaymentMapper.mapToItems(state = state))
    }

    /**
     * Adds the fragment arguments to the injection scope so GiftCardPayment.Deps gets them.
     */
    override fun getModules(): Array<Module> = super.getModules() + module {
        // toInstance binds these exact objects, so Deps receives the OrderData and Sale read from
        // the fragment arguments.
        bind(OrderData::class.java).toInstance(orderData)
        bind(Sale::class.java).toInstance(sale)
    }

    companion object {
        /**
         * Use this instead of the bare constructor, because getModules reads both arguments and
         * they must be set before the scope is built.
         */
        fun newInstance(orderData: OrderData, sale: Sale) =
            GiftCardPaymentFragment().apply {
                this.orderData = orderData
                this.sale = sale
            }
    }
}
