/*
 * Presents tip choices for a sale in a bottom sheet and turns each tap or typed amount into a
 * Tipping.Msg for the ViewModel. The order and sale arrive as fragment arguments and are bound as
 * instances in this fragment's injection module. TippingViewModel reads them through its injected
 * Deps. Each new state is redrawn by mapping it to list items with TippingMapper, while the
 * sheet's appearance callback keeps the device outline aligned and fading.
 */
package com.privovik.commander.screens.charges.tipping

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.privovik.commander.R
import com.privovik.commander.data.features.charges.OrderData
import com.privovik.commander.data.features.charges.Sale
import com.privovik.commander.databinding.FragmentTippingBinding
import com.privovik.commander.screens.charges.device_outline.deviceOutlineDelegate
import com.privovik.commander.screens.charges.tipping.adapter.barberTipDelegate
import com.privovik.commander.screens.charges.tipping.adapter.cashTipDelegate
import com.privovik.commander.screens.charges.tipping.adapter.customTipDelegate
import com.privovik.commander.screens.charges.tipping.adapter.tipDelegate
import com.privovik.commander.screens.charges.tipping.data.TippingMapper
import com.privovik.common.presentation.fragments.bottom_sheet.BottomSheetDialogFragment
import com.privovik.common.presentation.fragments.bottom_sheet.SquireBottomSheetBehavior
import com.privovik.common.presentation.fragments.bottom_sheet.addAppearanceCallback
import com.privovik.common.presentation.fragments.bottom_sheet.appearance.ExpandedBottomSheetAppearance
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.common.utils.fragmentArgument
import com.privovik.common.utils.viewBinding
import com.privovik.squireui.list.delegates.recyclerViewItemDelegate
import toothpick.config.Module
import toothpick.ktp.binding.module

class TippingFragment :
    BottomSheetDialogFragment<Tipping.State, Tipping.Msg, Tipping.Deps>(R.layout.fragment_tipping) {

    /**
     * Both arguments must be set, through newInstance, before getModules runs, because it reads
     * them to build the injection bindings.
     */
    private var orderData: OrderData by fragmentArgument()
    private var sale: Sale by fragmentArgument()

    /**
     * Binds against content, so it may only be read once the sheet's content view exists; before
     * that the !! throws.
     */
    private val binding by viewBinding { FragmentTippingBinding.bind(content!!) }

    /**
     * Built on first access without locking, so it must be read from one thread. The factory takes
     * this fragment's scope, so the ViewModel is injected with the bindings added in getModules.
     */
    override val viewModel: TippingViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            this,
            ViewModelFactory(this.scope, this)
        ).get(TippingViewModel::class.java)
    }

    private val deviceOutline by deviceOutlineDelegate(this) { content!! }

    override fun getViewsToApplyTopInset() = listOf(content!!)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The barber item sits in the outer list, and the cash, custom and preset tip items live
        // in a nested list. Every callback only dispatches a message and leaves all decisions to
        // the update logic.
        binding.listView.addDelegates(
            barberTipDelegate(),
            recyclerViewItemDelegate(arrayOf(
                cashTipDelegate { dispatch(Tipping.Msg.OnCashTipClicked) },
                customTipDelegate(
                    onValueChanged = { money -> dispatch(Tipping.Msg.OnTipEntered(money)) },
                    onKeyboardVisibilityChanged = { dispatch(Tipping.Msg.OnKeyboardShown) },
                    onConfirmClicked = { dispatch(Tipping.Msg.OnCustomTipConfirmationClicked) }
                ),
                tipDelegate { id -> dispatch(Tipping.Msg.OnTipClicked(id)) }
            )) {
                // Lays the nested tip options out two per row.
                it.layoutManager = GridLayoutManager(requireContext(), 2)
            }
        )
    }

    override fun render(state: Tipping.State) {
        binding.listView.setItems(TippingMapper.mapToItems(state))
    }

    override fun initBehavior(behavior: SquireBottomSheetBehavior<FrameLayout>, container: ViewGroup) {
        super.initBehavior(behavior, container)
        behavior.setSingleAppearance(
            ExpandedBottomSheetAppearance(0, false)
        )
        behavior.addAppearanceCallback { _, _, progress ->
            // Follow the sheet's top edge and fade the outline out as the sheet moves
            deviceOutline.updateTopPadding(-content!!.top)
            // Outline opacity drops twice as fast as the sheet moves: progress 0 gives 1, 0.25
            // gives 0.5 and 0.5 gives 0.
            deviceOutline.alpha = 1 - (progress * 2)
        }
    }

    override fun getModules(): Array<Module> {
        // Adds the arguments as fixed instances on top of the inherited modules, which makes
        // OrderData and Sale injectable from this fragment's scope.
        return super.getModules() + module {
            bind(OrderData::class.java).toInstance(orderData)
            bind(Sale::class.java).toInstance(sale)
        }
    }

    companion object {
        fun newInstance(orderData: OrderData, sale: Sale): TippingFragment {
            return TippingFragment().apply {
                this.orderData = orderData
                this.sale = sale
            }
        }
    }
}
