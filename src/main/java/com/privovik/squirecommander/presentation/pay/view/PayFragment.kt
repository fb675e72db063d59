/*
 * Hosts the card entry form for one payment, either an appointment charge or a custom amount, and
 * hands the entered card to PayPresenter from the options menu. The presenter answers through the
 * PayView methods. When it asks for authorization, the fragment starts Stripe's next action, and
 * the intent result that arrives in onActivityResult goes back to the presenter's capture.
 * payObject must be set before this, either by a newInstance factory or, after the system rebuilds
 * the fragment, from its arguments in onCreate.
 */
package com.privovik.squirecommander.presentation.pay.view

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import com.privovik.squirecommander.R
import com.privovik.squirecommander.data.entity.Appointment
import com.privovik.squirecommander.domain.entity.Payment
import com.privovik.squirecommander.domain.interactor.appointments.AppointmentsInteractor
import com.privovik.squirecommander.presentation.base.BaseMvpFragment
import com.privovik.squirecommander.presentation.base.ToolbarTitleManager
import com.privovik.squirecommander.presentation.pay.di.PayModule
import com.privovik.squirecommander.presentation.pay.presenter.PayPresenter
import com.privovik.squirecommander.utils.visible
import com.stripe.android.ApiResultCallback
import com.stripe.android.PaymentIntentResult
import com.stripe.android.Stripe
import com.stripe.android.model.StripeIntent
import com.stripe.android.view.CardMultilineWidget
import toothpick.config.Module
import javax.inject.Inject

class PayFragment : BaseMvpFragment<PayView, PayPresenter>(), PayView {

    @Inject
    lateinit var stripe: Stripe

    @Inject
    lateinit var titleManager: ToolbarTitleManager

    override val layoutRes = R.layout.fragment_pay_appointment

    /**
     * Set by the newInstance factories. An instance that the system rebuilds takes it back from its
     * arguments, loading the appointment again by its id.
     */
    private lateinit var payObject: PayObject

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only an instance rebuilt by the system arrives here with payObject unset. An appointment
        // id in the arguments means the appointment is loaded again, blocking until its first
        // emitted value arrives; no id means a custom charge whose amount is read back from the
        // arguments.
        if (!::payObject.isInitialized) payObject = requireArguments().getString(APPOINTMENT_ID_KEY)?.let {
            PayObject.PayAppointment(scope.getInstance(AppointmentsInteractor::class.java).getAppointmentById(it).take(1).blockingSingle())
        } ?: PayObject.CustomCharge(requireArguments().getDouble(AMOUNT_KEY))
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        titleManager.changeTitle(getString(R.string.pay_title))
    }

    override fun onPause() {
        hideSoftKeyboard()
        super.onPause()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_pay, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.process_payment -> {
                val cardMultilineWidget: CardMultilineWidget? = view?.findViewById(R.id.card_input)
                // The widget yields null when it cannot build a card from the input; the user is
                // then told and false is returned. Otherwise the payment starts, and true is
                // returned for this and every other item.
                val card = cardMultilineWidget!!.card
                if (card == null) {
                    showTopMessage("Fill correct card data.")
                    return false
                } else {
                    presenter.process(payObject, card)
                    hideSoftKeyboard()
                }
            }
            else -> {

            }
        }
        return true
    }

    override fun createPresenter(): PayPresenter =
        scope.getInstance(PayPresenter::class.java)

    override fun getModules(): Array<Module> {
        return arrayOf(
            PayModule(requireActivity())
        )
    }

    override fun showLoading(loading: Boolean) {
        view?.findViewById<View>(R.id.progress_view)!!.visible(loading)
    }

    override fun success() {
        // Reached only for charges without an appointment whose order needed no authorization; the
        // toast is shown before the screen exits.
        Toast.makeText(context!!, "Charged successfully", Toast.LENGTH_LONG).show()
        presenter.exit()
    }

    override fun showError(message: String) {
        showTopMessage(message)
    }

    override fun requestAuthorization(payment: Payment.Request) {
        // Without a client secret no next action is started, and nothing more happens for this
        // payment.
        payment.paymentIntentSecret?.let {
            stripe.handleNextActionForPayment(this, it)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        stripe.onPaymentResult(
            requestCode,
            data,
            object : ApiResultCallback<PaymentIntentResult> {
                override fun onSuccess(result: PaymentIntentResult) {
                    val status = result.intent.status
                    // A succeeded intent is captured with the appointment id for appointment
                    // charges and with null for custom ones; a canceled one shows an error, and
                    // any other status is ignored.
                    when (status) {
                        StripeIntent.Status.Succeeded -> {
                            if (payObject is PayObject.PayAppointment) {
                                presenter.capture(result.intent.id, (payObject as PayObject.PayAppointment).appointment.id)
                            } else if (payObject is PayObject.CustomCharge) {
                                presenter.capture(result.intent.id, null)
                            }
                        }
                        StripeIntent.Status.Canceled -> {
                            showError("Failed to process payment")
                        }
                        else -> Unit
                    }
                }

                override fun onError(e: Exception) {
                    showError("Failed to process payment")
                }
            }
        )
    }

    companion object {
        /**
         * Only the appointment id is stored in the arguments, so a rebuilt fragment must load the
         * appointment again, while the amount is stored whole.
         */
        private const val APPOINTMENT_ID_KEY = "appointment_id"
        private const val AMOUNT_KEY = "amount"

        /**
         * Each factory sets payObject directly and also writes the arguments that onCreate needs
         * to rebuild it.
         */
        fun newInstance(appointment: Appointment) = PayFragment().apply {
            this.payObject = PayObject.PayAppointment(appointment)
            arguments = Bundle().apply { putString(APPOINTMENT_ID_KEY, appointment.id) }
        }

        fun newInstance(amount: Double) = PayFragment().apply {
            this.payObject = PayObject.CustomCharge(amount)
            arguments = Bundle().apply { putDouble(AMOUNT_KEY, amount) }
        }
    }

    /**
     * Which payment the screen makes: the appointment case carries the full appointment, and the
     * custom case carries only an amount, which the presenter converts to cents.
     */
    sealed class PayObject {
        class PayAppointment(val appointment: Appointment) : PayObject()
        class CustomCharge(val amount: Double): PayObject()
    }
}
