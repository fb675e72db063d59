/*
 * Hosts the calendar home screen in a message loop: taps, switch changes and the first layout are
 * sent to CalendarViewModel as CalendarHome.Msg through dispatch, and render turns each State back
 * into views. The child calendar for each tab is added once under its tab name as tag, then shown
 * or hidden, never replaced. The date picker starts hidden above its container and slides in or
 * out only when the state carries an unconsumed event. getModules lets nested calendars report
 * month changes into the same view model.
 */
package com.privovik.commander.screens.home.calendar.home

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.privovik.commander.R
import com.privovik.commander.databinding.FragmentCalendarHomeBinding
import com.privovik.commander.screens.home.calendar.buttons.CalendarHomeButtonsFragment
import com.privovik.commander.screens.home.calendar.calendar.Calendar
import com.privovik.commander.screens.home.calendar.calendar.oneday.OneDayCalendarFragment
import com.privovik.commander.screens.home.calendar.calendar.threedays.ThreeDaysCalendarFragment
import com.privovik.commander.screens.home.calendar.date_picker.CalendarDatePickerFragment
import com.privovik.common.presentation.fragments.EffektCompositeFragment
import com.privovik.common.presentation.fragments.EffektFragment
import com.privovik.common.presentation.fragments.delegates.confirmationDialogDelegate
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.common.utils.DateUtils
import com.privovik.common.utils.viewBinding
import com.privovik.resources.Text
import com.google.android.material.appbar.MaterialToolbar

import timber.log.Timber

import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

class CalendarHomeFragment :
    EffektCompositeFragment<CalendarHome.State, CalendarHome.Msg, CalendarHome.Dependencies>(R.layout.fragment_calendar_home) {

    companion object {
        fun newInstance(): CalendarHomeFragment {
            return CalendarHomeFragment()
        }

        /**
         * The arrow rotation and the picker slide both use this duration, so they run in step.
         */
        private const val EXPANDING_DURATION = 200L //ms
    }

    /**
     * Shared by both month arrow animations. The picker animations each build their own
     * interpolator.
     */
    private val interpolator = AccelerateDecelerateInterpolator()
    private val binding by viewBinding { FragmentCalendarHomeBinding.bind(it.requireView()) }
    /**
     * The last argument is the only code here that dispatches OnSwitchToOldCommanderClicked. The
     * button listener in onViewCreated only makes this dialog visible.
     */
    private val switchToOldCommanderConfirmationDialog by confirmationDialogDelegate(
        ::requireView,
        Text.ResText(R.string.confirmation_switch_to_old_commander),
        Text.ResText(R.string.yes),
        Text.ResText(R.string.cancel),
        {
            dispatch(CalendarHome.Msg.OnSwitchToOldCommanderClicked)
        }
    )

    /**
     * Built on first access, including when the provider in getModules is called.
     * ViewModelProvider returns the stored CalendarViewModel for this fragment, so the model and
     * its state outlive a rebuilt view.
     */
    override val viewModel: CalendarViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, ViewModelFactory(scope, this)).get(CalendarViewModel::class.java)
    }

    override val backButtonCallback: () -> Unit = {
        dispatch(CalendarHome.Msg.OnBackClicked)
    }

    /**
     * The buttons and date picker fragments sit in the same childFragmentManager, so they are
     * filtered out. This leaves only a tab calendar. The result is null before the first tab is
     * added.
     */
    private val currentVisibleFragment: Fragment?
        get() {
            return childFragmentManager.fragments
                .filter { it !is CalendarHomeButtonsFragment }
                .filter { it !is CalendarDatePickerFragment }
                .firstOrNull { it.isVisible }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.touchableView.setOnClickListener {
            dispatch(CalendarHome.Msg.OnHideDatePickerClicked)
        }

        binding.switchToOldCommanderBtn.setOnClickListener {
            switchToOldCommanderConfirmationDialog.isVisible = true
        }

        binding.calendarToolbar.setOnClickListener {
            dispatch(CalendarHome.Msg.OnDatePickerClicked)
        }

        // The thumb starts on index 1, multiple days, before any state arrives. render moves it if
        // the state's tab differs.
        binding.calendarSwitches.moveThumb(1, false)

        // Any index other than 0 or 1 is logged and treated as one day, so the view model always
        // gets a valid selection.
        binding.calendarSwitches.onSwitched = { index ->
            val msg = when (index) {
                0 -> CalendarHome.Msg.SelectOneDay
                1 -> CalendarHome.Msg.SelectMultipleDays
                else -> {
                    Timber.e("Unexpected switcher index")
                    CalendarHome.Msg.SelectOneDay
                }
            }
            dispatch(msg)
        }

        // Heights are only known after layout, so the hidden offset is set here. The listener
        // removes itself and runs once. With a 300px picker the offset is -300, which puts it
        // fully above its slot, and ViewReady is sent after that.
        binding.root.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                view: View, left: Int, top: Int, right: Int, bottom: Int,
                oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
            ) {
                view.removeOnLayoutChangeListener(this)
                // Set date picker hidden by default without animation
                binding.calendarDatePickerContainer.translationY =
                    -binding.calendarDatePickerContainer.height.toFloat()
                dispatch(CalendarHome.Msg.ViewReady)
            }
        })
    }

    /**
     * Showing the touchable overlay means a tap outside the picker dispatches
     * OnHideDatePickerClicked. The arrow flips 180 degrees while the picker slides down to its
     * laid-out position.
     */
    private fun expandCalendarDatePicker() {
        binding.touchableView.isVisible = true
        binding.calendarSelectMonth.animate()
            .setInterpolator(interpolator)
            .setDuration(EXPANDING_DURATION)
            .rotationX(180f)
        binding.calendarDatePickerContainer.animate()
            .setDuration(EXPANDING_DURATION)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .translationY(0f)
    }

    /**
     * Reads the picker's height when called, so the hidden offset follows any size change since
     * the first layout.
     */
    private fun collapseCalendarDatePicker() {
        binding.touchableView.isVisible = false
        binding.calendarSelectMonth.animate()
            .setInterpolator(interpolator)
            .setDuration(EXPANDING_DURATION)
            .rotationX(0f)
        binding.calendarDatePickerContainer.animate()
            .setDuration(EXPANDING_DURATION)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .translationY(-binding.calendarDatePickerContainer.height.toFloat())
    }

    override fun render(state: CalendarHome.State) {
        selectTab(state.currentTab)
        binding.calendarSwitches.isVisible = state.showThreeDaysCalendar
        // This mapping must match the one in onSwitched: 0 is one day, 1 is multiple days.
        val switchIndex = when (state.currentTab) {
            CalendarHome.CalendarTab.ONE_DAY -> 0
            CalendarHome.CalendarTab.MULTIPLE_DAYS -> 1
        }
        // The thumb moves only when it differs from the state, without animation, so repeated
        // renders do not disturb it.
        if (binding.calendarSwitches.selectedSegmentIndex != switchIndex) {
            binding.calendarSwitches.moveThumb(switchIndex, false)
        }
        // The subtitle is the date formatted with calendar_toolbar_date_pattern, a space, then
        // DateUtils.dayToOrdinal of the day of month.
        binding.calendarToolbar.title = state.currentMonth.resolveAsString(requireContext())
        binding.calendarToolbar.subtitle =
            Text.LocalDateText(
                state.currentDate,
                R.string.calendar_toolbar_date_pattern
            ).resolve(requireContext()).toString() + " " + DateUtils.dayToOrdinal(state.currentDate.dayOfMonth)

        // The picker animates only when getContentIfNotHandled yields an event. A render with no
        // event leaves the picker where it is.
        state.datePickerEvent?.getContentIfNotHandled()?.let {
            when (it) {
                CalendarHome.DatePickerEvent.Show -> expandCalendarDatePicker()
                CalendarHome.DatePickerEvent.Hide -> collapseCalendarDatePicker()
            }
        }
    }

    /**
     * Uses the enum name as the fragment tag, for example "ONE_DAY". If that fragment is already
     * the visible one, nothing happens. Otherwise one transaction adds it, or shows it if it
     * exists, and hides the previous one, so at most one calendar is visible.
     */
    private fun selectTab(tab: CalendarHome.CalendarTab) {
        val tag = tab.toString()
        val currentFragment = currentVisibleFragment
        val fragmentToShow = childFragmentManager.findFragmentByTag(tag)
        if (currentFragment != null && fragmentToShow == currentFragment)
            return

        val transaction = childFragmentManager.beginTransaction()
        if (fragmentToShow == null) {
            transaction.add(R.id.calendarContent, createFragment(tab), tag)
        } else {
            transaction.show(fragmentToShow)
        }
        currentFragment?.run {
            transaction.hide(this)
        }
        transaction.commit()
    }

    /**
     * Each tab maps to exactly one calendar fragment type, and the when must cover every
     * CalendarTab value.
     */
    private fun createFragment(tab: CalendarHome.CalendarTab): Fragment {
        return when (tab) {
            CalendarHome.CalendarTab.ONE_DAY -> OneDayCalendarFragment.newInstance()
            CalendarHome.CalendarTab.MULTIPLE_DAYS -> ThreeDaysCalendarFragment.newInstance()
        }
    }

    /**
     * Only the toolbar gets the top window inset.
     */
    override fun getViewsToApplyTopInset(): List<MaterialToolbar> = listOf(binding.calendarToolbar)

    /**
     * Calendar.MonthChangeListener resolves to the view model, so month changes from nested
     * calendars reach handleMonthChange. FabEventsSource is a singleton in this module, so every
     * child that injects it gets the same instance.
     */
    override fun getModules(): Array<Module> = super.getModules() + module {
            bind<Calendar.MonthChangeListener>().toProviderInstance { viewModel }
            bind<FabEventsSource>().singleton()
        }

    /**
     * The date picker is hosted in calendarDatePickerContainer, the view that the expand and
     * collapse methods translate.
     */
    override fun getNestedFragments(): Map<Class<out EffektFragment<*, *, *>>, ViewGroup> {
        return mapOf(
            CalendarHomeButtonsFragment::class.java to binding.calendarButtonsContainer,
            CalendarDatePickerFragment::class.java to binding.calendarDatePickerContainer
        )
    }
}
