/*
 * Shows a bank account form, fills it from the presenter and sends each field edit back to the
 * presenter as a named parameter. onViewCreated asks the presenter for permissions and the
 * account, and the presenter answers through setupPermissions, showAccount, showLoading and
 * showError. Field and radio group bindings are made in onStart and cleared in onStop through one
 * CompositeDisposable, so edits are only forwarded while the fragment is started. The shop
 * currency picks hints, helper texts and which bank number fields show, and the mode read from the
 * arguments hides field groups and is passed to save.
 */
package com.privovik.squirecommander.presentation.payment.view

import android.app.ProgressDialog
import android.os.Bundle
import android.telephony.PhoneNumberFormattingTextWatcher
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.privovik.squirecommander.R
import com.privovik.squirecommander.app.SquireApplication
import com.privovik.squirecommander.data.entity.BankAccount
import com.privovik.squirecommander.data.entity.Permission
import com.privovik.squirecommander.presentation.base.BaseMvpFragment
import com.privovik.squirecommander.presentation.base.ToolbarTitleManager
import com.privovik.squirecommander.presentation.payment.di.PaymentProcessingModule
import com.privovik.squirecommander.presentation.payment.presenter.BankAccountPresenter
import com.privovik.squirecommander.utils.addTo
import com.privovik.squirecommander.utils.visible
import com.privovik.squirecommander.utils.visibleGone
import com.jakewharton.rxbinding2.widget.RxRadioGroup
import com.jakewharton.rxbinding2.widget.RxTextView
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotlinx.android.synthetic.main.fragment_bank_account.*
import toothpick.config.Module
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class BankAccountFragment : BaseMvpFragment<BankAccountView, BankAccountPresenter>(), BankAccountView {

    /**
     * Set only by showAccount and null until the presenter delivers an account; the date picker
     * starts from its birth fields and the save action passes it as it stands, null included.
     */
    private var bankAccount: BankAccount? = null

    @Inject lateinit var titleManager: ToolbarTitleManager

    override val layoutRes = R.layout.fragment_bank_account

    private val compositeDisposable = CompositeDisposable()

    /**
     * Created on first use; context!! throws if the fragment is not attached at that moment.
     */
    private val progressDialog: ProgressDialog by lazy { ProgressDialog(context!!) }

    /**
     * Read once from the arguments; missing arguments or a missing key give DEFAULT, while a name
     * that matches no constant makes valueOf throw IllegalArgumentException.
     */
    private val mode by lazy { arguments?.getString(MODE_KEY)?.let { Mode.valueOf(it) } ?: Mode.DEFAULT }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this the options menu callbacks below are never called, so there would be no
        // save item.
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        titleManager.changeTitle(R.string.bank_account)

        // Both results come back asynchronously through setupPermissions and showAccount, not as
        // return values.
        presenter.permissions()
        presenter.loadBankAccount()

        // A tap on the background, outside any field, closes the keyboard.
        view.setOnClickListener {
            hideSoftKeyboard()
        }

        // With a loaded account the picker opens on its stored birth year, month and day as given;
        // without one it opens on the picker's default date.
        birthday.setOnClickListener {
            if (bankAccount != null) {
                // The picker's month is zero based, so one is added: year 1990, monthOfYear 0, day
                // 5 gives "1/5/1990", which then reaches the presenter as date_of_birth through
                // the text binding.
                val listener = DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
                    birthday.setText("${monthOfYear+1}/$dayOfMonth/$year")
                }
                DatePickerDialog.newInstance(
                        listener,
                        bankAccount!!.birthYear,
                        bankAccount!!.birthMonth,
                        bankAccount!!.birthDay
                ).show(activity!!.supportFragmentManager, "")
            } else {
                val listener = DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
                    birthday.setText("${monthOfYear+1}/$dayOfMonth/$year")
                }
                DatePickerDialog.newInstance(
                        listener
                ).show(activity!!.supportFragmentManager, "")
            }
        }
        // Formats the number as it is typed, so the formatted text is what the binding sends as
        // phone.
        phone_number.addTextChangedListener(PhoneNumberFormattingTextWatcher())

        delete_account_btn.setOnClickListener {
            // Only the positive button calls deleteAccount; the negative one just closes the
            // dialog.
            val dialogBuilder = AlertDialog.Builder(context!!)
                    .setTitle(R.string.delete_account)
                    .setMessage("Do you really want to delete your bank account?")
                    .setNegativeButton(R.string.no, { dialog, _ -> dialog.dismiss()})
                    .setPositiveButton(R.string.yes, { dialog, _ ->
                        presenter.deleteAccount()
                        dialog.dismiss()
                    })
            dialogBuilder.show()
        }

        // Nothing else in this class calls visible on the delete button.
        delete_account_btn.visible(false)

        // Helper texts are set once per view, from the currency held at that moment.
        setupHelperTexts(SquireApplication.shopCurrency)

    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_save, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Every item is reported as handled; only item_save acts, passing the current account,
     * possibly null, and the mode.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.item_save -> presenter.save(bankAccount, this.mode)
        }
        return true
    }

    override fun onStart() {
        super.onStart()
        // Paired with the clear in onStop, so bindings are recreated on each start and never stack
        // up.
        subscribeToTextUpdates()
    }

    override fun onStop() {
        // clear disposes the bindings but keeps the container usable, so the next onStart can add
        // to it again.
        compositeDisposable.clear()
        super.onStop()
    }

    override fun onPause() {
        hideSoftKeyboard()
        super.onPause()
    }

    /**
     * requireActivity throws if the fragment is detached when the modules are built.
     */
    override fun getModules(): Array<Module> = arrayOf(PaymentProcessingModule(requireActivity()))

    override fun createPresenter(): BankAccountPresenter = scope.getInstance(BankAccountPresenter::class.java)

    override fun showError(message: String?) {
        showTopMessage(message.orEmpty())
    }

    override fun showLoading(loading: Boolean) {
        // The message is set on every call, so the dialog always shows this text when opened.
        progressDialog.setMessage("Loading...")
        if (loading) {
            progressDialog.show()
        } else {
            progressDialog.dismiss()
        }
    }

    override fun showAccount(account: BankAccount?) {
        // A null account is ignored, leaving the form and the stored account as they were.
        account ?: return

        bankAccount = account

        // These setText calls fire the text bindings when they are active, so the loaded values
        // are also sent to the presenter after the debounce.
        first_name.setText(account.firstName)
        last_name.setText(account.lastName)
        email.setText(account.email)
        phone_number.setText(account.phone)
        birthday.setText(account.dateOfBirth())

        routing_number.setText(account.routingNumber)

        street.setText(account.street)
        city.setText(account.city)
        // A blank state keeps whatever the field already holds, such as the "UK" written for gbp.
        if(account.state.isNotBlank()) {
            state.setText(account.state)
        }
        zip_code.setText(account.zipCode)

        // Checking a radio button here also fires the radio group binding, which sends type to the
        // presenter; a kind other than company or individual leaves the buttons and hints
        // untouched.
        if (account.kind == "company") {
            type_business.isChecked = true
            business_name.setHint(R.string.legal_business_name)
            ein.setHint(if (SquireApplication.shopCurrency == "cad") {
                R.string.employer_identification_number_cad
            } else if (SquireApplication.shopCurrency == "gbp") {
                R.string.employer_identification_number_gbp
            } else {
                R.string.employer_identification_number_usd
            })
        } else if (account.kind == "individual") {
            type_personal.isChecked = true
            business_name.setHint(R.string.legal_business_name_optional)
            ein.setHint(if (SquireApplication.shopCurrency == "cad") {
                R.string.employer_identification_number_cad_optional
            } else if (SquireApplication.shopCurrency == "gbp") {
                R.string.employer_identification_number_gbp_optional
            } else {
                R.string.employer_identification_number_usd_optional
            })
        }
        // Empty values keep the field's existing text instead of clearing it.
        if(account.businessName != ""){
            business_name.setText(account.businessName)
        }
        if(account.ein != ""){
            ein.setText(account.ein)
        }

        // EDIT hides the bank number fields and locks identity fields once verified; CHANGE_NUMBER
        // hides everything except the bank number fields for the currency; DEFAULT leaves the
        // layout as set elsewhere.
        when (mode) {
            Mode.EDIT -> {
                routing_number.visibleGone(false)
                account_number.visibleGone(false)
                transit_branch_number.visibleGone(false)
                financial_institution_number.visibleGone(false)

                // Only the exact status "verified" locks name, birthday and personal id.
                if (account.status == "verified") {
                    first_name.isEnabled = false
                    last_name.isEnabled = false
                    birthday.isEnabled = false
                    last4_sSn.isEnabled = false
                }
            }
            Mode.CHANGE_NUMBER -> {
                first_name.visibleGone(false)
                email.visibleGone(false)
                phone_number.visibleGone(false)
                last_name.visibleGone(false)
                birthday.visibleGone(false)
                street.visibleGone(false)
                city.visibleGone(false)
                state.visibleGone(false)
                zip_code.visibleGone(false)
                acc_type_group.visibleGone(false)
                business_name.visibleGone(false)
                last4_sSn.visibleGone(false)
                ein.visibleGone(false)
                label_personal.visibleGone(false)

                // Canadian accounts use transit and institution numbers in place of a routing
                // number; account_number is not hidden in this mode.
                if (SquireApplication.shopCurrency == "cad") {
                    routing_number.visibleGone(false)
                    transit_branch_number.visibleGone(true)
                    financial_institution_number.visibleGone(true)
                } else {
                    routing_number.visibleGone(true)
                    transit_branch_number.visibleGone(false)
                    financial_institution_number.visibleGone(false)
                }
            }
            else -> {}
        }

    }

    /**
     * Each field is bound to the presenter parameter key given next to it.
     */
    private fun subscribeToTextUpdates() {
        subscribe(first_name, "first_name")
        subscribe(last_name, "last_name")
        subscribe(email, "email")
        subscribe(phone_number, "phone")
        subscribe(birthday, "date_of_birth")
        subscribe(routing_number, "routing_number")
        subscribe(street, "line1")
        subscribe(city, "city")
        subscribe(state, "state")
        subscribe(zip_code, "postal_code")
        subscribe(business_name, "business_name")
        subscribe(ein, "ein")
        subscribe(last4_sSn, "personal_id_number")
        subscribe(account_number, "account_number")
        subscribe(transit_branch_number, "transit_branch_number")
        subscribe(financial_institution_number, "financial_institution_number")
        // Unlike the text bindings this one does not skip the current value, so each start sends
        // the checked type again; the id for no selection matches neither branch. debounce moves
        // work off the main thread, hence observeOn before the views are touched.
        val cgDisp =
                RxRadioGroup.checkedChanges(acc_type_group)
                        .debounce(200, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            when (it) {
                                R.id.type_business -> {
                                    business_name.setHint(R.string.legal_business_name)
                                    ein.setHint(if (SquireApplication.shopCurrency == "cad") {
                                        R.string.employer_identification_number_cad
                                    } else if (SquireApplication.shopCurrency == "gbp") {
                                        R.string.employer_identification_number_gbp
                                    } else {
                                        R.string.employer_identification_number_usd
                                    })
                                    presenter.updateParam("type", "company")
                                }
                                R.id.type_personal -> {
                                    business_name.setHint(R.string.legal_business_name_optional)
                                    ein.setHint(if (SquireApplication.shopCurrency == "cad") {
                                        R.string.employer_identification_number_cad_optional
                                    } else if (SquireApplication.shopCurrency == "gbp") {
                                        R.string.employer_identification_number_gbp_optional
                                    } else {
                                        R.string.employer_identification_number_usd_optional
                                    })
                                    presenter.updateParam("type", "individual")
                                }
                            }
                        }, Throwable::printStackTrace)
        cgDisp.addTo(compositeDisposable)

        // For a currency other than usd, cad or gbp, the hints and the field visibility keep their
        // layout defaults. Edit mode keeps the bank number fields hidden, as showAccount hides them.
        when (SquireApplication.shopCurrency) {
            "usd" -> {
                // Wording for a US account; the floating labels are copied from the new hints.
                last4_sSn.hint = "Social Security Number"
                zip_code.hint = "Zip Code"
                state.hint = "State"
                last4_sSn.setFloatingLabelText(last4_sSn.hint)
                zip_code.setFloatingLabelText(zip_code.hint)
                state.setFloatingLabelText(state.hint)
                transit_branch_number.visibleGone(false)
                financial_institution_number.visibleGone(false)
                // Shown in every mode except EDIT, matching showAccount, which hides it in EDIT.
                routing_number.visibleGone(mode != Mode.EDIT)
            }
            "cad" -> {
                // Wording for a Canadian account, with transit and institution numbers in place of
                // a routing number.
                last4_sSn.hint = "Social Insurance Number"
                zip_code.hint = "Postal Code"
                state.hint = "Province"
                last4_sSn.setFloatingLabelText(last4_sSn.hint)
                zip_code.setFloatingLabelText(zip_code.hint)
                state.setFloatingLabelText(state.hint)
                transit_branch_number.visibleGone(mode != Mode.EDIT)
                financial_institution_number.visibleGone(mode != Mode.EDIT)
                routing_number.visibleGone(false)
            }
            "gbp" -> {
                // UK wording; the routing field is relabelled as the sort number.
                last4_sSn.hint = "National Insurance Number"
                zip_code.hint = "Post Code"
                routing_number.hint = "Sort number"
                // The state field is filled with "UK" and hidden; since the bindings were just
                // made, this text is sent as state after the debounce.
                state.setText("UK")
                state.visibleGone(false)
                last4_sSn.setFloatingLabelText(last4_sSn.hint)
                zip_code.setFloatingLabelText(zip_code.hint)
                state.setFloatingLabelText(state.hint)
                transit_branch_number.visibleGone(false)
                financial_institution_number.visibleGone(false)
                routing_number.visibleGone(mode != Mode.EDIT)
            }
        }
    }

    /**
     * Only the cad branch sets helpers for the transit and institution fields, and any currency
     * other than cad or gbp gets the usd texts.
     */
    private fun setupHelperTexts(currency: String) {
        if (currency == "cad") {
            last4_sSn.helperText = getString(R.string.cad_helper_personal_id)
            routing_number.helperText = getString(R.string.cad_helper_routing_number)
            account_number.helperText = getString(R.string.cad_helper_account_number)
            transit_branch_number.helperText = getString(R.string.cad_helper_transit_branch_number)
            financial_institution_number.helperText = getString(R.string.cad_helper_fin)
            ein.helperText = getString(R.string.cad_helper_employer_id)
            zip_code.helperText = getString(R.string.cad_helper_zip_code)
            street.helperText = getString(R.string.cad_helper_street)
            city.helperText = getString(R.string.cad_helper_city)
            state.helperText = getString(R.string.cad_helper_state)
        } else if (currency == "gbp") {
            last4_sSn.helperText = getString(R.string.gbp_helper_personal_id)
            routing_number.helperText = getString(R.string.gbp_helper_routing_number)
            account_number.helperText = getString(R.string.gbp_helper_account_number)
            ein.helperText = getString(R.string.gbp_helper_employer_id)
            zip_code.helperText = getString(R.string.gbp_helper_zip_code)
            street.helperText = getString(R.string.gbp_helper_street)
            city.helperText = getString(R.string.gbp_helper_city)
            state.helperText = getString(R.string.gbp_helper_state)
        } else {
            last4_sSn.helperText = getString(R.string.usd_helper_personal_id)
            routing_number.helperText = getString(R.string.usd_helper_routing_number)
            account_number.helperText = getString(R.string.usd_helper_account_number)
            ein.helperText = getString(R.string.usd_helper_employer_id)
            zip_code.helperText = getString(R.string.usd_helper_zip_code)
            street.helperText = getString(R.string.usd_helper_street)
            city.helperText = getString(R.string.usd_helper_city)
            state.helperText = getString(R.string.usd_helper_state)
        }
    }

    /**
     * skipInitialValue stops the current text being sent at subscribe time; the 300 ms debounce
     * sends only after typing pauses, so typing "Bob" quickly sends one "Bob". With no observeOn,
     * updateParam runs on the debounce scheduler's thread.
     */
    private fun subscribe(view: TextView, paramName: String) {
        RxTextView.textChanges(view)
                .skipInitialValue()
                .debounce(300, TimeUnit.MILLISECONDS)
                .subscribe({ presenter.updateParam(paramName, it.toString()) })
                .addTo(compositeDisposable)
    }

    override fun setupPermissions(permission: Permission?) {
        // The menu, and so the save item, shows only when modify is true; a null permission hides
        // it.
        setMenuVisibility(permission?.modify == true)
    }

    companion object {
        private const val MODE_KEY = "mode"

        /**
         * Builds the fragment with its mode stored as the enum name, which the mode property
         * parses back.
         */
        fun instance(mode: Mode): BankAccountFragment {
            val fragment = BankAccountFragment()
            // Mode is kept in the arguments, so a fragment the system recreates keeps it;
            // showAccount and the save action both read it.
            fragment.arguments = Bundle().apply { putString(MODE_KEY, mode.name) }
            return fragment
        }

        enum class Mode {
            /**
             * DEFAULT is also the fallback when no mode was stored.
             */
            EDIT, CHANGE_NUMBER, DEFAULT
        }
    }

}
