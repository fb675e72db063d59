/*
 * Android screen that connects the date picker view to the TransactionsDatePicker loop. Taps on
 * dates and the apply button become Msg dispatches, and render copies each State onto the picker
 * and the button's enabled flag. The view model comes from ViewModelProvider, so the state
 * outlives the view across configuration changes.
 */
package com.privovik.commander.screens.register.home.transactions_date_picker

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.privovik.commander.R
import com.privovik.commander.databinding.FragmentTransactionsDatePickerBinding
import com.privovik.commander.screens.register.home.transactions_date_picker.TransactionsDatePicker.Deps
import com.privovik.commander.screens.register.home.transactions_date_picker.TransactionsDatePicker.Msg
import com.privovik.commander.screens.register.home.transactions_date_picker.TransactionsDatePicker.State
import com.privovik.common.analytics.AnalyticsScreenName
import com.privovik.common.presentation.fragments.EffektFragment
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.common.utils.viewBinding

class TransactionsDatePickerFragment : EffektFragment<State, Msg, Deps>(R.layout.fragment_transactions_date_picker) {

    override val analyticsScreenName = AnalyticsScreenName.DoNotTrack

    /**
     * requireView throws when no view exists, so binding is only usable between view creation and
     * destruction.
     */
    private val binding by viewBinding { fragment: Fragment ->
        FragmentTransactionsDatePickerBinding.bind(fragment.requireView())
    }

    /**
     * LazyThreadSafetyMode.NONE adds no locking, so this property must be read from the main
     * thread only.
     */
    override val viewModel: TransactionsDatePickerViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, ViewModelFactory(scope, this))[TransactionsDatePickerViewModel::class.java]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.datePicker.setIconDrawable(null)
        // Only the tapped date is forwarded; the callback's second argument is ignored.
        binding.datePicker.setBinderData { date, _ ->
            dispatch(Msg.OnDateClicked(date))
        }
        binding.applyBtn.setOnClickListener {
            dispatch(Msg.OnApplyDatesClicked)
        }
    }

    override fun render(state: State) {
        binding.datePicker.update(state.dates)
        // Keeps apply disabled until the picked range differs from the last applied one.
        binding.applyBtn.isEnabled = state.isSaveEnabled
    }
}
