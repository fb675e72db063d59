/*
 * Shows and edits a work schedule: a start date, a weekly list of workdays, and separate lists of
 * days off and extra working days. User actions such as date picks, pull-to-refresh, save and row
 * removals go to the presenter. The presenter answers through showSchedule, setupPermissions,
 * showLoading and showError. The fragment keeps the last schedule it was shown and changes its
 * startDate in place before sending it back. Edits in any of the three adapters call
 * scheduleChangeListener, which reveals the save button. loadSchedule runs last in onViewCreated,
 * after the adapters exist, because showSchedule writes into them.
 */
package com.privovik.squirecommander.presentation.schedule.view

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.privovik.squirecommander.R
import com.privovik.squirecommander.data.entity.Permission
import com.privovik.squirecommander.domain.entity.DayDomain
import com.privovik.squirecommander.domain.entity.ScheduleDomain
import com.privovik.squirecommander.domain.entity.WeekdayDomain
import com.privovik.squirecommander.presentation.base.BaseMvpFragment
import com.privovik.squirecommander.presentation.base.ToolbarTitleManager
import com.privovik.squirecommander.presentation.schedule.di.ScheduleModule
import com.privovik.squirecommander.presentation.schedule.presenter.SchedulePresenter
import com.privovik.squirecommander.presentation.self_onboarding.WrapperActionHandler
import com.privovik.squirecommander.utils.DateUtils
import com.privovik.squirecommander.utils.visible
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import java.util.Calendar
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_schedule.*
import toothpick.config.Module

class ScheduleFragment : BaseMvpFragment<ScheduleView, SchedulePresenter>(), ScheduleView, WrapperActionHandler {

    private lateinit var daysOffAdapter: DaysAdapter
    private lateinit var daysOnAdapter: DaysAdapter
    private lateinit var scheduleAdapter: ScheduleWorkdayAdapter

    @Inject
    lateinit var titleManager: ToolbarTitleManager

    /**
     * Stays null until setupPermissions runs, and scheduleChangeListener then treats it as no
     * right to modify.
     */
    private var permission: Permission? = null
    /**
     * Holds the last schedule passed to showSchedule. While it is null, picking a start date
     * creates a new schedule and the save button does nothing.
     */
    private var schedule: ScheduleDomain? = null
    /**
     * Set by proceed, so that the next showSchedule, which follows the update, leaves the screen.
     */
    private var shouldExit = false
    /**
     * Missing arguments or a missing key both give false.
     */
    private val initWithEmptySchedule: Boolean by lazy { arguments?.getBoolean(FROM_ONBOARDING_KEY, false) ?: false }

    override val layoutRes: Int = R.layout.fragment_schedule

    companion object {
        private const val FROM_ONBOARDING_KEY = "from_onboarding"

        /**
         * fromOnboarding is kept in the arguments, so a fragment the system recreates keeps it, and
         * is later passed to loadSchedule.
         */
        fun newInstance(fromOnboarding: Boolean): ScheduleFragment {
            val fragment = ScheduleFragment()
            fragment.arguments = Bundle().apply { putBoolean(FROM_ONBOARDING_KEY, fromOnboarding) }
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val screenTitle = getString(R.string.title_schedule_s)
        titleManager.changeTitle(screenTitle)
        refresh_layout.setOnRefreshListener { presenter.reloadSchedule() }
        setupScheduleList()

        presenter.permissions()

        save_schedule.setOnClickListener {
            if (schedule != null) {
                presenter.updateSchedule(schedule!!)
            }
        }

        start_date_btn.setOnClickListener {
            val calendarNow = Calendar.getInstance()
            if (schedule != null) {
                // The picker opens on the current start date when a schedule is loaded, and on
                // today otherwise.
                calendarNow.time = DateUtils.stringToDate(schedule!!.startDate)
            }
            val datePicker = DatePickerDialog.newInstance({ view, year, monthOfYear, dayOfMonth ->
                val startDate = DateUtils.getDateFromOurFormat("${monthOfYear + 1}/$dayOfMonth/$year")
                // A local copy allows the smart cast on the mutable property. The loaded object
                // itself is changed and sent.
                val schedule = schedule
                if (schedule != null) {
                    schedule.startDate = DateUtils.dateToString(startDate)
                    presenter.updateSchedule(schedule)
                } else {
                    presenter.createSchedule(startDate)
                }
            }, calendarNow)
            datePicker.show(requireActivity().supportFragmentManager, "start_date")
        }

        add_day_off.setOnClickListener {
            val datePicker = DatePickerDialog.newInstance({ view, year, monthOfYear, dayOfMonth ->
                presenter.createDayOff(DayDomain("", DateUtils.getDateFromOurFormat("${monthOfYear + 1}/$dayOfMonth/$year"), true, 0, 0, 0, 0))
            })
            datePicker.show(requireActivity().supportFragmentManager, "day_off")
        }

        add_day_on.setOnClickListener {
            val datePicker = DatePickerDialog.newInstance({ view, year, monthOfYear, dayOfMonth ->
                // A new working day defaults to 9:00 - 18:00
                presenter.createDayOn(DayDomain("", DateUtils.getDateFromOurFormat("${monthOfYear + 1}/$dayOfMonth/$year"), false, 9, 0, 18, 0))
                // The list is shown at once, before the presenter answers.
                days_on_list.visible(true)
                empty_days_on.visible(false)
            })
            datePicker.show(requireActivity().supportFragmentManager, "day_on")
        }
        presenter.loadSchedule(initWithEmptySchedule)
    }

    /**
     * Requires a loaded schedule, because the !! throws otherwise. The screen closes only when
     * showSchedule sees shouldExit after the update.
     */
    override fun proceed() {
        shouldExit = true
        presenter.updateSchedule(schedule!!)
    }

    private fun setupScheduleList() {
        // All three adapters use stable ids and auto-measuring linear layouts, and every change
        // callback goes to scheduleChangeListener.
        scheduleAdapter = ScheduleWorkdayAdapter().also {
            it.setHasStableIds(true)
        }
        scheduleAdapter.weekdayChangeListener = ::scheduleChangeListener
        schedule_list.layoutManager = LinearLayoutManager(context).apply { isAutoMeasureEnabled = true }
        schedule_list.adapter = scheduleAdapter

        daysOffAdapter = DaysAdapter().also {
            it.setHasStableIds(true)
        }
        daysOffAdapter.changeListener = ::scheduleChangeListener
        daysOffAdapter.removeListener = ::removeDayOff
        days_off_list.layoutManager = LinearLayoutManager(context).apply { isAutoMeasureEnabled = true }
        days_off_list.adapter = daysOffAdapter

        daysOnAdapter = DaysAdapter().also {
            it.setHasStableIds(true)
        }
        daysOnAdapter.changeListener = ::scheduleChangeListener
        daysOnAdapter.removeListener = ::removeDayOn
        days_on_list.layoutManager = LinearLayoutManager(context).apply { isAutoMeasureEnabled = true }
        days_on_list.adapter = daysOnAdapter
    }

    /**
     * Runs after any edit in the adapters. It shows save only when permission is loaded and modify
     * is true. It reveals the empty placeholders when a list has become empty but does not hide
     * the list itself. It throws if the schedule or its daysOff or daysOn list is null.
     */
    private fun scheduleChangeListener() {
        if (permission != null && permission!!.modify) {
            save_schedule.show()
        }
        if (schedule!!.daysOff!!.isEmpty()) {
            empty_days_off.visible(true)
        }

        if (schedule!!.daysOn!!.isEmpty()) {
            empty_days_on.visible(true)
        }
    }

    private fun removeDayOff(dayId: String) {
        presenter.deleteDayOff(dayId)
    }

    private fun removeDayOn(dayId: String) {
        presenter.deleteDayOn(dayId)
    }

    override fun getModules(): Array<Module> = arrayOf(ScheduleModule(requireActivity()))

    override fun createPresenter(): SchedulePresenter = scope.getInstance(SchedulePresenter::class.java)

    override fun showSchedule(schedule: ScheduleDomain) {
        val date = DateUtils.getDate(schedule.startDate)
        // Drops one leading zero, so "05" at the start becomes "5".
        start_date_btn.text = if (date.startsWith('0')) date.removeRange(0, 1).toString() else date
        // Hidden because the displayed data now matches what the presenter delivered.
        save_schedule.hide()
        this.schedule = schedule
        // The casts assume the domain lists are mutable at runtime; otherwise they throw.
        scheduleAdapter.setItems(schedule.workdays as MutableList<WeekdayDomain>)
        showDaysOff(schedule.daysOff as MutableList<DayDomain>?)
        showDaysOn(schedule.daysOn as MutableList<DayDomain>?)
        // Reached after the update that proceed sent, so the screen closes only once the saved
        // schedule has come back.
        if (shouldExit) {
            requireActivity().onBackPressed()
        }
    }

    /**
     * A null list only swaps the views and leaves the adapter's previous items in place. An empty
     * list also clears the adapter.
     */
    private fun showDaysOff(days: MutableList<DayDomain>?) {
        if (days == null) {
            empty_days_off.visible(true)
            days_off_list.visible(false)
        } else {
            if (days.isEmpty()) {
                empty_days_off.visible(true)
                days_off_list.visible(false)
                daysOffAdapter.setItems(days)
            } else {
                empty_days_off.visible(false)
                days_off_list.visible(true)
                daysOffAdapter.setItems(days)
            }
        }
    }

    /**
     * Same rules as showDaysOff, applied to the extra working days.
     */
    private fun showDaysOn(days: MutableList<DayDomain>?) {
        if (days == null) {
            empty_days_on.visible(true)
            days_on_list.visible(false)
        } else {
            if (days.isEmpty()) {
                empty_days_on.visible(true)
                days_on_list.visible(false)
                daysOnAdapter.setItems(days)
            } else {
                empty_days_on.visible(false)
                days_on_list.visible(true)
                daysOnAdapter.setItems(days)
            }
        }
    }

    override fun showError(message: String) {
        showTopMessage(message)
    }

    override fun setupPermissions(permission: Permission) {
        this.permission = permission
        scheduleAdapter.permission = permission
        // Rebinds every row, so that rows already shown pick up the new permission.
        scheduleAdapter.notifyDataSetChanged()
        add_day_on.visible(permission.modify)
        add_day_off.visible(permission.modify)
        // Without modify, the start date cannot be picked and both add buttons are hidden. The
        // save button is still gated separately in scheduleChangeListener.
        start_date_btn.isEnabled = permission.modify

    }

    override fun showLoading(loading: Boolean) {
        // Drives the pull-to-refresh spinner for both reloads and updates.
        refresh_layout.isRefreshing = loading
    }
}
