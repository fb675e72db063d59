/*
 * Shows one customer's contact details and their past appointments, grouped under day headers.
 * onViewCreated reads the customer id that newInstance put in the arguments, asks the presenter
 * for the customer and sets up the list. onStart then requests appointments unless a saved scroll
 * state and adapter items already exist. The presenter answers through showClient and
 * showClientAppointment. The adapter lives as long as the fragment, so its items survive view
 * recreation, while llState carries the scroll position from onPause into the next setupList.
 */
package com.privovik.squirecommander.presentation.clients.view

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.telephony.PhoneNumberUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.privovik.squirecommander.R
import com.privovik.squirecommander.data.entity.Permission
import com.privovik.squirecommander.domain.entity.ApptListItem
import com.privovik.squirecommander.domain.entity.CustomerDomain
import com.privovik.squirecommander.presentation.appointments.list.view.AppointmentsAdapter
import com.privovik.squirecommander.presentation.appointments.list.view.RecyclerHeadersDecoration
import com.privovik.squirecommander.presentation.base.BaseMvpFragment
import com.privovik.squirecommander.presentation.base.ToolbarTitleManager
import com.privovik.squirecommander.presentation.clients.di.ClientsModule
import com.privovik.squirecommander.presentation.clients.presenter.ClientDetailsPresenter
import com.privovik.squirecommander.utils.DateUtils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import javax.inject.Inject

import toothpick.config.Module

class ClientDetailsFragment :
    BaseMvpFragment<ClientDetailsView, ClientDetailsPresenter>(),
    ClientDetailsView {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // requireArguments throws when no arguments were set, and the cast fails when the key is
        // missing, so the fragment must be created through newInstance.
        val customerId: String = requireArguments()[customerIdKey] as String

        presenter.loadClientDetails(customerId)

        setupList()
    }

    private fun setupList() {
        val llm = LinearLayoutManager(requireContext())

        // llState is only non-null after onPause saved it, meaning this is a recreated view. The
        // new RecyclerView has no decorations, so headers are rebuilt from the items the adapter
        // still holds, and the scroll position is restored.
        llState?.let {
            llm.onRestoreInstanceState(it)

            val headerDecoration = RecyclerHeadersDecoration(getHeaderAdapter(adapter.items))

            requireView().findViewById<RecyclerView>(R.id.client_appointments_list)
                .addItemDecoration(headerDecoration)
        }

        // Tapping an appointment hands its itemId to the presenter for navigation.
        adapter.onClickListener = {
            presenter.goToDetails(it.itemId)
        }

        requireView().findViewById<RecyclerView>(R.id.client_appointments_list).layoutManager = llm
        requireView().findViewById<RecyclerView>(R.id.client_appointments_list).adapter = adapter
    }

    override fun onStart() {
        super.onStart()
        // On the first start llState is null, so appointments load. On a return with saved state
        // they load again only if the adapter is empty.
        if (llState == null || adapter.itemCount < 1) {
            val customerId: String = requireArguments()[customerIdKey] as String
            presenter.loadClientPastAppointments(customerId)
        }
    }

    override fun onPause() {
        // Saved before super.onPause while the view still exists; setupList and onStart read it
        // later.
        llState = requireView().findViewById<RecyclerView>(R.id.client_appointments_list).layoutManager?.onSaveInstanceState()
        super.onPause()
    }

    override fun createPresenter(): ClientDetailsPresenter {
        return scope.getInstance(ClientDetailsPresenter::class.java)
    }

    override fun getModules(): Array<Module> = arrayOf(ClientsModule(requireActivity()))

    override fun showClient(customer: CustomerDomain) {
        titleManager.changeTitle(customer.firstName + "'s appointments")

        requireView().findViewById<TextView>(R.id.client_name).text = customer.firstName + " " + customer.lastName
        requireView().findViewById<TextView>(R.id.text_email).text = customer.email

        requireView().findViewById<TextView>(R.id.text_phone).text = PhoneNumberUtils.formatNumber(customer.phone)

        // With a blank phone, both call and message buttons are disabled, so no dial or SMS intent
        // can start with an empty number.
        if (customer.phone.isNotBlank()) {
            requireView().findViewById<ImageButton>(R.id.phone_btn).isEnabled = true
            requireView().findViewById<ImageButton>(R.id.phone_btn).setOnClickListener {
                val intent = Intent(Intent.ACTION_DIAL).apply {
                    data = Uri.parse("tel:" + customer.phone)
                }
                startActivity(intent)
            }
            requireView().findViewById<ImageButton>(R.id.message_btn).isEnabled = true
            requireView().findViewById<ImageButton>(R.id.message_btn).setOnClickListener {
                val intent = Intent(Intent.ACTION_SENDTO).apply {
                    data = Uri.parse("smsto:" + customer.phone)
                }
                startActivity(intent)
            }
        } else {
            requireView().findViewById<ImageButton>(R.id.phone_btn).isEnabled = false
            requireView().findViewById<ImageButton>(R.id.message_btn).isEnabled = false
        }

        if (customer.email.isNotBlank()) {
            requireView().findViewById<ImageButton>(R.id.email_btn).isEnabled = true
            requireView().findViewById<ImageButton>(R.id.email_btn).setOnClickListener {
                val intent = Intent(Intent.ACTION_SENDTO).apply {
                    data = Uri.parse("mailto:" + customer.email)
                }
                // When no app handles mailto, the exception is swallowed and the tap does nothing.
                try {
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                }
            }
        } else {
            requireView().findViewById<ImageButton>(R.id.email_btn).isEnabled = false
        }
    }

    override fun showClientAppointment(appointments: List<ApptListItem>) {
        // An empty result returns early, leaving the current items and headers on screen.
        if (appointments.isEmpty()) {
            return
        }

        requireView().findViewById<RecyclerView>(R.id.client_appointments_list).smoothScrollToPosition(0)

        // Replace the previous header decoration instead of stacking a new one
        if (requireView().findViewById<RecyclerView>(R.id.client_appointments_list).itemDecorationCount > 0) {
            // Index 0 is assumed to be the header decoration, because this fragment adds no other
            // decoration.
            requireView().findViewById<RecyclerView>(R.id.client_appointments_list).removeItemDecorationAt(0)
        }

        adapter.items = appointments.toMutableList()

        // The decoration reads from the list it is given, so it has to be rebuilt whenever
        // adapter.items is replaced, as done here.
        val headerDecor = RecyclerHeadersDecoration(getHeaderAdapter(adapter.items))

        requireView().findViewById<RecyclerView>(R.id.client_appointments_list).addItemDecoration(headerDecor)
    }

    /**
     * Precomputes the formatted strings for today and yesterday in the presenter's timezone.
     * hasHeader marks the first item and every item whose day differs from the one before it. For
     * days Mon, Mon, Tue, headers appear at positions 0 and 2. getHeaderView shows the item's
     * date, or the today or yesterday string when it matches.
     */
    private fun getHeaderAdapter(list: List<ApptListItem>): RecyclerHeadersDecoration.HeaderAdapter {
        val tz = presenter.timezone()
        val today = headerDateFormat.format(DateUtils.currentDayInTimezone(tz))

        val yest = Calendar.getInstance()
        // Starts from the shop's current day, as formatted for today, and steps back one day.
        yest.time = headerDateFormat.parse(today)
        // Calendar.add rolls over months and years, so stepping back from the first of a month
        // gives the last day of the previous month.
        yest.add(Calendar.DATE, -1)

        val yesterday = headerDateFormat.format(yest.time)

        return object : RecyclerHeadersDecoration.HeaderAdapter {
            override fun hasHeader(position: Int): Boolean {
                // Positions past the end of the list get no header, which guards the index access
                // below.
                if (position >= list.size) {
                    return false
                }

                if (position == 0) {
                    return true
                }

                // Days are compared in the same timezone that is used for today and yesterday, so
                // grouping and labels agree.
                return list[position].getDayForTimezone(tz) != list[position - 1].getDayForTimezone(tz)
            }

            override fun getHeaderView(position: Int): View {
                val header = LayoutInflater.from(requireContext())
                    .inflate(R.layout.recycler_section_header, view?.findViewById(R.id.list_appointments), false)
                val apt = list[position]

                // Set up the text view
                val time = apt.getFullTimeForTimezone(tz)

                var monthDay: String? = headerDateFormat.format(time)

                // Both sides come from headerDateFormat, so comparing the strings is the same as
                // comparing calendar days.
                if (monthDay == today) {
                    monthDay = getString(R.string.today_str)
                } else if (monthDay == yesterday) {
                    monthDay = getString(R.string.yesterday_str)
                }

                (header.findViewById(R.id.header_title) as TextView).text = monthDay

                return header
            }
        }
    }

    override fun setupPermissions(permission: Permission) {

    }

    companion object {

        /**
         * The argument key that newInstance writes and that onViewCreated and onStart read.
         */
        private const val customerIdKey = "customerId"

        fun newInstance(customerId: String): ClientDetailsFragment {
            val args = Bundle().apply { putString(customerIdKey, customerId) }
            return ClientDetailsFragment().apply {
                arguments = args
            }
        }
    }

    @Inject
    lateinit var titleManager: ToolbarTitleManager

    /**
     * Scroll state of the layout manager, saved in onPause and restored in setupList. Its presence
     * also tells onStart whether a reload is needed.
     */
    private var llState: Parcelable? = null
    override val layoutRes = R.layout.fragment_old_client_details
    /**
     * Uses the device locale, so header text and the today and yesterday comparison both follow
     * it.
     */
    internal val headerDateFormat = SimpleDateFormat("E, MMM d, yyyy", Locale.getDefault())
    /**
     * Created once per fragment instance, so its items outlive the fragment's view.
     */
    private val adapter = AppointmentsAdapter()
}
