/*
 * Lets the user pick a day and a time slot for a set of services and a client, then books a new
 * appointment or reschedules an existing one through the presenter. The services, the client and
 * any appointment being edited come in through newInstance, and onCreate rebuilds them from the
 * arguments when they are missing. onViewCreated reads the promo values from shared preferences,
 * sets up both lists and the labels, and asks the presenter for times, which come back through
 * showDates. Picking a day fills the time grid, picking a slot enables the complete button, and
 * completing sends everything to the presenter; a "Yes" in askForConfirmation repeats that call
 * with forceSave set.
 */
package com.privovik.squirecommander.presentation.time.view

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.privovik.squirecommander.R
import com.privovik.squirecommander.app.OldCommander
import com.privovik.squirecommander.app.SquireApplication
import com.privovik.squirecommander.data.entity.Appointment
import com.privovik.squirecommander.data.entity.Service
import com.privovik.squirecommander.data.repository.ServiceRepository
import com.privovik.squirecommander.domain.entity.AvDateDomain
import com.privovik.squirecommander.domain.entity.AvTimeDomain
import com.privovik.squirecommander.domain.entity.CustomerDomain
import com.privovik.squirecommander.domain.interactor.appointments.AppointmentsInteractorImpl
import com.privovik.squirecommander.presentation.base.BaseMvpFragment
import com.privovik.squirecommander.presentation.base.ToolbarTitleManager
import com.privovik.squirecommander.presentation.time.di.TimeBlockModule
import com.privovik.squirecommander.presentation.time.presenter.TimeChoosePresenter
import com.privovik.squirecommander.presentation.time.view.adapter.CalendarAdapter
import com.privovik.squirecommander.presentation.time.view.adapter.TimeGridAdapter
import com.privovik.squirecommander.utils.DateUtils
import com.privovik.squirecommander.utils.visible
import kotlinx.android.synthetic.main.fragment_time_choose.*
import toothpick.config.Module
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject
import android.content.SharedPreferences

class TimechooseFragment : BaseMvpFragment<TimeChooseView, TimeChoosePresenter>(), TimeChooseView {

    @Inject
    lateinit var titleManager: ToolbarTitleManager

    @Inject
    @OldCommander
    lateinit var sharedPrefs: SharedPreferences

    override val layoutRes: Int = R.layout.fragment_time_choose

    /**
     * Formats the header as short weekday, short month, day of month and four-digit year, using
     * the device's default locale.
     */
    private val headerDateFormat = SimpleDateFormat("E, MMM d, yyyy", Locale.getDefault())
    private lateinit var calendarAdapter: CalendarAdapter
    private lateinit var timeAdapter: TimeGridAdapter
    /**
     * Stays null until newInstance or onCreate sets it; loadTimes and setInfoLabel throw if it is
     * still null or empty.
     */
    private var chosenServices: Set<Service>? = null
    private var chosenClient: CustomerDomain? = null
    private var selectedDate: AvDateDomain? = null
    private var selectedTime: AvTimeDomain? = null
    private var updatingAppointment: Appointment? = null
    /**
     * -1 means no interval has been picked, and frequencyChooseCallback shows the choose_frequency
     * label for it.
     */
    private var recurringDaysNum = -1

    private var promoCode: String? = null
    /**
     * Read in the same cent units as Service.cost and subtracted from the total in calculateCost;
     * it is 0 when nothing is stored.
     */
    private var promoAmount: Int = 0

    companion object {
        private const val SERVICE_IDS_KEY = "service_ids"
        private const val CLIENT_KEY = "client"
        private const val APPOINTMENT_ID_KEY = "appointment_id"

        /**
         * The services go into the field for direct use, but the arguments keep only their ids, so
         * onCreate has to look them up again when the field is lost.
         */
        fun newInstance(data: Pair<Set<Service>, CustomerDomain>) = TimechooseFragment().also {
            it.chosenServices = data.first
            it.arguments = Bundle().apply {
                putStringArrayList(SERVICE_IDS_KEY, ArrayList(data.first.map { service -> service.id }))
                putSerializable(CLIENT_KEY, data.second)
            }
        }

        fun newInstance(data: Pair<Set<Service>, CustomerDomain>, appointment: Appointment) =
                TimechooseFragment().also {
                    it.chosenServices = data.first
                    it.updatingAppointment = appointment
                    it.arguments = Bundle().apply {
                        putStringArrayList(SERVICE_IDS_KEY, ArrayList(data.first.map { service -> service.id }))
                        putSerializable(CLIENT_KEY, data.second)
                        putString(APPOINTMENT_ID_KEY, appointment.id)
                    }
                    // The interval is copied only for recurring appointments; otherwise
                    // recurringDaysNum stays at -1.
                    if (appointment.isRecurring) {
                        it.recurringDaysNum = appointment.recurrEveryNumDays
                    }
                }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An instance that the system rebuilds takes the services, the client and the appointment
        // being edited back from its arguments; setReccurring takes the interval from the
        // appointment.
        chosenClient = arguments?.getSerializable(CLIENT_KEY) as CustomerDomain?
        if (chosenServices == null) chosenServices = arguments?.getStringArrayList(SERVICE_IDS_KEY)?.map {
            // blockingGet waits on the calling thread, the main thread here, until the repository
            // returns each service.
            scope.getInstance(ServiceRepository::class.java).getServiceById(it).blockingGet()
        }?.toSet()
        if (updatingAppointment == null) updatingAppointment = arguments?.getString(APPOINTMENT_ID_KEY)?.let {
            // take(1) keeps only the first emission; blockingSingle throws if the stream completes
            // without emitting anything.
            scope.getInstance(AppointmentsInteractorImpl::class.java).getAppointmentById(it).take(1).blockingSingle()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        titleManager.changeTitle(getString(R.string.choose_time))


        // Missing keys give a null code and an amount of 0.
        promoCode = sharedPrefs.getString("promo", null)
        promoAmount = sharedPrefs.getInt("promo_amount", 0)


        // The adapters must be created before loadTimes, because showDates writes into
        // calendarAdapter and lateinit fields throw if they are read before they are set.
        setupDaysList()
        setupTimeGrid()
        setupClickListeners()
        setInfoLabel()
        setReccurring()
        loadTimes()
        calculateCost()
    }

    private fun loadTimes() {
        // Throws a NullPointerException when the services are null or empty, so the !! on the next
        // line cannot fail.
        chosenServices
                ?.takeUnless { it.isEmpty() }
                ?: throw NullPointerException("chosenServices must be set")
        // The total is the sum of all service durations, for example 30 + 45 = 75.
        val duration = chosenServices!!.sumBy { it.duration }

        if (updatingAppointment != null) {
            presenter.loadTimesExclude(duration, updatingAppointment!!.id)
        } else {
            presenter.loadTimes(duration)
        }
    }

    private fun setInfoLabel() {
        var services = ""
        chosenServices
                ?.takeUnless { it.isEmpty() }
                ?: throw NullPointerException("chosenServices must be set")
        // Joins the names as a list in words: [Cut, Shave, Wash] becomes "Cut, Shave and Wash",
        // and a single service becomes just "Cut".
        chosenServices!!.forEachIndexed { index, service ->
            when {
                services.isBlank() -> services += service.name
                index == chosenServices!!.size - 1 -> {
                    services += " and "
                    services += service.name
                }
                else -> {
                    services += ", "
                    services += service.name
                }
            }
        }
        // Throws if no client was passed in the arguments.
        choose_time_info.text = getString(R.string.choose_time_str,
                "${chosenClient!!.firstName} ${chosenClient!!.lastName}", services)
    }

    private fun setReccurring() {
        // For a recurring appointment the checkbox starts checked, and neither the frequency
        // button nor the checkbox gets a listener in this branch.
        if (updatingAppointment?.isRecurring == true) {
            check_repeat.isChecked = true
            recurringDaysNum = updatingAppointment!!.recurrEveryNumDays
        } else {
            freq_btn.setOnClickListener {
                FrequencyDialog.newInstance(this::frequencyChooseCallback)
                        .show(requireFragmentManager(), "frq")
            }

            check_repeat.setOnCheckedChangeListener { _, isChecked ->
                freq_btn.visible(isChecked)
            }
        }

        // Sets the starting visibility, because the change listener only fires on later toggles.
        freq_btn.visible(check_repeat.isChecked)
        // Refreshes the button label from the current interval; -1 shows choose_frequency.
        frequencyChooseCallback(recurringDaysNum)
    }

    private fun frequencyChooseCallback(days: Int) {
        // Only 7, 14, 21 and 28 have their own labels; any other value, such as 10, shows
        // choose_frequency but is still stored.
        freq_btn.text = getString(when (days) {
            7 -> R.string.week
            14 -> R.string.week_2
            21 -> R.string.week_3
            28 -> R.string.week_4
            else -> R.string.choose_frequency
        })
        recurringDaysNum = days
    }

    private fun calculateCost() {
        // Returns without showing a cost when the services are null; costs are summed as float
        // cents.
        val totalCents = chosenServices?.fold(0F, { acc, service -> acc + service.cost }) ?: return
        val taxesCents = chosenServices!!.map { it.taxAmount }.fold(0F) { acc, i -> acc + i}

        // The result is the total after the promo. For example, a total of 2500 with a promo of
        // 500 gives 2000, while a promo of 3000 is larger than the total and gives 0.
        val discount = when {
            promoAmount.toFloat() > totalCents -> 0F
            else -> totalCents - promoAmount
        }

        // The pound strings are used only when the shop currency is exactly "gbp"; any other value
        // uses the dollar strings.
        val gb = SquireApplication.shopCurrency == "gbp"

        // Dividing by 100 turns cents into display units, so 2000 is shown as 20.0.
        cost_total_t.text = getString(if (gb) R.string.GB else R.string.USD, discount / 100F)
        cost_taxes_t.text = getString(if (gb) R.string.taxes_fees_GB else R.string.taxes_fees, taxesCents / 100F)
    }

    override fun getModules(): Array<Module> {
        return arrayOf(TimeBlockModule(requireActivity()))
    }

    override fun createPresenter(): TimeChoosePresenter {
        return scope.getInstance(TimeChoosePresenter::class.java)
    }

    private fun setupDaysList() {
        val lm = LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.HORIZONTAL
            isAutoMeasureEnabled = true
        }
        days_list.layoutManager = lm
        calendarAdapter = CalendarAdapter { onDateChangeListener(it) }
        days_list.adapter = calendarAdapter
    }

    private fun setupTimeGrid() {
        val lm = GridLayoutManager(context, 4).apply {
            isAutoMeasureEnabled = true
        }
        times_list.layoutManager = lm
        // The grid starts empty with no selection, and slots are shown in the time zone the
        // presenter provides.
        timeAdapter = TimeGridAdapter(emptyList(), null, this::onTimeSelect,
                TimeZone.getTimeZone(presenter.getTimeZoneString()), false)
        times_list.adapter = timeAdapter
    }

    private fun setupClickListeners() {
        complete_btn.setOnClickListener {
            completeAppointment(forceSave = false)
        }
    }

    /**
     * The spinner and the content always have opposite visibility.
     */
    override fun showLoading(loading: Boolean) {
        progress.visible(loading)
        time_block_content.visible(!loading)
    }

    override fun showError(message: String) {
        showTopMessage(message)
    }

    override fun showDates(dates: List<AvDateDomain>) {
        calendarAdapter.setItems(dates)

        // A local copy lets the compiler smart-cast the mutable field inside the block.
        val updatingAppointment = updatingAppointment
        if (updatingAppointment != null) {
            // Shift the appointment into the shop's time zone and truncate it to the start of that day
            val timeZone = TimeZone.getTimeZone(updatingAppointment.shop?.timezone ?: "UTC")
            val calendar = Calendar.getInstance().apply {
                // The offset is added first, and the fields are then zeroed in the device's
                // default zone. With a device in UTC and a shop at +2 h, an appointment at 23:00
                // UTC moves to 01:00 and is cut back to midnight of the next day.
                time = Date(updatingAppointment.dateTime.time + timeZone.getOffset(updatingAppointment.dateTime.time))
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }

            // Matching uses exact millisecond equality, so the day timestamps must be midnights
            // computed the same way.
            val datetimeFound = dates.find { it.day.time == calendar.timeInMillis }
            if (datetimeFound != null) {
                // The flag is set on the shared slot object before the date is selected, so the
                // adapter already sees it as selected.
                val timeFound = datetimeFound.times.find { it.time == updatingAppointment.dateTime }
                timeFound?.isSelected = true
                calendarAdapter.selectItem(datetimeFound)
            } else {
                showTopMessage("Failed to find date")
            }
        } else {
            // A new booking starts on the first available date; an empty list leaves no date
            // selected and the time grid empty.
            if (dates.isNotEmpty()) {
                calendarAdapter.selectItem(dates[0])
            }
        }
    }

    /**
     * The dialog cannot be dismissed without tapping OK, and OK finishes the host activity.
     */
    override fun successUpdate(appointment: Appointment) {
        AlertDialog.Builder(context!!)
                .setMessage("Appointment has been updated.")
                .setPositiveButton(R.string.ok) { dialog, _ ->
                    dialog.dismiss()
                    activity?.finish()
                }
                .setCancelable(false)
                .show()
    }

    override fun askForConfirmation() {
        AlertDialog.Builder(context!!)
                .setTitle("Heads up!")
                .setMessage("This appointment is being scheduled or rescheduled outside of normal working hours or over a previously blocked time. If you want to proceed tap \"YES\"")
                .setPositiveButton("Yes") { dialog, _ ->
                    dialog.dismiss()
                    // Repeats the same booking from the current selection fields, this time with
                    // forceSave set to true.
                    completeAppointment(forceSave = true)
                }
                .setNegativeButton("No") { dialog, _ ->
                    dialog.dismiss()
                }
                .show()
    }

    private fun showTimes(times: List<AvTimeDomain>, selected: AvTimeDomain? = null) {
        timeAdapter.setItems(times)
        // The empty-state message is shown only when the chosen day has no slots.
        empty_time_message.visible(times.isEmpty())
    }

    private fun completeAppointment(forceSave: Boolean) {
        // Both a day and a slot must be chosen; onTimeSelect sets selectedTime back to null when
        // the grid reports no selection.
        if (selectedDate == null || selectedTime == null) {
            showTopMessage("Please choose appointment date/time.")
            return
        }

        val isRecurring = check_repeat.isChecked
        // Only the selected slot is used for the date and time; selectedDate only serves as the
        // check above.
        val dateTimeStr = DateUtils.dateToString(selectedTime!!.time)
        // When repeat is checked but no frequency was picked, -1 is sent as the interval.
        val recurDays = if (isRecurring) recurringDaysNum else null

        val updatingApp = updatingAppointment
        if (updatingApp != null) {
            presenter.updateAppointment(updatingApp.id, chosenClient!!, chosenServices!!,
                    dateTimeStr, isRecurring, recurDays, forceSave)
        } else {
            presenter.completeAppointment(chosenClient!!, chosenServices!!, dateTimeStr, isRecurring, recurDays, forceSave)
        }

    }

    private fun onDateChangeListener(date: AvDateDomain) {
        selectedDate = date
        full_date_text.text = headerDateFormat.format(date.day)
        showTimes(date.times)
    }

    private fun onTimeSelect(selected: AvTimeDomain?) {
        selectedTime = selected
        // The complete button is enabled only while a slot is selected.
        complete_btn.isEnabled = selected != null
    }

}
