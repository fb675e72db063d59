// Stand-in for CalendarView 1.x (com.kizitonwose.calendarview.CalendarView), which no registry here serves: a
// horizontally paged RecyclerView whose pages are months (or, without month boundaries, runs of weeks) of day
// cells. Cells are inflated from the layout named by the XML attribute cv_dayViewResource and headers from
// cv_monthHeaderResource, then filled by the app's binders; only the members the app calls are here.
package com.kizitonwose.calendarview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.CalendarMonth
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.model.InDateStyle
import com.kizitonwose.calendarview.model.OutDateStyle
import com.kizitonwose.calendarview.ui.DayBinder
import com.kizitonwose.calendarview.ui.MonthHeaderFooterBinder
import com.kizitonwose.calendarview.ui.ViewContainer
import com.kizitonwose.calendarview.utils.yearMonth
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth

/**
 * Shows the months as horizontal pages that snap one at a time, building rows of inflated day
 * cells as they are needed and refilling them through the app's binders whenever a binder, the day
 * size or the month setup changes. That layout is fixed in this stub: any cv_orientation,
 * cv_scrollMode or cv_monthFooterResource attribute is ignored, whereas the library reads them to
 * choose vertical or continuous scrolling and to add month footers.
 */
open class CalendarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    /** The layout of one day cell. */
    private val dayViewResource: Int = attrs.resourceNamed("cv_dayViewResource")

    /** The layout of a month header, or 0 for none. */
    private val monthHeaderResource: Int = attrs.resourceNamed("cv_monthHeaderResource")

    var dayBinder: DayBinder<*>? = null
        set(value) {
            field = value
            notifyCalendarChanged()
        }

    var monthHeaderBinder: MonthHeaderFooterBinder<*>? = null
        set(value) {
            field = value
            notifyCalendarChanged()
        }

    /** Called with the month that comes to rest at the start of the view. */
    @set:JvmName("assignMonthScrollListener")
    var monthScrollListener: ((CalendarMonth) -> Unit)? = null

    /**
     * Defaults to auto width and wrap-content height, so a cell is as tall as its own layout; in
     * the library the default size is square, each cell as tall as a seventh of the calendar's
     * width.
     */
    var daySize: Size = Size(SIZE_AUTO, SIZE_AUTO)
        set(value) {
            field = value
            notifyCalendarChanged()
        }

    private var inDateStyle = InDateStyle.ALL_MONTHS
    private var outDateStyle = OutDateStyle.END_OF_ROW
    private var maxRowCount = 6
    private var hasBoundaries = true

    private var startMonth: YearMonth? = null
    private var endMonth: YearMonth? = null
    private var firstDayOfWeek: DayOfWeek = DayOfWeek.MONDAY
    private var months: List<CalendarMonth> = emptyList()
    private var lastScrolledMonth: CalendarMonth? = null
    private val monthAdapter = MonthAdapter()

    init {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        adapter = monthAdapter
        PagerSnapHelper().attachToRecyclerView(this)
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (scrollState == SCROLL_STATE_IDLE) notifyMonthScrolled()
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == SCROLL_STATE_IDLE) notifyMonthScrolled()
            }
        })
    }

    /** A calendar takes all the width it is offered, so that the seven days of a row can share it. */
    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        val width = if (MeasureSpec.getMode(widthSpec) == MeasureSpec.AT_MOST) {
            MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthSpec), MeasureSpec.EXACTLY)
        } else {
            widthSpec
        }
        super.onMeasure(width, heightSpec)
    }

    fun setMonthScrollListener(listener: (CalendarMonth) -> Unit) {
        monthScrollListener = listener
    }

    /** Lays out the months from [startMonth] to [endMonth], each week starting on [firstDayOfWeek]. */
    fun setup(startMonth: YearMonth, endMonth: YearMonth, firstDayOfWeek: DayOfWeek) {
        this.startMonth = startMonth
        this.endMonth = endMonth
        this.firstDayOfWeek = firstDayOfWeek
        regenerateMonths()
    }

    /** Changes how pages are cut and padded. */
    fun updateMonthConfiguration(
        inDateStyle: InDateStyle = this.inDateStyle,
        outDateStyle: OutDateStyle = this.outDateStyle,
        maxRowCount: Int = this.maxRowCount,
        hasBoundaries: Boolean = this.hasBoundaries
    ) {
        this.inDateStyle = inDateStyle
        this.outDateStyle = outDateStyle
        this.maxRowCount = maxRowCount
        this.hasBoundaries = hasBoundaries
        regenerateMonths()
    }

    /** Lays the pages out again, keeping the month in view when the new pages have it. */
    private fun regenerateMonths() {
        val visibleMonth = findFirstVisibleMonth()?.yearMonth
        months = generateMonths()
        monthAdapter.notifyDataSetChanged()
        visibleMonth?.let { scrollToMonth(it) }
    }

    fun scrollToMonth(month: YearMonth) {
        monthIndex(month).takeIf { it >= 0 }?.let { scrollToPosition(it) }
    }

    fun smoothScrollToMonth(month: YearMonth) {
        monthIndex(month).takeIf { it >= 0 }?.let { smoothScrollToPosition(it) }
    }

    fun scrollToDate(date: LocalDate) {
        dateIndex(date).takeIf { it >= 0 }?.let { scrollToPosition(it) }
    }

    fun smoothScrollToDate(date: LocalDate) {
        dateIndex(date).takeIf { it >= 0 }?.let { smoothScrollToPosition(it) }
    }

    /** Rebinds every cell showing [date]. */
    fun notifyDateChanged(date: LocalDate) {
        months.forEachIndexed { index, month ->
            if (month.weekDays.any { week -> week.any { it.date == date } }) monthAdapter.notifyItemChanged(index)
        }
    }

    /** Rebinds every cell and header. */
    fun notifyCalendarChanged() {
        monthAdapter.notifyDataSetChanged()
    }

    fun findFirstVisibleMonth(): CalendarMonth? {
        val manager = layoutManager as LinearLayoutManager
        val position = manager.findFirstCompletelyVisibleItemPosition()
            .takeIf { it != NO_POSITION } ?: manager.findFirstVisibleItemPosition()
        return months.getOrNull(position)
    }

    private fun notifyMonthScrolled() {
        val month = findFirstVisibleMonth() ?: return
        if (month != lastScrolledMonth) {
            lastScrolledMonth = month
            monthScrollListener?.invoke(month)
        }
    }

    private fun monthIndex(month: YearMonth) = months.indexOfFirst { page ->
        if (hasBoundaries) page.yearMonth == month
        else page.weekDays.any { week -> week.any { it.owner == DayOwner.THIS_MONTH && it.date.yearMonth == month } }
    }

    private fun dateIndex(date: LocalDate): Int {
        val index = months.indexOfFirst { page ->
            page.weekDays.any { week -> week.any { it.date == date && it.owner == DayOwner.THIS_MONTH } }
        }
        return if (index >= 0) index else months.indexOfFirst { page -> page.weekDays.any { week -> week.any { it.date == date } } }
    }

    private fun generateMonths(): List<CalendarMonth> {
        val start = startMonth ?: return emptyList()
        val end = endMonth ?: return emptyList()
        if (hasBoundaries) {
            return generateSequence(start) { it.plusMonths(1) }.takeWhile { it <= end }.flatMap { month ->
                weeks(month, month).chunked(maxRowCount).map { CalendarMonth(month, it) }
            }.toList()
        }
        return weeks(start, end).chunked(maxRowCount).map { rows ->
            val days = rows.flatten()
            CalendarMonth((days.firstOrNull { it.owner == DayOwner.THIS_MONTH } ?: days.first()).date.yearMonth, rows)
        }
    }

    /** The rows of seven days covering [from] to [to], padded as the in- and out-date styles say. */
    private fun weeks(from: YearMonth, to: YearMonth): List<List<CalendarDay>> {
        val first = from.atDay(1)
        var day = first.minusDays(((first.dayOfWeek.value - firstDayOfWeek.value + 7) % 7).toLong())
        val last = to.atEndOfMonth()
        val rows = mutableListOf<List<CalendarDay>>()
        fun addRow() {
            rows += List(7) {
                val date = day.plusDays(it.toLong())
                val owner = when {
                    date.yearMonth < from -> DayOwner.PREVIOUS_MONTH
                    date.yearMonth > to -> DayOwner.NEXT_MONTH
                    else -> DayOwner.THIS_MONTH
                }
                CalendarDay(date, owner)
            }
            day = day.plusDays(7)
        }
        while (!day.isAfter(last)) addRow()
        if (outDateStyle == OutDateStyle.END_OF_GRID) {
            val gridRows = if (hasBoundaries) 6 else (rows.size + maxRowCount - 1) / maxRowCount * maxRowCount
            while (rows.size < gridRows) addRow()
        }
        return rows
    }

    private class MonthHolder(val page: LinearLayout) : ViewHolder(page) {
        var header: View? = null
        var headerContainer: ViewContainer? = null
        var headerBinder: MonthHeaderFooterBinder<*>? = null
        val rows = mutableListOf<LinearLayout>()
        val dayContainers = mutableListOf<Array<ViewContainer?>>()
        var dayContainerBinder: DayBinder<*>? = null
    }

    private inner class MonthAdapter : Adapter<MonthHolder>() {

        override fun getItemCount() = months.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MonthHolder {
            val page = LinearLayout(parent.context).apply {
                orientation = LinearLayout.VERTICAL
                layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            }
            val holder = MonthHolder(page)
            if (monthHeaderResource != 0) {
                holder.header = LayoutInflater.from(parent.context).inflate(monthHeaderResource, page, false)
                page.addView(holder.header)
            }
            return holder
        }

        @Suppress("UNCHECKED_CAST")
        override fun onBindViewHolder(holder: MonthHolder, position: Int) {
            val month = months[position]
            val headerBinder = monthHeaderBinder as MonthHeaderFooterBinder<ViewContainer>?
            val header = holder.header
            if (header != null && headerBinder != null) {
                if (holder.headerBinder !== headerBinder) {
                    holder.headerContainer = headerBinder.create(header)
                    holder.headerBinder = headerBinder
                }
                headerBinder.bind(holder.headerContainer!!, month)
            }
            val binder = dayBinder as DayBinder<ViewContainer>?
            if (holder.dayContainerBinder !== binder) {
                holder.dayContainers.forEach { it.fill(null) }
                holder.dayContainerBinder = binder
            }
            while (holder.rows.size < month.weekDays.size) addRow(holder)
            holder.rows.forEachIndexed { rowIndex, row ->
                val week = month.weekDays.getOrNull(rowIndex)
                row.visibility = if (week == null) View.GONE else View.VISIBLE
                if (week == null) return@forEachIndexed
                week.forEachIndexed { dayIndex, day ->
                    val view = row.getChildAt(dayIndex)
                    view.layoutParams = dayLayoutParams()
                    if (binder != null) {
                        val container = holder.dayContainers[rowIndex][dayIndex]
                            ?: binder.create(view).also { holder.dayContainers[rowIndex][dayIndex] = it }
                        binder.bind(container, day)
                    }
                }
            }
        }

        private fun addRow(holder: MonthHolder) {
            check(dayViewResource != 0) { "CalendarView needs a day layout (cv_dayViewResource)" }
            val row = LinearLayout(holder.page.context).apply { orientation = LinearLayout.HORIZONTAL }
            repeat(7) {
                row.addView(LayoutInflater.from(row.context).inflate(dayViewResource, row, false), dayLayoutParams())
            }
            holder.page.addView(row, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
            holder.rows += row
            holder.dayContainers += arrayOfNulls<ViewContainer>(7)
        }

        private fun dayLayoutParams(): LinearLayout.LayoutParams {
            val height = if (daySize.height == SIZE_AUTO) LayoutParams.WRAP_CONTENT else daySize.height
            return if (daySize.width == SIZE_AUTO) LinearLayout.LayoutParams(0, height, 1f)
            else LinearLayout.LayoutParams(daySize.width, height)
        }
    }

    /** A day cell's size in pixels; [SIZE_AUTO] as the width shares the row among its seven days. */
    data class Size(val width: Int, val height: Int)

    companion object {
        private const val SIZE_AUTO = Int.MIN_VALUE

        /** Cells [height] pixels high that share the row's width. */
        @JvmStatic
        fun sizeAutoWidth(height: Int) = Size(SIZE_AUTO, height)

        private fun AttributeSet?.resourceNamed(name: String): Int {
            if (this == null) return 0
            for (i in 0 until attributeCount) {
                if (getAttributeName(i) == name) return getAttributeResourceValue(i, 0)
            }
            return 0
        }
    }
}
