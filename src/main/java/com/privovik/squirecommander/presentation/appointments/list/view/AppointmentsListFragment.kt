/*
 * Shows the shop's appointments for the selected tab as a list grouped under day headers, with
 * pull-to-refresh, an options menu gated by permissions and a card that starts self-onboarding
 * when the shop is inactive. Tab changes and swipe refreshes push (tab position, flag) pairs into
 * loadAppointmentsSubject, which the presenter listens to only between onStart and onStop. The
 * presenter answers through the view callbacks such as showPast, showLoading, notifyDeleted and
 * statusLoaded. Whenever the list contents change, the single header decoration is removed and
 * rebuilt from the new items, because header positions depend on neighbouring items.
 */
package com.privovik.squirecommander.presentation.appointments.list.view

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GestureDetectorCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.privovik.squirecommander.R
import com.privovik.squirecommander.app.SquireApplication
import com.privovik.squirecommander.data.entity.OnboardingStatus
import com.privovik.squirecommander.data.entity.Permission
import com.privovik.squirecommander.domain.entity.AppointmentDomain
import com.privovik.squirecommander.domain.entity.ApptListItem
import com.privovik.squirecommander.domain.entity.DayDomain
import com.privovik.squirecommander.presentation.appointments.di.AppointmentsModule
import com.privovik.squirecommander.presentation.appointments.list.presenter.AppointmentsListPresenter
import com.privovik.squirecommander.presentation.base.BaseMvpFragment
import com.privovik.squirecommander.presentation.base.ToolbarTitleManager
import com.privovik.squirecommander.presentation.self_onboarding.SelfOnboardingFragment
import com.privovik.squirecommander.ui.RecyclerTouchListener
import com.privovik.squirecommander.utils.DateUtils
import com.privovik.squirecommander.utils.visible
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import io.reactivex.subjects.PublishSubject
import kotlinx.android.synthetic.main.fragment_appointments_list.*

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import javax.inject.Inject

import toothpick.config.Module

class AppointmentsListFragment : BaseMvpFragment<AppointmentsListView, AppointmentsListPresenter>(), AppointmentsListView {
    override val layoutRes = R.layout.fragment_appointments_list

    private val selectedTabKey = "selectedTab"

    /**
     * Header labels are compared as formatted strings, so two instants on the same calendar day
     * give equal text whatever their time of day.
     */
    val headerDateFormat: SimpleDateFormat = SimpleDateFormat("E, MMM d, yyyy", Locale.getDefault())

    private val adapter = AppointmentsAdapter()
    /**
     * Captured in onPause and applied in setupList when the view is recreated, so scroll position
     * survives leaving and returning to the fragment.
     */
    private var llState: Parcelable? = null

    /**
     * Assigned in onViewCreated before the detector is added to the list, so detector never reads
     * it uninitialised.
     */
    private lateinit var detectorCompat: GestureDetectorCompat

    lateinit var touchListener: RecyclerTouchListener
    /**
     * Stays null until setupPermissions runs. While it is null, both permission-gated menu items
     * are shown.
     */
    private var permission: Permission? = null

    @Inject
    lateinit var toolbarTitleManager: ToolbarTitleManager

    /**
     * The flag is true for swipe refresh and false for tab selection. Being a PublishSubject, it
     * drops values sent before the presenter subscribes in onStart.
     */
    private val loadAppointmentsSubject = PublishSubject.create<Pair<Int, Boolean>>()
    /**
     * Survives view recreation because it lives on the fragment, so onViewCreated can reselect the
     * last tab.
     */
    private var selectedTabPosition: Int = 0

    override fun getModules(): Array<Module> = arrayOf(AppointmentsModule(requireActivity()))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are never called for this
        // fragment.
        setHasOptionsMenu(true)
    }

    override fun createPresenter(): AppointmentsListPresenter {
        return scope.getInstance(AppointmentsListPresenter::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val title = getString(R.string.title_appointments)
        toolbarTitleManager.changeTitle(title)
        setupList()
        tabs.addOnTabSelectedListener(tabSelectListener())
        // The tab listener is already attached, so selecting the tab here emits a load. Selecting
        // an already selected tab would only call onTabReselected, which does nothing.
        val tab = tabs.getTabAt(selectedTabPosition)
        if (tab?.isSelected != true) tab?.select()

        openNewCommanderBtn.setOnClickListener { presenter.openNewApp() }
        swipe_refresh.setOnRefreshListener {
            loadAppointmentsSubject.onNext(Pair(tabs?.selectedTabPosition ?: 0, true))
        }
        // Lets the toolbar scroll away while the list scrolls and reappear on any downward scroll.
        // onPause clears these flags again.
        val params = requireActivity().findViewById<Toolbar>(R.id.toolbar).layoutParams as AppBarLayout.LayoutParams
        params.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS or AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
        requireActivity().findViewById<Toolbar>(R.id.toolbar).layoutParams = params

        touchListener = RecyclerTouchListener(list_appointments)
        detectorCompat = GestureDetectorCompat(requireContext(), touchListener)

        // detector forwards every intercepted event to detectorCompat, which feeds touchListener.
        list_appointments.addOnItemTouchListener(detector)

        presenter.permissions()
        presenter.loadOnboardingStatus()
        shop_not_active_card.setOnClickListener {
            val selfOnboardingFragment = SelfOnboardingFragment()
            selfOnboardingFragment.closeAction = {active ->
                presenter.loadOnboardingStatus()
                if (active) showNotification("Congrats! Your shop is now active")
            }
            requireActivity().supportFragmentManager
                    .beginTransaction()
                    .replace(R.id.container_self_onboarding, selfOnboardingFragment)
                    .commit()
        }
    }

    override fun onStart() {
        super.onStart()
        // The initial tab selection in onViewCreated happens before this subscription exists and
        // is lost. The refresh call below loads the current tab anyway.
        openNewCommanderBtn.visibility = if (SquireApplication.isNewCommanderAvailable()) View.VISIBLE else View.GONE
        presenter.subscribeToEvents(loadAppointmentsSubject)
        presenter.refresh(tabs.selectedTabPosition)
    }

    override fun onPause() {
        val params = requireActivity().findViewById<Toolbar>(R.id.toolbar).layoutParams as AppBarLayout.LayoutParams
        // Clears the scroll flags on the shared toolbar so other screens get a fixed toolbar.
        params.scrollFlags = 0
        llState = list_appointments.layoutManager?.onSaveInstanceState()

        super.onPause()
    }

    override fun onStop() {
        presenter.unsubscribeFromEvents()
        super.onStop()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_appointments_list, menu)
        // A null permission or a true flag shows the item. Only an explicit false hides it.
        menu.findItem(R.id.nav_time_block).isVisible = permission?.blockTime != false
        menu.findItem(R.id.nav_create_appt).isVisible = permission?.book != false
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.nav_time_block -> presenter.goTimeBlock()
            R.id.nav_create_appt -> presenter.goCreateAppointment()
        }
        // Returns true for every item, including ones not handled above.
        return true
    }

    /**
     * Decoration index 0 is removed on the assumption that it is the header decoration, the only
     * decoration this fragment adds.
     */
    override fun showPast(appointments: List<ApptListItem>) {

        list_appointments.smoothScrollToPosition(0)

        if (list_appointments.itemDecorationCount > 0)
            list_appointments.removeItemDecorationAt(0)

        if (appointments.isEmpty()) {
            empy_appt_list.visible(true)
        } else {
            empy_appt_list.visible(false)
            list_appointments.addItemDecoration(RecyclerHeadersDecoration(getHeaderAdapter(appointments)))
        }

        adapter.items = appointments.toMutableList()
    }

    override fun showUpcoming(appointments: List<AppointmentDomain>) {
    }

    override fun showError(message: String) {
        showTopMessage(message)
    }

    override fun showLoading(loading: Boolean) {
        swipe_refresh.isRefreshing = loading

    }

    /**
     * Assigns a fresh copy of the shortened list so the adapter's items setter runs. The headers
     * are then rebuilt, since deleting an item shifts every later position.
     */
    override fun notifyDeleted(id: String) {
        adapter.deleteWithId(id)
        val items = adapter.items.toMutableList()
        adapter.items = items

        if (list_appointments.itemDecorationCount > 0)
            list_appointments.removeItemDecorationAt(0)

        if (items.isEmpty()) {
            empy_appt_list.visible(true)
        } else {
            empy_appt_list.visible(false)
            list_appointments.addItemDecoration(RecyclerHeadersDecoration(getHeaderAdapter(items)))
        }
    }

    override fun setupPermissions(permission: Permission) {
        this.permission = permission
        // Forces onCreateOptionsMenu to run again with the new permission values.
        activity?.invalidateOptionsMenu()
    }

    override fun statusLoaded(status: OnboardingStatus) {
        list_appointments.visible(status.isActive)
        shop_not_active_card.visible(!status.isActive)
    }

    override fun openNewCommanderApp(className: Class<*>) {
        startActivity(Intent(requireContext(), className))
        // Finishes the hosting activity, so Back does not return to this list.
        activity?.finish()
    }

    /**
     * When onInterceptTouchEvent returns true, RecyclerView stops passing the gesture to its
     * children and sends the rest to onTouchEvent, which ignores it.
     */
    private val detector = object : RecyclerView.OnItemTouchListener {
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            return detectorCompat.onTouchEvent(e)
        }

        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) = Unit
        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) = Unit

    }

    /**
     * A non-null llState means the view was recreated. The headers are then re-added from the
     * items the adapter already holds, since no new data has arrived yet.
     */
    private fun setupList() {
        val llManager = LinearLayoutManager(requireContext())
        if (null != llState){
            llManager.onRestoreInstanceState(llState)
            list_appointments.addItemDecoration(RecyclerHeadersDecoration(getHeaderAdapter(adapter.items)))
        }

        list_appointments.layoutManager = llManager

        adapter.onClickListener = {
            when (it) {
                is DayDomain -> unblockBlocked(it)
                else -> presenter.goToDetails(it)
            }
        }
        list_appointments.adapter = adapter
    }

    /**
     * Builds the confirmation text from the block's whole-day flag or its time range plus its
     * date. A leading '0' is stripped, so a date string starting with "07" starts with "7".
     */
    fun unblockBlocked(dayDomain: DayDomain) {
        val stringBuilder = StringBuilder("Want to unblock this time?\n\n")
        var date = DateUtils.getDate(dayDomain.day)
        if (date.startsWith('0')) {
            date = date.removeRange(0, 1).toString()
        }
        // Only wholeDay == true reads "Whole day". A null or false flag shows "startTime -
        // endTime".
        val message = stringBuilder.append(if (true == dayDomain.wholeDay) "Whole day" else dayDomain.startTime + " - " + dayDomain.endTime)
                .append(",  " + date)
        val builder: AlertDialog.Builder? = requireContext().let {
            androidx.appcompat.app.AlertDialog.Builder(it)
                    .setTitle("Unblock")
                    .setMessage(message.toString())
                    .setPositiveButton(R.string.yes) { dialogInterface, _ ->
                        presenter.unblockDay(dayDomain, tabs.selectedTabPosition)
                        dialogInterface.dismiss()
                    }
                    .setNegativeButton(R.string.no) { dialogInterface, _ ->
                        dialogInterface.dismiss()
                    }
        }
        builder?.show()
    }

    private fun tabSelectListener(): TabLayout.OnTabSelectedListener {
        return object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                loadAppointmentsSubject.onNext(Pair(tab.position, false))
                selectedTabPosition = tab.position
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }
        }

    }

    /**
     * Today and yesterday strings are computed once per decoration build, so they stay fixed until
     * the next rebuild.
     */
    private fun getHeaderAdapter(appointments: List<ApptListItem>): RecyclerHeadersDecoration.HeaderAdapter {
        val tz = presenter.timezone()
        val todayFormat = headerDateFormat.format(DateUtils.currentDayInTimezone(tz))
        val yesterday = Calendar.getInstance()
        // Starts from the shop's current day, as formatted for today, and steps back one day.
        yesterday.time = headerDateFormat.parse(todayFormat)
        // Calendar rolls across month and year boundaries, so the 1st of a month steps back to the
        // last day of the previous month.
        yesterday.add(Calendar.DAY_OF_MONTH, -1)
        val yesterdayFormat = headerDateFormat.format(yesterday.time)

        return object : RecyclerHeadersDecoration.HeaderAdapter {

            // Position 0 always gets a header, and later items get one only when their day differs
            // from the previous item's. For items on days A, A and B, headers appear at positions
            // 0 and 2.
            override fun hasHeader(position: Int): Boolean {
                if (position == 0) {
                    return true
                }
                val current = appointments[position]
                val previous = appointments[position - 1]
                return current.getDayForTimezone(tz) != previous.getDayForTimezone(tz)
            }

            // Inflates a new header view on every call. Its label is the shop-timezone date of the
            // item, replaced by the today or yesterday string when the formatted texts match.
            override fun getHeaderView(position: Int): View {
                // context!! throws if the header is drawn after the fragment detaches.
                val inflater = LayoutInflater.from(context!!)
                val layout = inflater.inflate(R.layout.recycler_section_header, list_appointments, false)
                val appt = appointments[position]
                val day = appt.getFullTimeForTimezone(tz)
                var dayString = headerDateFormat.format(day)
                if (dayString == todayFormat)
                    dayString = getString(R.string.today_str)
                else if (dayString == yesterdayFormat)
                    dayString = getString(R.string.yesterday_str)
                // Tapping the header of a whole-day block offers to unblock it. touchListener holds
                // one click listener for all headers, which gets the position of the tapped one.
                touchListener.setClickListener { tapped ->
                    val item = appointments[tapped]
                    // Timed blocks and ordinary appointments do nothing on a header tap. Only a
                    // whole-day DayDomain opens the unblock dialog.
                    if (item is DayDomain && item.wholeDay == true) {
                        unblockBlocked(item)
                    }
                }
                val tv = layout.findViewById<TextView>(R.id.header_title)
                tv.text = dayString

                return layout

            }
        }
    }

}
