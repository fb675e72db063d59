/*
 * Shows a bottom sheet where the user picks dates on a calendar, as days on or days off.
 * newInstance stores the mode, and getModules binds it into the dependency scope. The view model
 * builds its initial state from deps.screenMode. Date clicks, save and collapsing the sheet are
 * dispatched as messages. render draws the state and blocks saving and dismissal while processing.
 */
package com.privovik.commander.screens.home.profile.edit_flow.working_hours.days_picker

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.privovik.commander.R
import com.privovik.commander.databinding.FragmentSelectDaysBinding
import com.privovik.common.presentation.fragments.bottom_sheet.BottomSheetDialogFragment
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.common.utils.fragmentArgument
import com.privovik.common.utils.viewBinding
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

class SelectDaysFragment : BottomSheetDialogFragment<
    SelectDays.State,
    SelectDays.Msg,
    SelectDays.Deps
>(R.layout.fragment_select_days) {

    companion object {
        /**
         * @param screenMode the mode to pick days
         * @return the fragment
         */
        fun newInstance(screenMode: ScreenMode): SelectDaysFragment {
            // Building the fragment through this method is what sets screenMode, which getModules
            // binds later.
            val fragment = SelectDaysFragment()
            fragment.screenMode = screenMode
            return fragment
        }
    }

    // The view model is created on first access, using a factory for this fragment's scope. NONE
    // means the lazy value is not synchronized, so it must be read from a single thread.
    override val viewModel: SelectDaysViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            this,
            ViewModelFactory(scope, this)
        )[SelectDaysViewModel::class.java]
    }

    /**
     * Chosen mode to show this screen: whether to choose the days on or off
     */
    private var screenMode by fragmentArgument<ScreenMode>()

    /**
     * View binding for days selector layout
     */
    private val binding by viewBinding { FragmentSelectDaysBinding.bind(content!!) }

    override fun getViewsToApplyBottomInset(): List<View> {
        return listOf(binding.root)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            dayCloseIcon.setOnClickListener {
                // The close icon dismisses the sheet directly and dispatches nothing, unlike
                // collapsing, which sends OnBackClicked.
                dismiss()
            }
            daySaveButton.setOnClickListener {
                dispatch(SelectDays.Msg.OnSaveClicked)
            }
            // The second callback argument is ignored; only the clicked date is sent.
            dayCalendarWidget.setBinderData { date, _ ->
                dispatch(SelectDays.Msg.OnDateClicked(date))
            }
        }
    }

    override fun render(state: SelectDays.State) {
        with(binding) {
            dayCalendarWidget.update(state.dates)
            dayTitleText.setText(state.title.resolve(requireContext()))
            daySaveButton.isEnabled = !state.isProcessing
            dayProgressView.isLoading = state.isProcessing
            // While a save is in progress, the sheet cannot be dismissed, and its progress view is
            // shown.
            isDismissible = !state.isProcessing
        }
    }

    // Collapsing does not close the sheet here; it leaves the decision to the logic through a back
    // message.
    override fun onDialogCollapsed() {
        dispatch(SelectDays.Msg.OnBackClicked)
    }

    // This adds a ScreenMode binding to the parent modules, so the mode can be injected in this
    // fragment's scope.
    override fun getModules(): Array<Module> = super.getModules() + module {
        bind<ScreenMode>().toInstance(screenMode)
    }
}
