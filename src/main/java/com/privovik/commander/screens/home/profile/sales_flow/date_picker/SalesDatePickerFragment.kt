/*
 * Shows the date-range picker as a wrap-content bottom sheet and links it to
 * SalesDatePickerViewModel: taps on save and on calendar dates become messages, and each rendered
 * state pushes its range into the calendar. Closing runs two ways: the close button dismisses the
 * sheet directly, while collapsing the sheet dispatches OnCloseClicked so the update exits through
 * the router.
 */
package com.privovik.commander.screens.home.profile.sales_flow.date_picker

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import com.privovik.commander.R
import com.privovik.commander.databinding.FragmentSalesDatePickerBinding
import com.privovik.common.presentation.fragments.bottom_sheet.BottomSheetDialogFragment
import com.privovik.common.presentation.fragments.bottom_sheet.SquireBottomSheetBehavior
import com.privovik.common.presentation.fragments.bottom_sheet.appearance.WrapContentHeightBottomSheetAppearance
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.common.utils.viewBinding

class SalesDatePickerFragment : BottomSheetDialogFragment<
        SalesDatePicker.State,
        SalesDatePicker.Msg,
        SalesDatePicker.Deps>(R.layout.fragment_sales_date_picker) {
    /**
     * Created on first access from the fragment's scope; ViewModelProvider hands back the same
     * instance for this fragment while it lives, across configuration changes.
     */
    override val viewModel: SalesDatePickerViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, ViewModelFactory(scope, this)).get(SalesDatePickerViewModel::class.java)
    }
    /**
     * content must be non-null when binding is first read, so binding may only be touched once the
     * view exists.
     */
    private val binding by viewBinding { FragmentSalesDatePickerBinding.bind(content!!) }

    override fun getViewsToApplyBottomInset(): List<View> {
        return listOf(binding.root)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            closeBtn.setOnClickListener {
                dismiss()
            }

            saveBtn.setOnClickListener {
                dispatch(SalesDatePicker.Msg.OnSaveClicked)
            }

            // The calendar callback's second argument is ignored; only the tapped date is sent.
            rangeCalendar.setBinderData({ date, _ ->
                dispatch(SalesDatePicker.Msg.OnDateClicked(date))
            })
        }
    }

    override fun render(state: SalesDatePicker.State) {
        binding.rangeCalendar.update(state.range)
    }

    override fun onDialogCollapsed() {
        dispatch(SalesDatePicker.Msg.OnCloseClicked)
    }

    override fun initBehavior(
        behavior: SquireBottomSheetBehavior<FrameLayout>,
        container: ViewGroup
    ) {
        super.initBehavior(behavior, container)
        behavior.setSingleAppearance(WrapContentHeightBottomSheetAppearance)
    }
}
