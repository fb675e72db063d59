/*
 * Lets the user pick services for a client, shows the summed cost and tax less any promo discount,
 * and passes the choice to the presenter to book a new appointment or update an existing one. The
 * presenter loads services and reports back through showLoading, showSuccess, showError and
 * successPromo. Taps in the adapter arrive in onServiceChoose, which stores the selection and
 * recalculates the totals. Selection, promo and list scroll state live in fields, so they outlast
 * view recreation. On confirm, the promo is written to shared preferences before navigating.
 */
package com.privovik.squirecommander.presentation.services.view

import android.os.Bundle
import android.os.Parcelable
import android.text.InputType
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.content.SharedPreferences

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager

import com.privovik.squirecommander.R
import com.privovik.squirecommander.app.OldCommander
import com.privovik.squirecommander.app.SquireApplication
import com.privovik.squirecommander.data.entity.Appointment
import com.privovik.squirecommander.data.entity.Service
import com.privovik.squirecommander.domain.entity.CustomerDomain
import com.privovik.squirecommander.domain.interactor.appointments.AppointmentsInteractorImpl
import com.privovik.squirecommander.presentation.base.BaseMvpFragment
import com.privovik.squirecommander.presentation.base.ToolbarTitleManager
import com.privovik.squirecommander.presentation.services.adapter.ChooseServiceAdapter
import com.privovik.squirecommander.presentation.services.adapter.ServiceItemWrapper
import com.privovik.squirecommander.presentation.services.di.ServicesModule
import com.privovik.squirecommander.presentation.services.presenter.ChooseAServicePresenter

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_choose_a_service.*

import toothpick.config.Module

class ChooseAServiceFragment : BaseMvpFragment<ChooseAServiceView, ChooseAServicePresenter>(),
        ChooseAServiceView {

    override val layoutRes = R.layout.fragment_choose_a_service

    @Inject
    lateinit var titleManager: ToolbarTitleManager

    @Inject
    @OldCommander
    lateinit var sharedPrefs: SharedPreferences

    private var adapter = ChooseServiceAdapter()
    /**
     * The adapter callback replaces this set as a whole; while it is empty the confirm button
     * stays disabled.
     */
    private var selectedServices = setOf<ServiceItemWrapper>()
    private var client: CustomerDomain? = null

    /**
     * The list's scroll state, captured in onPause. Once it is non-null, onViewCreated skips
     * loadServices and showSuccess stops preselecting the edited appointment's services.
     */
    private var llState: Parcelable? = null
    /**
     * Non-null only when an existing appointment is being edited. newInstance(appointment) sets it
     * directly, and onCreate reloads it from the id argument after the system recreates the
     * fragment.
     */
    private var updatingAppointment: Appointment? = null

    private var promoCode: String? = null
    /**
     * cost and taxes below are float sums recomputed by calculateCost; promoAmount is set only by
     * successPromo and deletePromo.
     */
    var promoAmount: Int = 0 // cents
    var cost = 0F // cents
    var taxes = 0F // cents

    /**
     * The dp values are converted to pixels on first use and used as padding around the promo
     * input.
     */
    private val marginStartEnd: Float by lazy { TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16F, resources.displayMetrics) }
    private val marginTopBot: Float by lazy { TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8F, resources.displayMetrics) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An instance that the system rebuilds takes the client and the appointment being edited
        // back from its arguments.
        client = arguments?.getSerializable(CLIENT_KEY) as CustomerDomain?
        if (updatingAppointment == null) updatingAppointment = arguments?.getString(APPOINTMENT_ID_KEY)?.let {
            // Takes only the first emission and waits for it on the calling thread; an empty
            // stream makes blockingSingle throw.
            scope.getInstance(AppointmentsInteractorImpl::class.java).getAppointmentById(it).take(1).blockingSingle()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        titleManager.changeTitle(if (client != null) "Choose a service" else "Services")

        setupList()
        choose_selected_btn.setOnClickListener { onSelect() }
        // selectedServices can outlive the view, so the button state is restored from it instead
        // of assumed empty.
        choose_selected_btn.isEnabled = selectedServices.isNotEmpty()
        // only load if list is not restored
        if (llState == null) {
            presenter.loadServices()
        }
        // Redraws the totals from the saved selection and promo when the view is rebuilt.
        calculateCost()
        swipe_refresh.setOnRefreshListener { presenter.loadServices() }

        apply_promo_btn.setOnClickListener { showApplyPromoDialog() }

        val textRes = if (SquireApplication.shopCurrency == "gbp") R.string.GB_minus else R.string.USD_minus
        if (promoAmount > 0) {
            // For example, a promoAmount of 1250 cents shows as 12.5 through the minus-currency
            // format.
            promo_amount_text.text = getString(textRes, promoAmount / 100.0)
        }
        if (promoCode != null) {
            apply_promo_btn.text = promoCode!!.uppercase()
        }
    }

    override fun onPause() {
        // Saved here so that a view rebuilt from the back stack can restore the scroll position
        // and skip the reload.
        llState = service_list.layoutManager?.onSaveInstanceState()
        super.onPause()
    }

    private fun setupList() {
        val manager = LinearLayoutManager(context!!)
        adapter.clickListener = { onServiceChoose(it) }
        // The state is restored on the manager before it is attached, so the list reopens at the
        // saved position.
        if (llState != null) manager.onRestoreInstanceState(llState)

        service_list.layoutManager = manager
        service_list.adapter = adapter
    }

    private fun onServiceChoose(services: Set<ServiceItemWrapper>) {
        selectedServices = services
        choose_selected_btn.isEnabled = selectedServices.isNotEmpty()
        calculateCost()
    }

    /**
     * Sums cost and tax over the current selection, subtracts the promo from cost only, and
     * formats both amounts in the shop currency.
     */
    private fun calculateCost() {
        cost = 0F
        taxes = 0F
        if (selectedServices.isNotEmpty()) {
            selectedServices.forEach {
                cost += it.service.cost
                taxes += it.service.taxAmount
            }
        }
        // The total never goes below zero. A cost of 3000 with a promo of 5000 shows 0. A cost of
        // 5000 with a promo of 1250 gives 3750, which displays as 37.5.
        val total = if (cost - promoAmount <= 0) 0F else cost - promoAmount
        val moneyRes = if (SquireApplication.shopCurrency == "gbp") R.string.GB else R.string.USD
        val taxesRes = if (SquireApplication.shopCurrency == "gbp") R.string.taxes_fees_GB else R.string.taxes_fees
        cost_total.text = getString(moneyRes, total / 100F)
        cost_taxes.text = getString(taxesRes, taxes / 100F)
    }

    private fun showApplyPromoDialog() {
        // The button toggles: once a code is applied, a tap offers to remove it instead of
        // entering a new one.
        if (promoCode != null) { // remove promo
            deletePromo()
            return
        }
        val editText = EditText(context).apply {
            this.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
            this.maxLines = 1
            this.isAllCaps = true
            this.hint = getString(R.string.input_promo_hint)
            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        val container = FrameLayout(requireContext()).apply {
            val start: Int = marginStartEnd.toInt()
            val top: Int = marginTopBot.toInt()
            setPadding(start, top, start, top)
            addView(editText)
        }

        AlertDialog.Builder(context!!)
                .setTitle(R.string.apply_promo_code)
                .setView(container)
                .setPositiveButton(R.string.apply) { dialog, _ ->
                    val text = editText.text.toString()
                    val cost = cost.toInt()
                    // Sends the pre-discount subtotal truncated to whole cents. The client and its
                    // id must be non-null here.
                    presenter.checkPromo(text, cost, client!!.id!!)
                    dialog.dismiss()
                }.setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
                .show()
    }

    private fun deletePromo() {
        AlertDialog.Builder(context!!)
                .setMessage("Do you want to remove \"${promoCode}\"")
                .setPositiveButton(R.string.yes, { dialog, _ ->
                    promoCode = null
                    // Clearing both fields before calculateCost lets the total go back to the
                    // undiscounted sum.
                    promoAmount = 0
                    calculateCost()
                    apply_promo_btn.setText(R.string.apply_promo_code)
                    promo_amount_text.text = ""
                    dialog.dismiss()
                })
                .setNegativeButton(R.string.no, { dialog, _ -> dialog.dismiss() })
                .show()
    }

    private fun onSelect() {
        val services = selectedServices.map { it.service }.toSet()

        // When no promo is applied, the null value removes the "promo" key and promo_amount is
        // written as 0.
        sharedPrefs.edit().putString("promo", promoCode)
                .putInt("promo_amount", promoAmount)
                .apply()

        // The same selection goes to a different presenter path depending on whether an
        // appointment is being edited.
        if (updatingAppointment == null) {
            presenter.goNext(services, client!!)
        } else {
            presenter.goNextUpdating(services, client!!, updatingAppointment!!)
        }
    }

    //region mvp
    override fun createPresenter(): ChooseAServicePresenter = scope.getInstance(ChooseAServicePresenter::class.java)

    override fun getModules(): Array<Module> = arrayOf<Module>(ServicesModule(requireActivity()))

    override fun showLoading(loading: Boolean) {
        swipe_refresh.isRefreshing = loading
    }

    override fun showSuccess(services: List<Service>, allowMultipleSelection: Boolean) {
        // A fresh list invalidates the old selection, so the totals are reset before the new items
        // are shown.
        selectedServices = setOf()
        calculateCost()

        adapter.apply {
            this.allowMultipleSelection = allowMultipleSelection
            setItems(services)
            // The edited appointment's services are preselected only on a first load, not after a
            // restored scroll state. The appointment's service list and each of its services must
            // be non-null.
            if (llState == null && updatingAppointment != null) {
                val ids = updatingAppointment!!.appointmentService!!.map { it.service!!.id }.toSet()
                selectServices(ids)
            }
        }
        choose_selected_btn.isEnabled = selectedServices.isNotEmpty()
    }

    override fun showError(message: String) {
        showTopMessage(message)
    }

    /**
     * Called after the presenter accepts a code. The code is stored in upper case so that the
     * button label and the removal prompt match.
     */
    override fun successPromo(promoAmount: Int, promoCode: String) {
        this.promoAmount = promoAmount // cents
        this.promoCode = promoCode.uppercase()
        val textRes = if (SquireApplication.shopCurrency == "gbp") R.string.GB_minus else R.string.USD_minus
        calculateCost()
        apply_promo_btn.text = promoCode.uppercase()
        promo_amount_text.text = getString(textRes, promoAmount / 100.0)
    }

    //endregion
    companion object {
        private const val CLIENT_KEY = "client"
        private const val APPOINTMENT_ID_KEY = "appointment_id"

        /**
         * Starts a new booking for the given client; with no appointment id, onCreate leaves
         * updatingAppointment null.
         */
        fun newInstance(client: CustomerDomain): ChooseAServiceFragment {
            val fragment = ChooseAServiceFragment()
            fragment.arguments = Bundle().apply { putSerializable(CLIENT_KEY, client) }
            return fragment
        }

        fun newInstance(appointment: Appointment): ChooseAServiceFragment {
            val fragment = ChooseAServiceFragment()
            // Setting the field directly lets onCreate skip the lookup. The id in the arguments is
            // used only when the system recreates the fragment without this field.
            fragment.updatingAppointment = appointment
            fragment.arguments = Bundle().apply {
                putSerializable(CLIENT_KEY, CustomerDomain.fromCustomer(appointment.customer!!))
                putString(APPOINTMENT_ID_KEY, appointment.id)
            }
            return fragment
        }
    }
}
