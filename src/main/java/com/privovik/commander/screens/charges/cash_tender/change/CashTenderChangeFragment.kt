/*
 * Shows a bottom sheet with the change owed to a customer paying in cash, and sends the user's
 * actions as messages to a view model built from CashTenderChange's init and update. The change
 * amount is passed in through newInstance, kept as a fragment argument and bound into the DI
 * module so it can be injected. Every State the view model emits is drawn by render.
 */
package com.privovik.commander.screens.charges.cash_tender.change

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.privovik.commander.R
import com.privovik.commander.databinding.FragmentCashTenderChangeBinding
import com.privovik.commander.screens.charges.cash_tender.change.CashTenderChange.Deps
import com.privovik.commander.screens.charges.cash_tender.change.CashTenderChange.Msg
import com.privovik.commander.screens.charges.cash_tender.change.CashTenderChange.State
import com.privovik.common.Money
import com.privovik.common.presentation.fragments.bottom_sheet.BottomSheetDialogFragment
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.common.utils.fragmentArgument
import com.privovik.common.utils.viewBinding
import kotlin.LazyThreadSafetyMode
import toothpick.config.Module
import toothpick.ktp.binding.module

class CashTenderChangeFragment : BottomSheetDialogFragment<State, Msg, Deps>(R.layout.fragment_cash_tender_change) {

    private val binding: FragmentCashTenderChangeBinding by viewBinding {
        FragmentCashTenderChangeBinding.bind(content!!)
    }

    /**
     * Assigned in newInstance and read back in getModules, so it must be set before the scope's
     * modules are built.
     */
    private var change: Money by fragmentArgument()

    companion object {
        fun newInstance(change: Money) = CashTenderChangeFragment().also {
            it.change = change
        }
    }

    override val viewModel: CashTenderChangeViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, ViewModelFactory(scope, this))[CashTenderChangeViewModel::class.java]
    }

    override fun getViewsToApplyBottomInset(): List<View> = listOf(binding.root)

    /**
     * Extends the parent modules so the scope supplies this change amount wherever Money is
     * injected.
     */
    override fun getModules(): Array<Module> = super.getModules() + module {
        bind(Money::class.java).toInstance(change)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            continueBtn.setOnClickListener {
                dispatch(Msg.OnContinueClicked)
            }
            // Closes the sheet directly, without a message to the view model, unlike collapsing
            // it.
            closeBtn.setOnClickListener {
                dismiss()
            }
        }
    }

    override fun render(state: State) {
        binding.changeValue.text = state.change.formatWith(Money.commonMoneyFormat())
        binding.loader.isLoading = state.isLoading

        // Continue stays disabled while the state is loading, so it cannot be sent again
        // mid-request.
        binding.continueBtn.isEnabled = state.isLoading.not()
    }

    /**
     * A collapse goes through update as a back action instead of being dismissed here.
     */
    override fun onDialogCollapsed() {
        dispatch(Msg.OnBackClicked)
    }
}
