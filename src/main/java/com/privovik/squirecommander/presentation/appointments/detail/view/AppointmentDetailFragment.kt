/*
 * Shows one appointment's details (service, customer, shop, date and time in the shop's time zone,
 * money totals) and sets up up to three action buttons that depend on the appointment's state and
 * the user's permissions. In onStart the presenter is asked for permissions and then for the
 * appointment; it answers through setupPermissions and showAppointment. showAppointment fills the
 * views, colours and labels the total, and wires the buttons and contact dialog. Any
 * permission-gated control rendered while permissions is still null stays hidden. Charging runs
 * ChargeDialog, then chargeDialogCallback, then sometimes TipDialog and tipCallback, with
 * paymentMethod carrying the chosen method between those steps.
 */
package com.privovik.squirecommander.presentation.appointments.detail.view

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.privovik.squirecommander.R
import com.privovik.squirecommander.app.SquireApplication
import com.privovik.squirecommander.data.entity.Appointment
import com.privovik.squirecommander.data.entity.PermissionsHolder
import com.privovik.squirecommander.domain.entity.CustomerDomain
import com.privovik.squirecommander.presentation.appointments.detail.presenter.AppointmentDetailsPresenter
import com.privovik.squirecommander.presentation.appointments.di.AppointmentsModule
import com.privovik.squirecommander.presentation.base.BaseMvpFragment
import com.privovik.squirecommander.presentation.base.ToolbarTitleManager
import com.privovik.squirecommander.utils.isHidden
import com.privovik.squirecommander.utils.visible
import com.privovik.squirecommander.utils.visibleGone
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject
import toothpick.config.Module

class AppointmentDetailFragment : BaseMvpFragment<AppointmentDetailView, AppointmentDetailsPresenter>(), AppointmentDetailView {

    companion object {
        /**
         * Bundle key under which newInstance stores the appointment id that onStart later reads.
         */
        const val ID_KEY = "appointment_id"

        /**
         * The id and the after-creation flag both go into the arguments Bundle, so they survive
         * fragment recreation. The field assignment is overwritten from the arguments in
         * onViewCreated.
         */
        fun newInstance(id: String, afterCreating: Boolean = false): AppointmentDetailFragment {
            val fragment = AppointmentDetailFragment()
            val args = Bundle()
            args.putString(ID_KEY, id)
            fragment.arguments = args
            fragment.afterCreating = afterCreating
            // Writes to the same Bundle object already set as arguments, so the flag still reaches
            // the fragment.
            args.putBoolean("after_creating", afterCreating)
            return fragment
        }
    }

    override val layoutRes: Int
        get() = R.layout.fragment_appt_details

    /**
     * Resolved on first use through context!!, so these colours must first be read while the
     * fragment is attached. Each is then cached for the fragment's lifetime.
     */
    private val black by lazy { ContextCompat.getColor(context!!, android.R.color.black) }
    private val blue by lazy { ContextCompat.getColor(context!!, R.color.blue) }
    private val red by lazy { ContextCompat.getColor(context!!, R.color.oldColorError) }
    private val green by lazy { ContextCompat.getColor(context!!, R.color.green) }
    private val accent by lazy { ContextCompat.getColor(context!!, R.color.oldColorAccent) }

    @Inject
    lateinit var titleManager: ToolbarTitleManager

    /**
     * Set by showAppointment; the button handlers below dereference it with !!, relying on the
     * buttons being wired only after it is assigned.
     */
    private var appointment: Appointment? = null
    /**
     * Holds "cash" or "card" between showing TipDialog and receiving tipCallback, and is cleared
     * afterwards.
     */
    private var paymentMethod: String? = null
    /**
     * When true, configureActions shows only the Done action, whatever the appointment's state.
     */
    private var afterCreating = false
    /**
     * Null until setupPermissions runs; every permission check falls back to false, hiding the
     * control.
     */
    private var permissions: PermissionsHolder? = null


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        titleManager.changeTitle(getString(R.string.appt_details))
        // Missing arguments or a missing flag both give false.
        afterCreating = arguments?.getBoolean("after_creating") ?: false

        // Hides the up arrow so the just-created appointment is left only through Done; this
        // assumes an AppCompatActivity with a support action bar, otherwise the casts or !! throw.
        if (afterCreating) {
            (activity as AppCompatActivity).supportActionBar!!.setDisplayHomeAsUpEnabled(false)
        }

    }

    override fun onStart() {
        super.onStart()
        // Throws if the fragment was created without an id, so newInstance is the expected entry
        // point.
        val id = arguments?.getString(ID_KEY)!!
        // Permissions are requested first so they are more likely to be stored before
        // showAppointment builds the buttons.
        presenter.permissions()
        presenter.loadAppointment(id)
    }

    /**
     * Requires customer and shop to be non-null; the !! on customer_name and name_shop throw
     * before any later null-safe access is reached.
     */
    override fun showAppointment(appt: Appointment) {
        this.appointment = appt
        view!!.findViewById<TextView>(R.id.service_name).text = appt.selectedServiceString()
        view!!.findViewById<TextView>(R.id.customer_name).text = appt.customer!!.fullname()
        view!!.findViewById<TextView>(R.id.name_shop).text = appt.shop!!.name
        // A shop without a time zone is shown in UTC; an unrecognised ID makes
        // TimeZone.getTimeZone fall back to GMT.
        val tag = appt.shop?.timezone ?: "UTC"
        val shopTimeZone = TimeZone.getTimeZone(tag)
        val dateFormatter = SimpleDateFormat("MMMM d, yyyy", Locale.getDefault())
        dateFormatter.timeZone = shopTimeZone
        val date = dateFormatter.format(Date(appt.dateTime.time))
        // Produces the long date followed by the start-end range, in the form "month day, year
        // h:mm a - h:mm a".
        view!!.findViewById<TextView>(R.id.time_text).text = "$date ${calculateApptTimeString(appt)}"

        // Any currency other than "gbp", including null, uses the USD format string.
        val amount = if (SquireApplication.shopCurrency == "gbp") R.string.GB else R.string.USD

        // Amounts are stored in minor units and divided by 100 before formatting; for example 2550
        // becomes 25.5 and is passed to the currency format.
        view!!.findViewById<TextView>(R.id.cost_sale).text =
                getString(amount, appt.totalCostNoTaxesAndDiscount / 100f)
        view!!.findViewById<TextView>(R.id.tip).text =
                getString(amount, appt.tipAmount / 100f)
        view!!.findViewById<TextView>(R.id.taxes).text =
                getString(amount, appt.taxTotal / 100f)
        // This resets the total text on every call, which is why configureColorsAndInfoText can
        // prefix it without prefixes piling up on reloads.
        view!!.findViewById<TextView>(R.id.total).text =
                getString(amount, appt.finalCost / 100f)
        // The discount text is still filled when the container is gone, so it is ready if the flag
        // changes.
        visibleGone(view!!.findViewById(R.id.discounts_container), appt.shouldShowPromoDiscount)
        view!!.findViewById<TextView>(R.id.discounts).text = getString(amount, appt.promoTotal / 100.0)
        // The refund row appears only when something was actually refunded (amount above zero).
        visibleGone(view!!.findViewById<View>(R.id.refunds_container), appt.refundedAmount > 0)
        view!!.findViewById<TextView>(R.id.refunded).text =
                getString(amount, appt.refundedAmount / 100f)

        configureColorsAndInfoText(appt)
        configureActions(appt)

        // With no customer the contact button holder keeps whatever visibility it had.
        appt.customer?.let {
            if (it.email.isNullOrBlank() && it.phone.isNullOrBlank()) {
                // no contact info
                visible(view!!.findViewById(R.id.contact_btn_holder), false)
            } else {
                // The contact button needs the clients view permission; without loaded permissions
                // it stays hidden.
                val visible = permissions?.clients?.view ?: false
                visible(view!!.findViewById(R.id.contact_btn_holder), visible)
                // The dialog is built once per showAppointment with the customer's phone and
                // email; its callback turns the chosen channel into a dial, SMS or mailto intent.
                val contactModal = ContactDialog.newInstance({ type, data ->
                    val intent = when (type) {
                        ContactDialog.Type.CALL -> Intent(
                                Intent.ACTION_DIAL,
                                Uri.parse("tel:$data")
                        )

                        ContactDialog.Type.TEXT -> Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("sms:$data")
                        )

                        ContactDialog.Type.EMAIL -> Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$data"))
                    }

                    // If no installed app handles the intent, the exception is swallowed and the
                    // tap does nothing.
                    try {
                        startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                    }
                },
                        it.phone,
                        it.email
                )
                // Each tap shows the same dialog instance under the "contact" tag.
                view!!.findViewById<Button>(R.id.contact_btn).setOnClickListener {
                    contactModal.show(requireFragmentManager(), "contact")
                }
            }
        }
    }

    /**
     * Colours the total by state: green for paid, blue for booked, red for refunded or failed. Any
     * other state, such as "cancelled", keeps the layout's colour.
     */
    private fun configureColorsAndInfoText(appt: Appointment) {
        when (appt.state.id) {
            "paid", "paid+cancelled" -> {
                view!!.findViewById<TextView>(R.id.total).setTextColor(green)
            }

            "booked" -> view!!.findViewById<TextView>(R.id.total).setTextColor(blue)

            "refunded", "refunded+cancelled", "failed" -> {
                view!!.findViewById<TextView>(R.id.total).setTextColor(red)
                val amount = if (SquireApplication.shopCurrency == "gbp") R.string.GB else R.string.USD
                // Rewrites the total with the same finalCost text already set in showAppointment.
                view!!.findViewById<TextView>(R.id.total).text = getString(amount, appt.finalCost / 100f)
            }
        }

        // add special labels
        if (appt.payment?.paymentType == "cash") {
            // Prefixes "C " for cash payments and "P " for reader payments; other or missing
            // payment types leave the total unchanged.
            view!!.findViewById<TextView>(R.id.total).let {
                it.text = "C ${it.text}"
            }
        } else if (appt.payment?.paymentType == "reader") {
            view!!.findViewById<TextView>(R.id.total).let {
                it.text = "P ${it.text}"
            }
        }

    }

    /**
     * Conditions are checked in order, so afterCreating wins over every state. "failed" shares the
     * booked buttons, and an unmatched state leaves the buttons as the layout or an earlier call
     * left them.
     */
    private fun configureActions(appt: Appointment) {
        when {
            afterCreating -> afterCreatingActions()
            appt.state.id == "paid" -> paidActions()
            appt.state.id == "booked" || appt.state.id == "failed" -> bookedNoPayActions()
            appt.state.id == "refunded" -> refundedActions()
            appt.state.id == "cancelled" -> cancelledActions()
            appt.state.id == "paid+cancelled" || appt.state.id == "refunded+cancelled" -> bookAgainActions()
        }
    }

    /**
     * Cancel and Modify need appointment modify rights; Charge needs register view rights.
     */
    private fun bookedNoPayActions() {
        // cancel
        visibleGone(view!!.findViewById(R.id.action_1), permissions?.appointments?.modify ?: false)
        // charge
        visibleGone(view!!.findViewById(R.id.action_2), permissions?.register?.view ?: false)
        // modify
        visibleGone(view!!.findViewById(R.id.action_3), permissions?.appointments?.modify ?: false)
        // divider
        val actionNoPermission = isHidden(view!!.findViewById(R.id.action_1)) &&
                isHidden(view!!.findViewById(R.id.action_2)) &&
                isHidden(view!!.findViewById(R.id.action_3))

        view!!.findViewById<Button>(R.id.action_1).text = "Cancel"
        view!!.findViewById<Button>(R.id.action_2).text = "Charge"
        view!!.findViewById<Button>(R.id.action_3).text = "Modify"
        view!!.findViewById<Button>(R.id.action_1).setTextColor(black)
        view!!.findViewById<Button>(R.id.action_2).setTextColor(accent)
        view!!.findViewById<Button>(R.id.action_3).setTextColor(black)
        // When none of the three actions is permitted, both separators and the divider are hidden,
        // so no empty button bar is left behind.
        visibleGone(view!!.findViewById(R.id.d_1), !actionNoPermission)
        visibleGone(view!!.findViewById(R.id.d_2), !actionNoPermission)
        visible(view!!.findViewById(R.id.divider), !actionNoPermission)

        view!!.findViewById<Button>(R.id.action_1).setOnClickListener { cancel() }
        view!!.findViewById<Button>(R.id.action_2).setOnClickListener { charge() }
        view!!.findViewById<Button>(R.id.action_3).setOnClickListener { goUpdate() }
    }

    /**
     * Unlike the booked case, both separators are always shown and the divider is not touched,
     * even when no action is permitted.
     */
    private fun paidActions() {
        // cancel
        visibleGone(view!!.findViewById(R.id.action_1), permissions?.appointments?.modify ?: false)
        // refund
        visibleGone(view!!.findViewById(R.id.action_2), permissions?.register?.view ?: false)
        // modify
        visibleGone(view!!.findViewById(R.id.action_3), permissions?.appointments?.modify ?: false)

        view!!.findViewById<Button>(R.id.action_1).text = "Cancel"
        view!!.findViewById<Button>(R.id.action_2).text = "Refund"
        view!!.findViewById<Button>(R.id.action_3).text = "Modify"
        view!!.findViewById<Button>(R.id.action_1).setTextColor(black)
        view!!.findViewById<Button>(R.id.action_2).setTextColor(red)
        view!!.findViewById<Button>(R.id.action_3).setTextColor(black)
        visibleGone(view!!.findViewById(R.id.d_1), true)
        visibleGone(view!!.findViewById(R.id.d_2), true)

        view!!.findViewById<Button>(R.id.action_1).setOnClickListener { cancel() }
        view!!.findViewById<Button>(R.id.action_2).setOnClickListener { refund() }
        view!!.findViewById<Button>(R.id.action_3).setOnClickListener { goUpdate() }
    }

    /**
     * action_3 is hidden but its earlier text and listener are left in place.
     */
    private fun cancelledActions() {
        // book again
        visibleGone(view!!.findViewById(R.id.action_1), permissions?.appointments?.modify ?: false)
        // charge
        visibleGone(view!!.findViewById(R.id.action_2), permissions?.register?.view ?: false)
        // empty
        visibleGone(view!!.findViewById(R.id.action_3), false)

        view!!.findViewById<Button>(R.id.action_1).text = "Book again"
        view!!.findViewById<Button>(R.id.action_2).text = "Charge"
        view!!.findViewById<Button>(R.id.action_1).setTextColor(black)
        view!!.findViewById<Button>(R.id.action_2).setTextColor(accent)
        visibleGone(view!!.findViewById(R.id.d_1), true)
        visibleGone(view!!.findViewById(R.id.d_2), false)

        view!!.findViewById<Button>(R.id.action_1).setOnClickListener { bookAgain() }
        view!!.findViewById<Button>(R.id.action_2).setOnClickListener { charge() }
    }

    /**
     * Both visible actions need appointment modify rights; only one separator is shown because
     * action_3 is hidden.
     */
    private fun refundedActions() {
        // book again
        visibleGone(view!!.findViewById(R.id.action_1), permissions?.appointments?.modify ?: false)
        // cancel
        visibleGone(view!!.findViewById(R.id.action_2), permissions?.appointments?.modify ?: false)
        // empty
        visibleGone(view!!.findViewById(R.id.action_3), false)

        view!!.findViewById<Button>(R.id.action_1).text = "Book again"
        view!!.findViewById<Button>(R.id.action_2).text = "Cancel"
        view!!.findViewById<Button>(R.id.action_1).setTextColor(black)
        view!!.findViewById<Button>(R.id.action_2).setTextColor(black)
        visibleGone(view!!.findViewById(R.id.d_1), true)
        visibleGone(view!!.findViewById(R.id.d_2), false)

        view!!.findViewById<Button>(R.id.action_1).setOnClickListener { bookAgain() }
        view!!.findViewById<Button>(R.id.action_2).setOnClickListener { cancel() }
    }

    /**
     * Used for cancelled appointments that were paid or refunded; only a single Book again button
     * can appear.
     */
    private fun bookAgainActions() {
        // book again
        visibleGone(view!!.findViewById(R.id.action_1), permissions?.appointments?.modify ?: false)
        // empty
        visibleGone(view!!.findViewById(R.id.action_2), false)
        visibleGone(view!!.findViewById(R.id.action_3), false)

        view!!.findViewById<Button>(R.id.action_1).text = "Book again"
        view!!.findViewById<Button>(R.id.action_1).setTextColor(black)
        visibleGone(view!!.findViewById(R.id.d_1), false)
        visibleGone(view!!.findViewById(R.id.d_2), false)

        view!!.findViewById<Button>(R.id.action_1).setOnClickListener { bookAgain() }
    }

    /**
     * Done is shown without any permission check and closes the whole activity.
     */
    private fun afterCreatingActions() {
        // done
        visibleGone(view!!.findViewById(R.id.action_1), true)
        // empty
        visibleGone(view!!.findViewById(R.id.action_2), false)
        visibleGone(view!!.findViewById(R.id.action_3), false)

        view!!.findViewById<Button>(R.id.action_1).text = getString(R.string.done)
        view!!.findViewById<Button>(R.id.action_1).setTextColor(black)
        visibleGone(view!!.findViewById(R.id.d_1), false)
        visibleGone(view!!.findViewById(R.id.d_2), false)

        view!!.findViewById<Button>(R.id.action_1).setOnClickListener { activity?.finish() }
    }

    private fun goUpdate() {
        // Passes the loaded appointment so the presenter can open the edit flow.
        presenter.goUpdate(appointment!!)
    }

    private fun bookAgain() {
        // Leaves this screen first, then hands the presenter the appointment's customer; this
        // needs a non-null customer.
        activity?.onBackPressed()
        presenter.bookAgain(CustomerDomain.fromCustomer(appointment!!.customer!!))
    }

    /**
     * Only stores the permissions; buttons already built are not re-evaluated until the next
     * showAppointment.
     */
    override fun setupPermissions(permissions: PermissionsHolder) {
        this.permissions = permissions
    }

    override fun showLoading(loading: Boolean) {
        visible(view!!.findViewById(R.id.progress_view), loading)
    }

    /**
     * Yes cancels only this appointment (false); the neutral "Cancel all" is added only for
     * recurring appointments and passes true.
     */
    private fun cancel() {
        val builder = AlertDialog.Builder(context!!)
                .setMessage("Do you want to cancel this appointment?")
                .setNegativeButton("No") { dialog, _ ->
                    dialog.dismiss()
                }
                .setPositiveButton("Yes") { dialog, _ ->
                    dialog.dismiss()
                    presenter.cancel(appointment!!.id, false)
                }
        if (appointment!!.isRecurring) {
            builder.setNeutralButton("Cancel all") { dialog, _ ->
                dialog.dismiss()
                presenter.cancel(appointment!!.id, true)
            }
        }
        builder.create().show()
    }

    private fun refund() {
        // Refunds the appointment's maximum refundable amount straight away, with no confirmation
        // or amount prompt.
        presenter.refund(appointment!!.id, appointment!!.maxRefundAmount)
    }

    private fun charge() {
        // The dialog reports the chosen charge type through chargeDialogCallback.
        val modal = ChargeDialog.newInstance(::chargeDialogCallback)
        modal.show(requireFragmentManager(), "charge")
    }

    // chargeType: 0 = cash, 1 = card
    private fun chargeDialogCallback(chargeType: Int) {
        // Cash goes through TipDialog only when the shop allows cash tips; otherwise it is charged
        // at once with no tip. Card always asks for a tip, and other values are ignored.
        when (chargeType) {
            0 -> {
                if (appointment?.shop?.cashTipsEnabled == true) {
                    TipDialog.newInstance(appointment!!, ::tipCallback).show(requireFragmentManager(), "tip")
                    // Set after show() is called, but tipCallback only runs on a later user
                    // action, so the value is in place by then.
                    paymentMethod = "cash"
                } else {
                    presenter.chargeWithCash(appointment!!.id)
                }
            }

            1 -> {
                TipDialog.newInstance(appointment!!, ::tipCallback).show(requireFragmentManager(), "tip")
                paymentMethod = "card"
            }
        }
    }

    private fun tipCallback(amount: Int) {
        // Defaults to "card" if no method was recorded, then clears the method so a later tip
        // cannot reuse it.
        presenter.setTip(appointment!!.id, amount, paymentMethod ?: "card")
        paymentMethod = null
    }

    override fun showError(message: String) {
        // Errors are shown only as a top message; the current view contents stay as they are.
        showTopMessage(message)
    }


    /**
     * Formats start and end in the shop's time zone. For example, a 14:00 start with a 45-minute
     * duration gives "2:00 PM - 2:45 PM" in an English locale; an end past midnight shows only the
     * time.
     */
    private fun calculateApptTimeString(appt: Appointment): String {
        val tag = appt.shop?.timezone ?: "UTC"
        val shopTimeZone = TimeZone.getTimeZone(tag)
        val dateFormatter = SimpleDateFormat("h:mm a", Locale.getDefault())
        dateFormatter.timeZone = shopTimeZone

        val time = Calendar.getInstance()
        time.time = appt.dateTime
        val startString = dateFormatter.format(time.time)
        // duration is taken as minutes and added to a copy of the start time, so appt.dateTime
        // itself is not changed.
        time.add(Calendar.MINUTE, appt.duration)
        val endString = dateFormatter.format(time.time)
        return "$startString - $endString"
    }

    override fun getModules(): Array<Module> {
        // Supplies the activity-bound module from which this fragment's DI scope resolves its
        // dependencies.
        return arrayOf(AppointmentsModule(requireActivity()))
    }

    override fun createPresenter(): AppointmentDetailsPresenter {
        // The presenter comes from the DI scope rather than being constructed here.
        return scope.getInstance(AppointmentDetailsPresenter::class.java)
    }
}
