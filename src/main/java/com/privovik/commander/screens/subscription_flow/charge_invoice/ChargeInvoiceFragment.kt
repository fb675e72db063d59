/*
 * Shows a subscription charge-invoice status as a bottom sheet whose title, description and button
 * list come from ChargeInvoice.State. newInstance stores the status as a fragment argument, and
 * getModules binds it into this screen's Toothpick scope, which ViewModelFactory receives. Button
 * clicks and collapsing the sheet are sent to the view model as messages, and render draws each
 * new state. The close button dismisses the sheet directly without sending a message. The enter
 * transition is postponed in onCreateView and only resumes once the button list has been laid out.
 */
package com.privovik.commander.screens.subscription_flow.charge_invoice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.privovik.commander.R
import com.privovik.commander.databinding.FragmentSubscriptionChargeInvoiceBinding
import com.privovik.commander.screens.subscription_flow.data.SubscriptionStatus
import com.privovik.common.presentation.fragments.bottom_sheet.BottomSheetDialogFragment
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.common.utils.fragmentArgument
import com.privovik.common.utils.viewBinding
import com.privovik.squireui.list.delegates.primaryButtonIndicatorItemDelegate
import com.privovik.squireui.list.delegates.secondaryButtonItemDelegate
import com.privovik.squireui.list.startPostponedTransitionOnLayout
import kotlin.LazyThreadSafetyMode
import toothpick.config.Module
import toothpick.ktp.binding.module

class ChargeInvoiceFragment :
    BottomSheetDialogFragment<ChargeInvoice.State, ChargeInvoice.Msg, ChargeInvoice.Deps>(
        R.layout.fragment_subscription_charge_invoice
    ) {

    companion object {
        /**
         * Use this factory to create the fragment, because getModules reads status back through
         * the argument delegate.
         */
        fun newInstance(status: SubscriptionStatus.ChargeInvoice) =
            ChargeInvoiceFragment().also { it.status = status }
    }

    private var status: SubscriptionStatus.ChargeInvoice by fragmentArgument()

    private val binding: FragmentSubscriptionChargeInvoiceBinding by viewBinding {
        // The `content!!` call throws NullPointerException if the base class has not set content
        // yet, so only use the binding from onViewCreated onward.
        FragmentSubscriptionChargeInvoiceBinding.bind(content!!)
    }

    /**
     * NONE skips lazy locking, so this property must only be read on the main thread.
     * ViewModelProvider returns the same instance for this owner across configuration changes.
     */
    override val viewModel: ChargeInvoiceViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, ViewModelFactory(scope, this)).get(ChargeInvoiceViewModel::class.java)
    }

    override fun getViewsToApplyBottomInset(): List<View> = listOf(binding.root)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Postpone the enter transition until the buttons are laid out
        postponeEnterTransition()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This pairs with postponeEnterTransition in onCreateView. If it were removed, the
        // postponed transition would have nothing to start it.
        startPostponedTransitionOnLayout(binding.buttons)
        // Both button kinds send the clicked item in the same OnButtonClicked message.
        // stateToItems uses ChargeInvoice.Item names as ids, so the view model tells the buttons
        // apart by item, not by button style.
        binding.buttons.addDelegates(
            primaryButtonIndicatorItemDelegate { dispatch(ChargeInvoice.Msg.OnButtonClicked(it)) },
            secondaryButtonItemDelegate { dispatch(ChargeInvoice.Msg.OnButtonClicked(it)) }
        )

        // Dismisses without dispatching anything, unlike onDialogCollapsed, which sends
        // OnBackClicked.
        binding.close.setOnClickListener { dismiss() }
    }

    override fun render(state: ChargeInvoice.State) = binding.run {
        title.text = state.title
        description.text = state.description
        buttons.setItems(stateToItems(state))
    }

    /**
     * Adds the argument status as an injectable SubscriptionStatus.ChargeInvoice instance, on top
     * of the base modules.
     */
    override fun getModules(): Array<Module> = super.getModules() + module {
        bind(SubscriptionStatus.ChargeInvoice::class.java).toInstance(status)
    }

    override fun onDialogCollapsed() {
        dispatch(ChargeInvoice.Msg.OnBackClicked)
    }
}
