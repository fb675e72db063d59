/*
 * Lets the user pick a date and then block either the whole day or selected times on it, sending
 * each request through the presenter. loadTimes fills the date strip through showDates, which
 * selects the first date. The date handler then fills the time grid and sets the full-day button,
 * and time selections are kept in selectedTimes. When the presenter calls askForConfirmation, the
 * dialog resends the last request with the final flag true, and lastBlockFull decides whether that
 * is a full day or the stored times.
 */
package com.privovik.squirecommander.presentation.time.view

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.privovik.squirecommander.R
import com.privovik.squirecommander.domain.entity.AvDateDomain
import com.privovik.squirecommander.domain.entity.AvTimeDomain
import com.privovik.squirecommander.presentation.base.BaseMvpFragment
import com.privovik.squirecommander.presentation.base.ToolbarTitleManager
import com.privovik.squirecommander.presentation.time.di.TimeBlockModule
import com.privovik.squirecommander.presentation.time.presenter.TimeBlockPresenter
import com.privovik.squirecommander.presentation.time.view.adapter.CalendarAdapter
import com.privovik.squirecommander.presentation.time.view.adapter.TimeGridAdapter
import com.privovik.squirecommander.utils.visible

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

import javax.inject.Inject

import toothpick.config.Module

class TimeBlockFragment : BaseMvpFragment<TimeBlockView, TimeBlockPresenter>(), TimeBlockView {
    override val layoutRes = R.layout.fragment_time_block
    @Inject lateinit var titleManager: ToolbarTitleManager

    private fun setupDaysList() {
        requireView().findViewById<RecyclerView>(R.id.days_list).apply {
            layoutManager = LinearLayoutManager(this@TimeBlockFragment.context).apply {
                orientation = LinearLayoutManager.HORIZONTAL
                isAutoMeasureEnabled = true
            }
            // Date clicks go to onDateChangeListener, which refreshes the header, the time grid
            // and the full-day button.
            calendarAdapter = CalendarAdapter(onDateClickListener = this@TimeBlockFragment::onDateChangeListener)
            adapter = calendarAdapter
        }
    }

    private fun setupTimeGrid() {
        requireView().findViewById<RecyclerView>(R.id.times_list).apply {
            // The grid has four columns, so times wrap into rows of four.
            layoutManager = GridLayoutManager(this@TimeBlockFragment.context, 4).apply {
                isAutoMeasureEnabled = true
            }
            // With multiple choice on, onTimeChangeListener receives the whole selected set, not
            // one time. The time zone is built from the presenter's ID string.
            // TimeZone.getTimeZone falls back to GMT for an ID it does not recognize.
            timeAdapter = TimeGridAdapter(
                onSelectChangeListener = this@TimeBlockFragment::onTimeChangeListener,
                timeZone = TimeZone.getTimeZone(presenter.getTimeZoneString()),
                isMultipleChoice = true
            )
            adapter = timeAdapter
        }
    }

    private fun setupClickListeners() {
        requireView().findViewById<Button>(R.id.block_full_btn).setOnClickListener {
            blockFull()
        }
        requireView().findViewById<Button>(R.id.block_selected_btn).setOnClickListener {
            blockSelected()
        }
    }

    override fun createPresenter(): TimeBlockPresenter =
        scope.getInstance(TimeBlockPresenter::class.java)

    override fun getModules(): Array<Module> = arrayOf(TimeBlockModule(requireActivity()))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        titleManager.changeTitle(getString(R.string.title_timeblock))
        setupDaysList()
        setupTimeGrid()
        setupClickListeners()
        // This must come after the setup calls. showDates writes to calendarAdapter, which is
        // lateinit and would throw if it had not been assigned yet.
        presenter.loadTimes()
    }

    override fun showLoading(loading: Boolean) {
        // The spinner and the content are toggled in opposite ways, so only one of them shows at a
        // time.
        requireView().findViewById<View>(R.id.progress).visible(loading)
        requireView().findViewById<View>(R.id.time_block_content).visible(!loading)
    }

    override fun showError(message: String) {
        showTopMessage(message)
    }

    override fun showDates(dates: List<AvDateDomain>) {
        calendarAdapter.setItems(dates)
        // dates[0] exists only for a non-empty list. With no dates, nothing is selected and both
        // block actions stay inert because selectedDate remains null.
        if (dates.isNotEmpty()) {
            calendarAdapter.selectItem(dates[0])
        }
    }

    private fun showTimes(times: List<AvTimeDomain>) {
        timeAdapter.setItems(times)
        // The empty-list message is shown exactly when the chosen date has no times.
        requireView().findViewById<View>(R.id.empty_time_message).visible(times.isEmpty())
    }


    /**
     * The pattern gives the short weekday, short month, day number and full year, using the
     * device's default locale.
     */
    private val headerDateFormat: DateFormat = SimpleDateFormat("E, MMM d, yyyy", Locale.getDefault())

    private lateinit var calendarAdapter: CalendarAdapter
    private lateinit var timeAdapter: TimeGridAdapter
    /**
     * Stays null until a date is chosen; blockFull and blockSelected do nothing while it is null.
     */
    private var selectedDate: AvDateDomain? = null
    /**
     * Stays null until the grid reports a selection. It is not cleared when the date changes.
     */
    private var selectedTimes: Set<AvTimeDomain>? = null
    /**
     * Records which kind of request was sent last, so the confirmation resends the same kind.
     */
    private var lastBlockFull = false


    internal fun onDateChangeListener(date: AvDateDomain) {
        selectedDate = date
        requireView().findViewById<TextView>(R.id.full_date_text).text = headerDateFormat.format(date.day)
        showTimes(date.times)
        // A date with no times cannot be blocked in full, so the button is disabled for it.
        requireView().findViewById<Button>(R.id.block_full_btn).isEnabled = date.times.isNotEmpty()
    }

    internal fun onTimeChangeListener(times: Set<AvTimeDomain>) {
        selectedTimes = times
        requireView().findViewById<Button>(R.id.block_selected_btn).isEnabled = times.isNotEmpty()
    }

    private fun blockFull() {
        selectedDate?.let {
            lastBlockFull = true
            // A full-day block is sent as an empty time list. The first attempt passes false, and
            // askForConfirmation resends it with true.
            presenter.blockTime(it.day, emptyList(), false)
        }
    }

    private fun blockSelected() {
        selectedDate?.let { d ->
            selectedTimes?.let { t ->
                lastBlockFull = false
                // The selected set becomes a list in the set's iteration order.
                presenter.blockTime(d.day, t.toList(), false)
            }
        }
    }

    override fun success() {
        // On success the screen closes as if Back were pressed.
        activity?.onBackPressed()
    }

    override fun askForConfirmation() {
        // Choosing No only closes the dialog; nothing is resent and the selections stay as they
        // were.
        AlertDialog.Builder(context!!)
            .setTitle("Heads up!")
            .setMessage("There's an appointment booked for the same time that you're " +
                    "blocking. Do you want to proceed with blocking this time?")
            .setPositiveButton("Yes") { dialog, _ ->
                selectedDate?.let { d ->
                    dialog.dismiss()
                    // Resends with the third argument true. A full-day block or a null selection
                    // becomes an empty list.
                    val times = if (lastBlockFull) emptyList() else selectedTimes?.toList() ?: emptyList()
                    presenter.blockTime(d.day, times, true)
                }
            }
            .setNegativeButton("No") { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }
}
