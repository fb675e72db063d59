/*
 * Shows a month calendar and a Today button, and turns each user action into a
 * `CalendarDatePicker.Msg` that it dispatches to the view model. `render` draws each state it is
 * given by moving the calendar's selection and showing or hiding Today.
 */
package com.privovik.commander.screens.home.calendar.date_picker

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.privovik.commander.R
import com.privovik.commander.databinding.FragmentCalendarDatePickerBinding
import com.privovik.common.analytics.AnalyticsScreenName
import com.privovik.common.presentation.fragments.EffektFragment
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.common.utils.viewBinding

class CalendarDatePickerFragment :
    EffektFragment<CalendarDatePicker.State, CalendarDatePicker.Msg, CalendarDatePicker.Deps>(
        R.layout.fragment_calendar_date_picker
    ) {

    override val analyticsScreenName = AnalyticsScreenName.DoNotTrack

    /**
     * Created on first access with no locking, so it must be read from a single thread.
     */
    override val viewModel: CalendarDatePickerViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, ViewModelFactory(scope, this)).get(CalendarDatePickerViewModel::class.java)
    }

    /**
     * Binds to `requireView()`, so it may only be used between view creation and view destruction.
     */
    private val binding by viewBinding { FragmentCalendarDatePickerBinding.bind(requireView()) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            // The second argument from the widget is ignored; only the tapped day is sent.
            calendarWidget.setBinderData { day, _ ->
                dispatch(CalendarDatePicker.Msg.OnDayClicked(day))
            }

            calendarWidget.onMonthChanged = { month ->
                dispatch(CalendarDatePicker.Msg.OnMonthChanged(month))
            }

            today.setOnClickListener {
                dispatch(CalendarDatePicker.Msg.OnTodayClicked)
            }
        }
    }

    override fun render(state: CalendarDatePicker.State) {
        with(binding) {
            calendarWidget.updateState(state.selectedDate)
            // Today is hidden, not disabled, when the state does not allow it.
            today.isVisible = state.isTodayEnabled
        }
    }

    companion object {
        fun newInstance() = CalendarDatePickerFragment()
    }
}
