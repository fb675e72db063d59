/*
 * Hosts the one-day calendar: a RecyclerView of day headers, appointment slots and empty slots,
 * drawn over by decorators for blocked time, off hours, time marks and the current time. render
 * rebuilds the list through OneDayAllTypesCalendarItemMapper only when the list has no children, a
 * jump is pending, the minute has changed or the timesheet hash differs. Otherwise it only carries
 * out pending scroll requests. Taps, drags and decorator hits become Calendar.Msg values sent
 * through dispatch, and ScrollEventsListener reports position, focused date and paging.
 */
package com.privovik.commander.screens.home.calendar.calendar.oneday

import android.os.Bundle
import android.view.View
import androidx.core.view.GestureDetectorCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privovik.commander.R
import com.privovik.commander.data.features.appointments.Appointment
import com.privovik.commander.data.features.timesheet.BlockedTime
import com.privovik.commander.databinding.FragmentCalendarOneDayBinding
import com.privovik.commander.screens.home.calendar.calendar.Calendar
import com.privovik.commander.screens.home.calendar.calendar.Calendar.Msg.OnAppointmentClick
import com.privovik.commander.screens.home.calendar.calendar.Calendar.Msg.OnAppointmentMoved
import com.privovik.commander.screens.home.calendar.calendar.Calendar.Msg.OnBlockedSlotClick
import com.privovik.commander.screens.home.calendar.calendar.Calendar.Msg.OnCharge
import com.privovik.commander.screens.home.calendar.calendar.Calendar.Msg.OnEmptyDayAction
import com.privovik.commander.screens.home.calendar.calendar.Calendar.Msg.OnEmptySlotAction
import com.privovik.commander.screens.home.calendar.calendar.Calendar.Msg.OnEmptySlotDoubleClick
import com.privovik.commander.screens.home.calendar.calendar.Calendar.Msg.OnModify
import com.privovik.commander.screens.home.calendar.calendar.Calendar.Msg.OnRebook
import com.privovik.commander.screens.home.calendar.calendar.Calendar.Msg.OnToggleHide
import com.privovik.commander.screens.home.calendar.calendar.CalendarViewModel
import com.privovik.commander.screens.home.calendar.calendar.DateTimePeriod
import com.privovik.commander.screens.home.calendar.calendar.TimePeriod
import com.privovik.commander.screens.home.calendar.calendar.Timesheet
import com.privovik.commander.screens.home.calendar.calendar.detailedday.decorators.TimeDecorator
import com.privovik.commander.screens.home.calendar.calendar.detailedday.items.BlockSlot
import com.privovik.commander.screens.home.calendar.calendar.detailedday.items.CalendarItem
import com.privovik.commander.screens.home.calendar.calendar.detailedday.items.DayHeaderItem
import com.privovik.commander.screens.home.calendar.calendar.detailedday.items.DayItem
import com.privovik.commander.screens.home.calendar.calendar.detailedday.items.EmptySlot
import com.privovik.commander.screens.home.calendar.calendar.detailedday.items.TimeSlot
import com.privovik.commander.screens.home.calendar.calendar.detailedday.items.blockSlotItemDelegate
import com.privovik.commander.screens.home.calendar.calendar.detailedday.items.currentTimeSlotItemDelegate
import com.privovik.commander.screens.home.calendar.calendar.detailedday.items.dayHeaderItemDelegate
import com.privovik.commander.screens.home.calendar.calendar.detailedday.items.emptySlotItemDelegate
import com.privovik.commander.screens.home.calendar.calendar.detailedday.items.nextTimeSlotItemDelegate
import com.privovik.commander.screens.home.calendar.calendar.detailedday.items.smallTimeSlotItemDelegate
import com.privovik.commander.screens.home.calendar.calendar.detailedday.items.timeSlotItemDelegate
import com.privovik.commander.screens.home.calendar.calendar.detailedday.items.toDateTimePeriod
import com.privovik.commander.screens.home.calendar.calendar.oneday.decorators.BlockedTimeDecorator
import com.privovik.commander.screens.home.calendar.calendar.oneday.decorators.CurrentTimeDecorator
import com.privovik.commander.screens.home.calendar.calendar.oneday.decorators.OffHoursDecorator
import com.privovik.commander.screens.home.calendar.calendar.oneday.items.DetailedDayItem
import com.privovik.commander.screens.home.calendar.calendar.oneday.items.RecyclerViewOnGestureListener
import com.privovik.commander.screens.home.calendar.calendar.oneday.items.dayItemDelegate
import com.privovik.commander.screens.home.calendar.calendar.oneday.items.emptyDayItemDelegate
import com.privovik.commander.screens.home.calendar.calendar.threedays.CalendarSpecs
import com.privovik.commander.screens.home.calendar.calendar.threedays.OnOneDayCalendarEvent
import com.privovik.commander.screens.home.calendar.calendar.threedays.drag.CalendarTimedDragAndDropListener
import com.privovik.commander.screens.home.calendar.calendar.threedays.drag.DragTarget
import com.privovik.commander.screens.home.calendar.calendar.threedays.layout.minuteOfDay
import com.privovik.commander.screens.home.calendar.home.SharedCalendarViewModel
import com.privovik.commander.utils.smoothScrollToPositionWithinView
import com.privovik.commander.utils.smoothScrollToTopPosition
import com.privovik.common.presentation.fragments.EffektFragment
import com.privovik.common.presentation.viewmodel.viewModel
import com.privovik.common.time.ShopDateTime
import com.privovik.common.utils.viewBinding
import com.privovik.squireui.list.SquireListItem
import com.privovik.squireui.utils.dipToPixels
import com.google.android.material.color.MaterialColors
import java.time.Duration
import java.time.LocalDate
import java.time.Period
import kotlin.math.abs
import timber.log.Timber

private const val PREFETCH_WINDOW = 30

class OneDayCalendarFragment
    : EffektFragment<Calendar.State, Calendar.Msg, Calendar.Dependencies>(R.layout.fragment_calendar_one_day) {

    override val viewModel: CalendarViewModel by viewModel()
    internal val sharedViewModel by activityViewModels<SharedCalendarViewModel>()
    val binding by viewBinding(FragmentCalendarOneDayBinding::bind)
    // Set by the CurrentTimeDecorator callback and read by ScrollEventsListener, which reports
    // AROUND_NOW while it is true.
    internal var currentTimeIndicatorIsOnScreen = false
    // Minute of day seen by the last render. It is null until the first render, so that render
    // always counts as a change.
    private var lastRenderedMinute: Int? = null
    // Hash of the timesheet data at the last rebuild, or 0 when there was none. It is compared in
    // timesheetChanged.
    private var lastTimesheetHash: Int = 0
    // Last date sent as FocusDateChanged, kept so that the message is sent only when the top date
    // changes.
    internal var lastFocuseDate: LocalDate? = null
    // Both decorators are assigned in onViewCreated, and render writes to them, so they must be
    // set before the first render.
    private lateinit var oneDayOffHoursDecorator: OffHoursDecorator
    private lateinit var blockedTimeDecorator: BlockedTimeDecorator

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val calendarSpecs = CalendarSpecs(
            columnWidth = requireActivity().window.decorView.width,
            horizontalPadding = dipToPixels(3, resources),
            itemPadding = resources.getDimensionPixelSize(R.dimen.calendar_3_item_paddings)
        )

        val calendarScrollBoundary =
            requireContext().resources.getDimension(R.dimen.calendar_scroll_boundary)

        // Drops are handled by the type of the dragged item: a TimeSlot moves its appointment, an
        // EmptySlot starts a new booking, and any other dragged type is ignored.
        val dragAndDropListener = CalendarTimedDragAndDropListener(
            recyclerView = binding.oneDayCalendar,
            scrollBoundary = calendarScrollBoundary,
            calendarSpecs = calendarSpecs,
            onDragDrop = { dragged, target, timePeriod ->
                if (dragged is TimeSlot) {
                    handleTimeSlotDrag(dragged, target, timePeriod)
                } else if (dragged is EmptySlot) {
                    handleEmptySlotDrag(target, timePeriod)
                }
            }
        )

        binding.oneDayCalendar.setOnDragListener(dragAndDropListener)

        val viewPool = RecyclerView.RecycledViewPool()

        // The empty slot's single click does nothing; only a double click is dispatched, through
        // onEmptySlotDoubleClick.
        this.binding.oneDayCalendar.addDelegates(
            blockSlotItemDelegate(
                calendarSpecs.horizontalPadding,
                calendarEventListener::onBlockedTimeClick
            ),
            currentTimeSlotItemDelegate(
                minuteHeight = calendarSpecs.horizontalPadding,
                onClick = calendarEventListener::onAppointmentClick,
                onCharge = calendarEventListener::onCharge,
                onModify = calendarEventListener::onModify,
                onRebook = calendarEventListener::onRebook,
                dragListener = dragAndDropListener
            ),
            nextTimeSlotItemDelegate(
                minuteHeight = calendarSpecs.horizontalPadding,
                onClick = calendarEventListener::onAppointmentClick,
                dragListener = dragAndDropListener
            ),
            emptySlotItemDelegate(
                minuteHeight = calendarSpecs.horizontalPadding,
                onClick = { },
                dragListener = dragAndDropListener,
                onDoubleClick = calendarEventListener::onEmptySlotDoubleClick
            ),
            smallTimeSlotItemDelegate(
                minuteHeight = calendarSpecs.horizontalPadding,
                calendarEventListener::onAppointmentClick,
                dragListener = dragAndDropListener
            ),
            timeSlotItemDelegate(
                minuteHeight = calendarSpecs.horizontalPadding,
                onClick = calendarEventListener::onAppointmentClick,
                dragListener = dragAndDropListener
            ),
            dayHeaderItemDelegate(),
            dayItemDelegate(
                viewPool,
                dipToPixels(3, resources),
                { (date, isHidden) -> dispatch(OnToggleHide(date, isHidden)) },
                calendarEventListener,
                dragAndDropListener,
                calendarSpecs
            ),
            emptyDayItemDelegate { dispatch(OnEmptyDayAction(it)) }
        )

        val timeDecorator = TimeDecorator(requireContext(), false)
        blockedTimeDecorator = BlockedTimeDecorator(requireContext())

        val offHoursDecoratorColor = MaterialColors.getColor(
            context,
            R.attr.squireColorSystemGray4,
            "squireColorSystemGray4"
        )

        oneDayOffHoursDecorator = OffHoursDecorator(
            calendarSpecs,
            offHoursDecoratorColor
        )

        // RecyclerView draws item decorations in the order they are added, so each later decorator
        // here paints over the earlier ones.
        binding.oneDayCalendar.addItemDecoration(blockedTimeDecorator)
        binding.oneDayCalendar.addItemDecoration(oneDayOffHoursDecorator)
        binding.oneDayCalendar.addItemDecoration(timeDecorator)
        binding.oneDayCalendar.addItemDecoration(
            CurrentTimeDecorator(requireContext()) {
                currentTimeIndicatorIsOnScreen = it
            })

        // This must run after blockedTimeDecorator is assigned, since the gesture listener is
        // built on it.
        handleBlockTimeDecoratorClicks(binding)
        handleScrollEvents(binding)
    }

    private fun handleScrollEvents(binding: FragmentCalendarOneDayBinding) {
        binding.oneDayCalendar.addOnScrollListener(ScrollEventsListener(binding, this))
    }

    // Blocked slots live in BlockedTimeDecorator rather than in the adapter. Taps reach them
    // through a gesture detector built on the decorator, and each hit dispatches the slot's
    // BlockedTime.
    private fun handleBlockTimeDecoratorClicks(binding: FragmentCalendarOneDayBinding) {
        val gestureDetector = GestureDetectorCompat(
            requireContext(),
            RecyclerViewOnGestureListener(blockedTimeDecorator) {
                calendarEventListener.onBlockedTimeClick(it.source.blockedTime)
            }
        )
        val listener = BlockTimeTouchListener(gestureDetector)
        binding.oneDayCalendar.addOnItemTouchListener(listener)
    }

    // A drop on an EmptySlot or a BlockSlot opens a 30-minute period on the target's date at the
    // drop time. A drop on a DayItem starts the empty-day action for that date. Any other target
    // is ignored.
    private fun handleEmptySlotDrag(
        target: DragTarget,
        timePeriod: TimePeriod
    ) {
        if (target is EmptySlot || target is BlockSlot) {
            dispatch(
                OnEmptySlotAction(
                    DateTimePeriod(
                        sameDayAtTime(
                            target as CalendarItem,
                            timePeriod
                        ),
                        Duration.ofMinutes(30)
                    )
                )
            )
        } else if (target is DayItem) {
            val date = target.date
            dispatch(OnEmptyDayAction(date))
        }
    }

    // A drop on a CalendarItem moves the appointment to the target's date at the drop's start
    // time.
    private fun handleTimeSlotDrag(
        draggable: TimeSlot,
        target: DragTarget,
        timePeriod: TimePeriod
    ) {
        val appointment = draggable.appointment

        if (target is CalendarItem) {
            dispatch(
                OnAppointmentMoved(
                    appointment,
                    sameDayAtTime(target, timePeriod)
                )
            )
        } else if (target is DayItem) {
            // A drop on a day keeps the appointment's time of day and replaces only its date, by
            // year then day of year.
            dispatch(
                OnModify(
                    appointment.copy(
                        dateTime = appointment.dateTime
                            .withYear(target.date.year)
                            .withDayOfYear(target.date.dayOfYear)
                    )
                )

            )
        }
    }

    // Takes the date from the target and the time from the drop. For example, a target on some day
    // at 09:00 with timePeriod.from at 14:30 gives that day at 14:30.
    private fun sameDayAtTime(
        target: CalendarItem,
        timePeriod: TimePeriod
    ): ShopDateTime {
        val date = target.start.toLocalDate()
        return ShopDateTime.of(date, timePeriod.from)
    }

    // The conditions are tested left to right with short-circuiting. currentTimeChanged, which
    // updates lastRenderedMinute, therefore runs only when the list has children and no jump is
    // pending.
    override fun render(state: Calendar.State) {
        if (screenIsEmpty() || needToScrollToJump(state) || currentTimeChanged(state) || timesheetChanged(
                state
            )
        ) {
            Timber.v("Updating recycler items")

            val (allCalendarItems, blockedTimeItems) = OneDayAllTypesCalendarItemMapper.mapToCalendarItems(state)

            // Returning here skips the working-hours update below and leaves lastTimesheetHash
            // unchanged, so a later render tries again.
            if (allCalendarItems.isEmpty()) {
                Timber.v("There are no items for the recycler view")
                return
            }

            // The decorator gets the blocked slots grouped by the date they start on, with one
            // mutable list per date.
            val map = blockedTimeItems
                .groupBy { it.source.start.toLocalDate() }
                .mapValues { it.value.toMutableList() }

            this.blockedTimeDecorator.blockedSlots = map

            binding.oneDayCalendar.setItems(
                allCalendarItems,
                RenderItemsCallback(
                    state,
                    this
                )
            )

            // The hash is stored only after a rebuild, so the same timesheet does not force
            // another one. A missing timesheet stores 0.
            lastTimesheetHash = state.timesheet.optionalData?.hashCode() ?: 0
        } else {
            // Pending scroll requests are taken only when the list has children. Each request's
            // content is read through getContentIfNotHandled.
            if (binding.oneDayCalendar.childCount != 0) {
                state.scrollTo
                    ?.getContentIfNotHandled()
                    ?.let { scrollToDate(it) }

                state.scrollToTime
                    ?.getContentIfNotHandled()
                    ?.let { scrollToTime(it) }
            }
        }

        // Off hours are updated on every render, rebuilt or not. Each workday's date is mapped to
        // its working hours, and an empty map is used when there is no timesheet.
        val workingHours = state.timesheet.optionalData?.workdays
            ?.associate { it.date to it.workingHours }

        oneDayOffHoursDecorator.workingHours = workingHours ?: mapOf()
    }

    // With no timesheet data this gives false, so a missing timesheet never forces a rebuild.
    private fun timesheetChanged(state: Calendar.State): Boolean {
        return state.timesheet.optionalData
            ?.let(::timesheetChanged)
            ?: false
    }

    private fun timesheetChanged(workdays: Timesheet): Boolean {
        return lastTimesheetHash != workdays.hashCode()
    }

    // True only when jumpTo is set and either scroll request is missing or not yet handled. For
    // example, jumpTo set with scrollTo null gives byDate true.
    private fun needToScrollToJump(
        state: Calendar.State,
    ): Boolean {
        val jumpDataCame: Boolean = jumpDataCame(state.jumpTo)
        return if (jumpDataCame) {
            val byDate = state.scrollTo?.hasBeenHandled?.not() ?: true
            val byTime = state.scrollToTime?.hasBeenHandled?.not() ?: true
            byDate || byTime
        } else {
            false
        }
    }

    private fun screenIsEmpty() = binding.oneDayCalendar.childCount == 0

    // Also stores the minute, so calling it twice within the same minute gives true and then
    // false.
    private fun currentTimeChanged(state: Calendar.State): Boolean {
        val currentMinute = minuteOfDay(state.currentTime)
        val lastMinute = lastRenderedMinute
        val minuteChanged = lastMinute == null || currentMinute != lastMinute
        lastRenderedMinute = currentMinute
        return minuteChanged
    }

    private fun jumpDataCame(it: Calendar.JumpToParams?) = it != null

    // Today counts as BEFORE for a DayItem. A CalendarItem is AFTER while its end is still ahead
    // of now. Any other item gives null, and ScrollEventsListener then leaves the position
    // unchanged.
    internal fun getPosition(firstItem: SquireListItem): SharedCalendarViewModel.Position? {
        val currentTime = ShopDateTime.now()
        return when {
            (firstItem is DayItem) -> {
                if (firstItem.date > currentTime.toLocalDate()) {
                    SharedCalendarViewModel.Position.AFTER
                } else {
                    SharedCalendarViewModel.Position.BEFORE
                }
            }
            (firstItem is CalendarItem) -> {
                if (firstItem.end > currentTime) {
                    SharedCalendarViewModel.Position.AFTER
                } else {
                    SharedCalendarViewModel.Position.BEFORE
                }
            }
            else -> {
                null
            }
        }
    }

    // Finds the first DayItem with the wanted date and returns false with a warning when there is
    // none. Without animation it jumps straight there.
    internal fun scrollToDate(params: Calendar.ScrollToParams): Boolean {
        val date = params.date.localDate
        val allItems = binding.oneDayCalendar.adapter.items
        val position = allItems.indexOfFirst { it is DayItem && it.date == date }

        return if (position != -1) {
            if (params.animated) {
                val layoutManager = binding.oneDayCalendar.layoutManager as LinearLayoutManager
                val topNo = layoutManager.findFirstVisibleItemPosition()
                val topVH = binding.oneDayCalendar.findViewHolderForLayoutPosition(topNo)
                // With no view holder at the top position, the top is taken as adapter position 0.
                val topAdapterPos = topVH?.bindingAdapterPosition ?: 0
                //first check if it's a near item
                if (abs(topAdapterPos - position) < 5) {
                    binding.oneDayCalendar.smoothScrollToTopPosition(position)
                } else {
                    //if it's far, jump close to it first and then scroll smoothly
                    var nearPassed = 0
                    var times = 1
                    var selectedPosition = position
                    // Steps from the target toward the top. The search stops at the second
                    // DetailedDayItem met, because ++nearPassed runs only when the type check
                    // passes, or after five steps. With the target at 40 and the top at 0, the
                    // jump lands between 35 and 39.
                    while (true) {
                        times++
                        selectedPosition = if (position > topNo) {
                            selectedPosition - 1
                        } else {
                            selectedPosition + 1
                        }
                        if (binding.oneDayCalendar.adapter.items.getOrNull(selectedPosition) is DetailedDayItem && ++nearPassed > 1 || times > 5) {
                            break
                        }
                    }
                    binding.oneDayCalendar.scrollToPosition(selectedPosition)
                    binding.oneDayCalendar.smoothScrollToTopPosition(position)
                    // Added after the scroll is started, so it reacts to the end of this smooth
                    // scroll.
                    binding.oneDayCalendar.addOnScrollListener(
                        OnNextScrollStopListener(
                            binding.oneDayCalendar,
                            this
                        )
                    )
                }
            } else {
                binding.oneDayCalendar.scrollToPosition(position)
            }

            return true
        } else {
            Timber.w("Tried to scroll to the date of $date but didn't find it")
            false
        }
    }

    // Looks for the first CalendarItem whose period contains the wanted minute and does nothing
    // but warn when none is found.
    internal fun scrollToTime(params: Calendar.ScrollToTimeParams) {
        val wantedTime = params.shopTime.shopTime
        val allItems = binding.oneDayCalendar.adapter.items

        var position = allItems.indexOfFirst {
            when (it) {
                is CalendarItem -> {
                    it.toDateTimePeriod().containsMinute(wantedTime)
                }
                else -> false
            }
        }

        if (position == -1) {
            Timber.w("Tried to scroll to an item that is not on screen")
        } else {
            val layoutManager = binding.oneDayCalendar.layoutManager as LinearLayoutManager
            val topNo = layoutManager.findFirstVisibleItemPosition()
            // The date of the top visible item is taken from a DayItem or a CalendarItem; any
            // other type stops the scroll with an error.
            val topItem = allItems[topNo]

            val date = when (topItem) {
                is DayItem -> topItem.date
                is CalendarItem -> topItem.start.toLocalDate()
                else -> null
            }
            if (date == null) {
                Timber.e("Scrolling supported only for case when there are DayItems and Calendar items")
            } else {
                val days = Period.between(wantedTime.toLocalDate(), date).days

                // When Period.between gives more than 3 days in either direction, fastPreScroll
                // jumps near the target before the smooth scroll.
                if (abs(days) > 3) {
                    fastPreScroll(position, topNo)
                }
                smoothScrollCenteringCurrentTIme(allItems, position, params)
            }
        }
    }

    // Scrolls so that the wanted minute sits half the list's height below the top. For example, an
    // item at 10:00 lasting 60 minutes with a wanted time of 10:15 gives fraction 15/60 = 0.25.
    private fun smoothScrollCenteringCurrentTIme(
        adapterItems: List<SquireListItem>,
        position: Int,
        params: Calendar.ScrollToTimeParams
    ) {
        val item = adapterItems[position] as CalendarItem
        val between = Duration.between(item.start, params.shopTime.shopTime)
        val fraction = between.toMinutes().toFloat() / item.duration.toMinutes()

        binding.oneDayCalendar.smoothScrollToPositionWithinView(
            itemPositon = position,
            positionWithinItem = fraction,
            additionalShift = binding.oneDayCalendar.height / 2
        )
    }

    // Jumps near the target without animation. It steps toward the top until the second
    // DayHeaderItem is met, with at most 10 steps, because times runs from 1 to 10 before each
    // increment.
    private fun fastPreScroll(position: Int, topNo: Int) {
        var nearPassed = 0
        var times = 1
        var selectedPosition = position
        while (times <= 10) {
            times++
            selectedPosition = if (position > topNo) {
                selectedPosition - 1
            } else {
                selectedPosition + 1
            }
            if (binding.oneDayCalendar.adapter.items.getOrNull(selectedPosition) is DayHeaderItem && ++nearPassed > 1) {
                break
            }
        }
        binding.oneDayCalendar.scrollToPosition(selectedPosition)
    }

    // Forwards each calendar event as the matching Calendar.Msg. onAppointmentDrag does nothing.
    // Being a property initializer, the listener exists from construction on, before onViewCreated
    // uses it.
    private val calendarEventListener = object : OnOneDayCalendarEvent {
        override fun onEmptySlotAction(timePeriod: DateTimePeriod) {
            dispatch(OnEmptySlotAction(timePeriod))
        }

        override fun onAppointmentClick(appointment: Appointment) {
            dispatch(OnAppointmentClick(appointment))
        }

        override fun onAppointmentMove(
            dragged: TimeSlot,
            target: ShopDateTime
        ) {
            dispatch(OnAppointmentMoved(dragged.appointment, target))
        }

        override fun onAppointmentDrag(appointment: Appointment) {
        }

        override fun onEmptySlotDoubleClick(timePeriod: ShopDateTime) {
            dispatch(OnEmptySlotDoubleClick(timePeriod))
        }

        override fun onBlockedTimeClick(blockedTime: BlockedTime) {
            dispatch(OnBlockedSlotClick(blockedTime))
        }

        override fun onCharge(appointment: Appointment) {
            dispatch(OnCharge(appointment))
        }
        override fun onModify(appointment: Appointment) {
            dispatch(OnModify(appointment))
        }
        override fun onRebook(appointment: Appointment) {
            dispatch(OnRebook(appointment))
        }
    }

    companion object {
        /**
         * Builds the fragment with no arguments.
         */
        fun newInstance(): OneDayCalendarFragment {
            return OneDayCalendarFragment()
        }
    }
}

/**
 * Follows the one-day list's scrolling: publishes the fling state and where the top day lies against
 * now, reports a newly focused date, and loads the previous or next page once the top item is within
 * [PREFETCH_WINDOW] items of either end.
 */
internal class ScrollEventsListener(
    private val binding: FragmentCalendarOneDayBinding,
    private val fragment: OneDayCalendarFragment
) : RecyclerView.OnScrollListener() {

    /**
     * SETTLING publishes STARTED and IDLE publishes STOPPED. DRAGGING leaves the fling value
     * unchanged.
     */
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when (newState) {
            RecyclerView.SCROLL_STATE_SETTLING -> fragment.sharedViewModel.fling.value = SharedCalendarViewModel.Fling.STARTED
            RecyclerView.SCROLL_STATE_IDLE -> fragment.sharedViewModel.fling.value = SharedCalendarViewModel.Fling.STOPPED
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = binding.oneDayCalendar.layoutManager as LinearLayoutManager
        val items = binding.oneDayCalendar.adapter.items
        // No visible item gives -1, so getOrNull returns null and the listener stops here.
        val top = items.getOrNull(layoutManager.findFirstVisibleItemPosition()) ?: return

        // While the current-time line is visible, AROUND_NOW takes the place of the top item's
        // position. A null position leaves the shared value unchanged.
        val position = if (fragment.currentTimeIndicatorIsOnScreen) {
            SharedCalendarViewModel.Position.AROUND_NOW
        } else {
            fragment.getPosition(top)
        }
        position?.let { fragment.sharedViewModel.position.value = it }

        val date = when (top) {
            is DayItem -> top.date
            is CalendarItem -> top.start.toLocalDate()
            else -> null
        }
        if (date != null && date != fragment.lastFocuseDate) {
            fragment.lastFocuseDate = date
            fragment.dispatch(Calendar.Msg.FocusDateChanged(date))
        }

        // Each qualifying scroll event dispatches again. Upward, the first visible position must
        // be below 30; downward, the last visible must be past the size minus 30. For example,
        // with 200 items, a last visible position of 171 dispatches LoadNext.
        if (dy < 0 && layoutManager.findFirstVisibleItemPosition() < PREFETCH_WINDOW) {
            fragment.dispatch(Calendar.Msg.LoadPrevious)
        } else if (dy > 0 && layoutManager.findLastVisibleItemPosition() > items.size - PREFETCH_WINDOW) {
            fragment.dispatch(Calendar.Msg.LoadNext)
        }
    }
}
