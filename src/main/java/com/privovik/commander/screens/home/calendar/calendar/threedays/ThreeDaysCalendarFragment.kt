package com.privovik.commander.screens.home.calendar.calendar.threedays

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.privovik.commander.R
import com.privovik.commander.data.features.appointments.Appointment
import com.privovik.commander.data.features.timesheet.BlockedTime
import com.privovik.commander.databinding.FragmentCalendarThreeDaysBinding
import com.privovik.commander.screens.home.calendar.calendar.Calendar
import com.privovik.commander.screens.home.calendar.calendar.CalendarViewModel
import com.privovik.commander.screens.home.calendar.calendar.DateTimePeriod
import com.privovik.commander.screens.home.calendar.calendar.TimePeriod
import com.privovik.commander.screens.home.calendar.calendar.Timesheet
import com.privovik.commander.screens.home.calendar.calendar.Workday
import com.privovik.commander.screens.home.calendar.calendar.detailedday.items.CalendarItem
import com.privovik.commander.screens.home.calendar.calendar.detailedday.items.EmptySlot
import com.privovik.commander.screens.home.calendar.calendar.detailedday.items.TimeSlot
import com.privovik.commander.screens.home.calendar.calendar.threedays.decorators.ColumnNameDecorator
import com.privovik.commander.screens.home.calendar.calendar.threedays.decorators.CurrentTimeLineDecorator
import com.privovik.commander.screens.home.calendar.calendar.threedays.decorators.OffHoursDecorator
import com.privovik.commander.screens.home.calendar.calendar.threedays.decorators.TimeDecorator
import com.privovik.commander.screens.home.calendar.calendar.threedays.drag.CalendarTimedDragAndDropListener
import com.privovik.commander.screens.home.calendar.calendar.threedays.drag.DragTarget
import com.privovik.commander.screens.home.calendar.calendar.threedays.drag.DraggableItem
import com.privovik.commander.screens.home.calendar.calendar.threedays.layout.ThreeDaysCalendarLayoutManager
import com.privovik.common.loadable.LoadableData
import com.privovik.common.presentation.fragments.EffektFragment
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.common.time.LocalDateRange
import com.privovik.common.time.ShopDateTime
import com.privovik.common.utils.viewBinding
import com.privovik.squireui.utils.dipToPixels
import com.privovik.squireui.utils.resolveThemeColor
import java.time.Duration
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import androidx.lifecycle.ViewModelProvider
import timber.log.Timber
import java.util.Locale

class ThreeDaysCalendarFragment : EffektFragment<Calendar.State, Calendar.Msg, Calendar.Dependencies>(
    R.layout.fragment_calendar_three_days
) {

    override val viewModel: CalendarViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, ViewModelFactory(scope, this)).get(CalendarViewModel::class.java)
    }

    private val binding by viewBinding { FragmentCalendarThreeDaysBinding.bind(requireView()) }
    private lateinit var timeDecorator: TimeDecorator
    private lateinit var currentTimeLineDecorator: CurrentTimeLineDecorator

    private var lastState: Calendar.State? = null
    private var lastFocusedDate: LocalDate? = null
    private var lastTimesheetHash: Int = 0

    private var isScrolling = false
    private val workdays = mutableListOf<Workday>()

    private var firstLoadedDay = LocalDate.now()

    companion object {
        fun newInstance() = ThreeDaysCalendarFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val onCalendarEvent = object : OnCalendarEvent {
            override fun onEmptySlotAction(timePeriod: DateTimePeriod) =
                dispatch(Calendar.Msg.OnEmptySlotAction(timePeriod))

            override fun onEmptySlotDoubleClick(timePeriod: ShopDateTime) =
                dispatch(Calendar.Msg.OnEmptySlotDoubleClick(timePeriod))

            override fun onAppointmentClick(appointment: Appointment) =
                dispatch(Calendar.Msg.OnAppointmentClick(appointment))

            override fun onAppointmentMove(dragged: TimeSlot, target: ShopDateTime) =
                dispatch(
                    Calendar.Msg.OnAppointmentMoved(
                        dragged.appointment,
                        target
                    )
                )

            override fun onBlockedTimeClick(blockedTime: BlockedTime) =
                dispatch(Calendar.Msg.OnBlockedSlotClick(blockedTime))

            override fun onAppointmentDrag(appointment: Appointment) {}
        }

        val adapter = ThreeDaysCalendarAdapter(onCalendarEvent)
        val dateFormatter = DateTimeFormatter.ofPattern("EEE d")
        val recycler = binding.threeDaysCalendar
        val columnTitles = List(11) { idx ->
            dateFormatter.format(LocalDate.now().plusDays(idx.toLong()))
                .uppercase(Locale.getDefault())
        }

        val screenWidth = requireActivity().window.decorView.width.takeIf { it > 0 }
            ?: recycler.resources.displayMetrics.widthPixels
        val spaceBetweenColumns = dipToPixels(3, recycler.resources)
        val columnWidth = screenWidth / 3
        val paddingBetweenItems =
            recycler.resources.getDimensionPixelSize(R.dimen.calendar_3_item_paddings)

        val calendarSpecs = CalendarSpecs(columnWidth, spaceBetweenColumns, paddingBetweenItems)
        // Column of the item at the given adapter position, counted from the first loaded day
        val getColumnNumber = { position: Int -> firstLoadedDay.until(adapter.currentList[position].start, ChronoUnit.DAYS).toInt() }
        val workingHoursPerColumn: (column: Int) -> TimePeriod? = { column: Int ->
            val columnDay = columnToDay(column)
            val ofWorkday = workdays.find { it.date == columnDay }
            ofWorkday?.workingHours
        }

        recycler.addItemDecoration(
            OffHoursDecorator(
                calendarSpecs = calendarSpecs,
                getColumnNumber = getColumnNumber,
                getWorkingHours = workingHoursPerColumn,
                getCalendarItem = { position -> adapter.currentList[position] },
                linesColor = ContextCompat.getColor(requireContext(), R.color.systemGray4),
                linesPerSquare = 6,
                stroke = dipToPixels(1, recycler.resources).toFloat()
            )
        )

        recycler.addItemDecoration(
            CurrentTimeLineDecorator(
                getCalendarItem = { position -> adapter.currentList.getOrNull(position) },
                lineColor = ContextCompat.getColor(requireContext(), R.color.primaryColor)
            ).also {
                currentTimeLineDecorator = it
            }
        )

        recycler.addItemDecoration(
            TimeDecorator(
                decorationWidth = recycler.resources.getDimension(R.dimen.calendar_three_days_padding_start)
                    .toInt(),
                timeTextSize = dipToPixels(11, recycler.resources).toFloat(),
                timeTextColor = ContextCompat.getColor(requireContext(), R.color.secondaryLabel),
                highlightedTimeTextColor = ContextCompat.getColor(requireContext(), R.color.primaryColor),
                backgroundColor = ContextCompat.getColor(requireContext(), R.color.systemGray6)
            ).also {
                timeDecorator = it
            }
        )

        recycler.addItemDecoration(
            ColumnNameDecorator(
                totalColumnCount = columnTitles.size,
                decorationHeight = dipToPixels(29, recycler.resources),
                columnNameTextSize = dipToPixels(11, recycler.resources).toFloat(),
                columnNameTextColor = requireContext().resolveThemeColor(android.R.attr.textColorTertiary),
                highlightedColumnTextColor = ContextCompat.getColor(requireContext(), R.color.primaryColor),
                backgroundColor = ContextCompat.getColor(requireContext(), R.color.system_gray6_90),
                getColumnNumber = getColumnNumber,
                getColumnName = { columnPosition ->
                    dateFormatter.format(columnToDay(columnPosition))
                        .uppercase(Locale.getDefault())
                },
                isHighlightedColumn = { columnPosition ->
                    columnToDay(columnPosition) == LocalDate.now()
                },
                calendarSpecs = calendarSpecs
            )
        )

        adapter.stateRestorationPolicy =
            RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        recycler.adapter = adapter

        recycler.layoutManager = ThreeDaysCalendarLayoutManager(
            heightPerMinute = calendarSpecs.heightPerMinute,
            loadMoreListener = object : ThreeDaysCalendarLayoutManager.LoadMoreListener {
                override fun loadNextBatch() {
                    if (lastState?.timesheet?.isSuccess == true) {
                        dispatch(Calendar.Msg.LoadNext)
                    }
                }

                override fun loadPreviousBatch() {
                    if (lastState?.timesheet?.isSuccess == true) {
                        dispatch(Calendar.Msg.LoadPrevious)
                    }
                }
            },
            periodLookUp = { position -> adapter.currentList[position] },
            firstColumnListener = { column ->
                val newFocusedDay = columnToDay(column)
                if (newFocusedDay != lastFocusedDate) {
                    dispatch(Calendar.Msg.FocusDateChanged(newFocusedDay))
                    lastFocusedDate = newFocusedDay
                }
            },
            calendarSpecs = calendarSpecs
        )

        binding.threeDaysCalendar.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                isScrolling = newState != RecyclerView.SCROLL_STATE_IDLE
                val centeredColumn =
                    (recycler.layoutManager as ThreeDaysCalendarLayoutManager).visibleColumns.first
                val newFocusedDate = columnToDay(centeredColumn)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    newFocusedDate?.also {
                        dispatch(Calendar.Msg.FocusDateChanged(it))
                    }
                }
            }
        })

        setupDragAndDrop(binding.threeDaysCalendar, calendarSpecs)
    }

    internal fun columnToDay(columnNumber: Int): LocalDate {
        return firstLoadedDay.plusDays(columnNumber.toLong())
    }

    override fun render(state: Calendar.State) {
        val recycler = binding.threeDaysCalendar
        val adapter = recycler.adapter as ThreeDaysCalendarAdapter

        when (val timesheet = state.timesheet) {
            is LoadableData.Failure -> Timber.w("Appointments loading failure, no ui handler yet")
            is LoadableData.Initial -> Unit
            is LoadableData.Loading -> {
                val data = timesheet.data
                if (data != null && timesheetChanged(data)) {
                    updateTimesheetInRecycler(
                        data,
                        state.minBookingInterval,
                        state.draggedAppointment,
                        adapter,
                        state.shopRequiresWaiver
                    )
                }
                if (!dayIsOnScreen(state.focusedDate) && !isScrolling && data != null) {
                    scrollToDate(state.focusedDate, data, adapter.currentList)
                }

            }
            is LoadableData.Success -> {
                val data = timesheet.data
                if (timesheetChanged(data)) {
                    updateTimesheetInRecycler(
                        data,
                        state.minBookingInterval,
                        state.draggedAppointment,
                        adapter,
                        state.shopRequiresWaiver
                    )
                }

                // This maybe could be done better by somehow adding a onLoadListener
                // or maybe there is some other way of doing this, don't know yet
                if (!dayIsOnScreen(state.focusedDate) && !isScrolling) {
                    scrollToDate(state.focusedDate, data, adapter.currentList)
                }

            }
        }

        lastState = state

        updateTimeInDecorators(state.currentTime)
    }

    private fun updateTimeInDecorators(currentTime: ShopDateTime) {
        timeDecorator.timeHighlight = currentTime.toLocalTime()
        currentTimeLineDecorator.currentTime = currentTime
    }

    private fun dayIsOnScreen(focusedDate: LocalDate): Boolean {
        val visibleColumns =
            (binding.threeDaysCalendar.layoutManager as ThreeDaysCalendarLayoutManager).visibleColumns
        val from = columnToDay(visibleColumns.first)
        val to = columnToDay(visibleColumns.second)
        return LocalDateRange(from, to).contains(focusedDate)
    }

    private fun setupDragAndDrop(
        recycler: RecyclerView,
        calendarSpecs: CalendarSpecs
    ) {
        val scrollBoundary = resources.getDimension(R.dimen.calendar_scroll_boundary)

        val calendarHalf = calendarSpecs.columnWidth / 2

        val onDrop = { dragged: DraggableItem, target: DragTarget, _: TimePeriod ->
            if (dragged is TimeSlot) {
                dispatch(Calendar.Msg.OnAppointmentMoved(dragged.appointment, (target as CalendarItem).start))
            } else if (dragged is EmptySlot && target is EmptySlot) {
                DateTimePeriod(
                    target.start,
                    dragged.duration
                ).also {
                    dispatch(Calendar.Msg.OnEmptySlotAction(it))
                }
            }
        }

        recycler.setOnDragListener(
            CalendarTimedDragAndDropListener(
                recycler,
                scrollBoundary,
                calendarSpecs,
                onDrop
            )
        )
    }

    private fun scrollToDate(
        date: LocalDate,
        timesheet: Timesheet,
        adapter: List<CalendarItem>
    ) {
        val scrollToPosition = adapter
            .indexOfFirst {
                startsOnWorkdayStart(
                    it,
                    date,
                    timesheet.workdays.firstOrNull()?.workingHours?.from?.hour ?: 8
                )
            }

        binding.threeDaysCalendar.scrollToPosition(scrollToPosition)
    }

    private fun startsOnWorkdayStart(it: CalendarItem, date: LocalDate, workdayStartHour: Int) =
        it.start.dayOfYear == date.dayOfYear && it.start.hour > workdayStartHour

    private fun updateTimesheetInRecycler(
        timesheet: Timesheet,
        minBookingInterval: Duration,
        draggedAppointment: Appointment?,
        adapter: ThreeDaysCalendarAdapter,
        waiverRequired: Boolean
    ) {
        lastTimesheetHash = timesheet.hashCode()
        firstLoadedDay = timesheet.from
        workdays.clear()
        workdays.addAll(timesheet.workdays)
        adapter.submitList(
            ThreeDaysCalendarItemsMapper.mapToCalendarItems(
                timesheet,
                minBookingInterval,
                draggedAppointment,
                waiverRequired
            )
        )
    }

    private fun timesheetChanged(timesheet: Timesheet) = lastTimesheetHash != timesheet.hashCode()
}
