/*
 * Turns taps on the calendar home screen's floating buttons into messages for TimeKeeperViewModel,
 * and redraws those buttons from each State passed to render. While the view is resumed, the day
 * position and fling flows of the activity-wide SharedCalendarViewModel are also turned into
 * messages, so scrolling feeds back into State. render sets the clock-in label, which buttons
 * show, the today arrow, the running timer and what the main fab does. The timer is one coroutine
 * kept in timeKeeperJob: started on the first state with a timeTrack and cancelled on a state
 * without one. The menu and dim overlay are animated in and out.
 */
package com.privovik.commander.screens.home.calendar.buttons

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.privovik.common.analytics.AnalyticsScreenName
import com.privovik.common.presentation.fragments.EffektFragment
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.common.utils.viewBinding
import com.privovik.commander.R
import com.privovik.commander.databinding.FragmentCalendarHomeButtonsBinding
import com.privovik.commander.screens.home.calendar.buttons.data.TimeTrack
import com.privovik.commander.screens.home.calendar.home.SharedCalendarViewModel
import com.privovik.resources.Text
import java.time.Duration
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class CalendarHomeButtonsFragment :
    EffektFragment<CalendarHomeButtons.State, CalendarHomeButtons.Msg, CalendarHomeButtons.Deps>(
        R.layout.fragment_calendar_home_buttons,
    ) {

    override val analyticsScreenName: AnalyticsScreenName.DoNotTrack =
        AnalyticsScreenName.DoNotTrack

    /**
     * Built on first access without locking, so the first access has to come from the main thread.
     */
    override val viewModel: TimeKeeperViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, ViewModelFactory(scope, this)).get(TimeKeeperViewModel::class.java)
    }

    private val binding by viewBinding { FragmentCalendarHomeButtonsBinding.bind(it.requireView()) }

    private val sharedViewModel: SharedCalendarViewModel by activityViewModels()

    /**
     * Lazy because the pattern comes from resources, which need the fragment to be attached.
     */
    private val formatter: DateTimeFormatter by lazy {
        DateTimeFormatter.ofPattern(resources.getString(R.string.timekeeper_button_time_format), Locale.getDefault())
    }

    /**
     * Non-null while a ticker coroutine exists; displayCurrentDuration reads it to avoid launching
     * a second one.
     */
    private var timeKeeperJob: Job? = null

    /**
     * Used by setFabClickListener for the main fab, which either opens the menu or, through the
     * next lambda, starts a booking.
     */
    private val showMenu = { _: View ->
        showCalendarMenu()
    }

    private val dispatchNewBooking = { _: View ->
        dispatch(CalendarHomeButtons.Msg.OnNewBookingClicked)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.addAppointment.setOnClickListener {
            dispatch(CalendarHomeButtons.Msg.OnNewBookingClicked)
        }
        binding.blockTime.setOnClickListener {
            dispatch(CalendarHomeButtons.Msg.OnBlockTimeClicked)
        }
        binding.todayFab.setOnClickListener {
            dispatch(CalendarHomeButtons.Msg.OnGoTodayClicked)
        }
        binding.searchFab.setOnClickListener {
            dispatch(CalendarHomeButtons.Msg.OnGlobalSearchClicked)
        }
        binding.timerContainer.setOnClickListener {
            dispatch(CalendarHomeButtons.Msg.OnTrackButtonClicked)
        }
        binding.dim.setOnClickListener {
            hideCalendarMenu()
        }

        // The collectors below run only while the view is RESUMED: they are cancelled on pause and
        // started again on resume, so no messages are dispatched while the screen is in the
        // background.
        lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                launch {
                    sharedViewModel.position.collect { day ->
                        dispatch(CalendarHomeButtons.Msg.OnDayPositionChanged(day))
                    }
                }
                launch {
                    // Only STARTED counts as flinging; every other Fling value is sent as false.
                    sharedViewModel.fling.collect { flingState ->
                        dispatch(CalendarHomeButtons.Msg.OnFlingStateChanged(flingState == SharedCalendarViewModel.Fling.STARTED))
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The job ran in the view's lifecycle scope, so it ends with the view. Clearing the
        // reference lets the next view's first render launch a new ticker.
        timeKeeperJob = null
    }

    /**
     * Runs on each new State. Every step reads only the given state, apart from the timer, which
     * also reads timeKeeperJob.
     */
    override fun render(state: CalendarHomeButtons.State) {
        binding.clockIn.text = extractTextFromState(state).resolve(requireContext())
        setButtonsVisibility(state)
        setTodayButtonOrientation(state)
        displayCurrentDuration(state)
        setFabClickListener(state)
    }

    private fun setArrowDown() {
        binding.todayFab.rotation = 180f
    }

    private fun setArrowUp() {
        binding.todayFab.rotation = 0f
    }

    /**
     * AFTER gives the arrow at 0 degrees. Any other position, AROUND_NOW included, flips it 180
     * degrees.
     */
    private fun setTodayButtonOrientation(state: CalendarHomeButtons.State) {
        if (state.currentDayPosition == SharedCalendarViewModel.Position.AFTER) {
            setArrowUp()
        } else {
            setArrowDown()
        }
    }

    private fun extractTextFromState(state: CalendarHomeButtons.State): Text {
        return if (state.timeTrack == null) Text.ResText(R.string.clock_in_title) else Text.ResText(R.string.clock_out_title)
    }

    /**
     * The listener is replaced on every render, so a tap uses the shouldShowMenu of the latest
     * rendered state.
     */
    private fun setFabClickListener(state: CalendarHomeButtons.State) {
        binding.fab.setOnClickListener {
            if (state.shouldShowMenu) showMenu(it) else dispatchNewBooking(it)
        }
    }

    /**
     * Launches only when no job exists. While a job is running, later states that carry another
     * timeTrack keep the ticker that was built from the timeTrack captured at launch.
     */
    private fun displayCurrentDuration(state: CalendarHomeButtons.State) {
        if (state.timeTrack == null) {
            binding.currentTimer.text = ""
            timeKeeperJob?.cancel()
            timeKeeperJob = null
        } else {
            if (timeKeeperJob == null) {
                timeKeeperJob = viewLifecycleOwner.lifecycleScope.launch {
                    repeatOnLifecycle(Lifecycle.State.STARTED) {
                        startTimeTracking(state.timeTrack).collect {
                            // The duration is added to midnight so that the time pattern can
                            // format it. LocalTime wraps at 24 hours: 3725 seconds shows as
                            // 01:02:05, and 25 hours shows as 01:00:00.
                            binding.currentTimer.text = formatter.format(it.addTo(LocalTime.of(0, 0)))
                        }
                    }
                }
            }
        }
    }

    private fun setButtonsVisibility(state: CalendarHomeButtons.State) {
        // The fab shows if any one of the three actions is allowed, and is hidden only when all
        // three are off.
        binding.fab.isVisible = state.canTrackTime || state.canCreateAppointment || state.canBlockTime
        binding.addAppointment.isVisible = state.canCreateAppointment
        binding.blockTime.isVisible = state.canBlockTime
        binding.timerContainer.isVisible = state.canTrackTime

        // The today button is hidden during a fling, or when the visible day is already around
        // now.
        if (state.isInFling || state.currentDayPosition == SharedCalendarViewModel.Position.AROUND_NOW) {
            hideScrollButton()
        } else {
            showScrollButton()
        }
    }

    private fun showCalendarMenu() {
        // Grows the menu from 0 to its current measured height. This works because hiding leaves
        // the menu INVISIBLE at WRAP_CONTENT, so it keeps its full height while not shown.
        val valueAnimator = ValueAnimator.ofInt(0, binding.calendarMenu.height).apply {
            duration = 100
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener {
                binding.calendarMenu.let { container ->
                    container.layoutParams = container.layoutParams.apply {
                        height = it.animatedValue as Int
                    }
                }
            }
            addListener(object: AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    binding.calendarMenu.visibility = View.VISIBLE
                }
            })
        }
        valueAnimator.start()

        // The dim becomes visible when the fade starts, so it can catch the tap that closes the
        // menu.
        binding.dim.animate()
            .alpha(1F)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .withStartAction { binding.dim.isVisible = true }
            .setDuration(200)
            .start()
    }

    private fun hideCalendarMenu() {
        // Shrinks the menu from its current height to 0.
        val valueAnimator = ValueAnimator.ofInt(binding.calendarMenu.height, 0).apply {
            duration = 100
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener {
                binding.calendarMenu.let { container ->
                    container.layoutParams = container.layoutParams.apply {
                        height = it.animatedValue as Int
                    }
                }
            }
            addListener(object: AnimatorListenerAdapter() {
                // Height goes back to WRAP_CONTENT after the collapse, so the next
                // showCalendarMenu reads the full height and not 0.
                override fun onAnimationEnd(animation: Animator) {
                    binding.calendarMenu.visibility = View.INVISIBLE
                    binding.calendarMenu.let { container ->
                        container.layoutParams = container.layoutParams.apply {
                            height = FrameLayout.LayoutParams.WRAP_CONTENT
                        }
                    }
                }
            })
        }
        valueAnimator.start()

        // The dim is set invisible only after the fade ends, so it still covers the screen while
        // fading.
        binding.dim.animate()
            .alpha(0F)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .withEndAction { binding.dim.isVisible = false }
            .setDuration(200)
            .start()
    }

    private fun hideScrollButton() {
        // When the fab is not visible, the today button is left where it is.
        if (binding.fab.visibility != View.VISIBLE) return

        // Slides the today button down behind the fab, then hides it.
        binding.todayFab
            .animate()
            .y(binding.fab.y)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .setDuration(100)
            .withEndAction {
                // The end action can fire after the view is destroyed. It is skipped then, so the
                // binding is not touched without a view.
                if (view != null) {
                    binding.todayFab.visibility = View.INVISIBLE
                }
            }
            .start()
    }

    private fun showScrollButton() {
        // A fab y of 0 is taken to mean the layout has not happened yet, so no target position can
        // be worked out.
        if (binding.fab.y == 0f) return

        // Target is just above the fab, with a gap of the today button's bottom margin. For
        // example, fab y 1500, height 150 and margin 24 give y 1326.
        binding.todayFab
            .animate()
            .y(
                binding.fab.y - binding.todayFab.height - ((binding.todayFab.layoutParams as? ViewGroup.MarginLayoutParams)
                    ?.bottomMargin ?: 0)
            )
            .setInterpolator(AccelerateDecelerateInterpolator())
            .setDuration(100)
            .withStartAction {
                binding.todayFab.visibility = View.VISIBLE
            }
            .start()
    }

    // Emits the tracked time once per second, never below zero.
    suspend fun startTimeTracking(timeTrack: TimeTrack): Flow<Duration> = flow {
        // The start is the elapsed time at launch. Each pass adds one second before emitting, so
        // the first value is one second ahead. A start of -5 seconds shows 0 until the count
        // passes zero.
        var timeTrackedAsDuration = timeTrack.duration(LocalDateTime.now())

        while (true) {
            // Once the collector's coroutine is cancelled, the flow ends here. A delay that is
            // cancelled also stops it by throwing.
            if (currentCoroutineContext().isActive) {
                timeTrackedAsDuration = timeTrackedAsDuration.plusSeconds(1L)
                emit(timeTrackedAsDuration.takeIf { !it.isNegative } ?: Duration.ZERO)
                delay(1000L)
            } else {
                return@flow
            }
        }
    }

}
