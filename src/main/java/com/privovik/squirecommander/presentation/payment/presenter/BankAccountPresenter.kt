/*
 * Presenter for the bank account screen that loads, deletes, creates or updates a bank account
 * through PaymentProcessingInteractor. Form input arrives field by field through updateParam and
 * builds up in two maps: address fields go into address, and everything else goes into params. On
 * save, address is attached to params and some keys are removed depending on the mode, before the
 * data is sent as an update or a create. Every Rx call runs on the io scheduler and delivers its
 * result on the main thread, and each subscription is added to compositeDisposable. Each view
 * callback is guarded by ifViewAttached.
 */
package com.privovik.squirecommander.presentation.payment.presenter

import com.privovik.squirecommander.app.SquireApplication
import com.privovik.squirecommander.data.entity.BankAccount
import com.privovik.squirecommander.data.managers.PermissionsManager
import com.privovik.squirecommander.domain.interactor.payments.PaymentProcessingInteractor
import com.privovik.squirecommander.presentation.base.BaseMvpPresenter
import com.privovik.squirecommander.presentation.payment.view.BankAccountFragment
import com.privovik.squirecommander.presentation.payment.view.BankAccountView
import com.privovik.squirecommander.utils.addTo

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import ru.terrakok.cicerone.Router

class BankAccountPresenter @Inject constructor(
    private val router: Router,
    private val interactor: PaymentProcessingInteractor,
    private val permissionsManager: PermissionsManager
) : BaseMvpPresenter<BankAccountView>() {
    /**
     * Field names that updateParam stores under the nested address map rather than at the top
     * level of params.
     */
    private val addressFields = listOf("line1", "state", "city", "postal_code")
    private val countryMapping = mapOf("usd" to "US", "gbp" to "GB", "cad" to "CA")
    /**
     * Lives as long as the presenter, so values entered earlier stay until save removes them for a
     * given mode.
     */
    private val params = mutableMapOf<String, Any>()
    private val address = mutableMapOf<String, String?>()


    /**
     * If the manager returns null, the method returns early and the view receives no permissions
     * call.
     */
    fun permissions() {
        val permission = permissionsManager.getBankAccountPermissions() ?: return
        ifViewAttached { view -> view.setupPermissions(permission) }
    }

    /**
     * Unlike delete and save, loading shows no progress indicator; a loaded account is passed
     * straight to the view.
     */
    fun loadBankAccount() {
        interactor.getBankAccount().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ handleBankAccount(it) }, {
                handleError(it)
            })
            .addTo(compositeDisposable)
    }

    /**
     * The progress indicator turns on at subscription and off in doFinally, on both success and
     * error; on success the router leaves the screen.
     */
    fun deleteAccount() {
        interactor.deleteAccount().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { ifViewAttached { it.showLoading(true) } }
            .doFinally { ifViewAttached { it.showLoading(false) } }
            .subscribe({ router.exit() }, {
                handleError(it)
            })
            .addTo(compositeDisposable)
    }

    fun save(
        bankAccount: BankAccount?,
        mode: BankAccountFragment.Companion.Mode
    ) {
        // Country comes from the shop currency, e.g. "usd" gives "US"; a currency outside the
        // mapping stores null.
        address["country"] = countryMapping[SquireApplication.shopCurrency]
        // The address map itself is stored here, so calls to updateParam after this point also
        // change what params holds.
        params["address"] = address
        val complete = if (bankAccount != null) {
            // In EDIT mode the account and routing numbers are removed, so the update request
            // leaves them out.
            if (mode == BankAccountFragment.Companion.Mode.EDIT) {
                params.remove("account_number")
                params.remove("routing_number")
                // A verified account also drops personal_id_number from the update.
                if (bankAccount.status == "verified") {
                    params.remove("personal_id_number")
                }
            } else if (mode == BankAccountFragment.Companion.Mode.CHANGE_NUMBER) {
                // CHANGE_NUMBER keeps the account number but removes the personal id and rebuilds
                // routing_number from the Canadian-style parts.
                params.remove("personal_id_number")
                adjustRoutingNumber()
            }
            interactor.updateBankAccount(params)
        } else {
            // A new account always gets the routing merge before it is created.
            adjustRoutingNumber()
            interactor.createBankAccount(params)
        }
        // complete is either the update or the create call; both share the same loading,
        // exit-on-success and error handling.
        complete.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { ifViewAttached { it.showLoading(true) } }
            .doFinally { ifViewAttached { it.showLoading(false) } }
            .subscribe({ router.exit() }, {
                handleError(it)
            })
            .addTo(compositeDisposable)
    }

    /**
     * In case of new account or account number change merge two values together in format "transit_branch_number-financial_institution_number"
     */
    private fun adjustRoutingNumber() {
        // Casting with as? means a missing or non-String value skips the merge. For example,
        // "12345" and "678" give routing_number "12345-678". If either part is blank, any
        // routing_number set directly through updateParam stays as it is.
        val transitBranchNumber = params["transit_branch_number"] as? String
        if (transitBranchNumber != null) {
            val fiscalInstitution = params["financial_institution_number"] as? String
            if (fiscalInstitution != null) {
                if (transitBranchNumber.isNotBlank() && fiscalInstitution.isNotBlank()) {
                    params["routing_number"] = "$transitBranchNumber-$fiscalInstitution"
                }
            }
        }
    }

    /**
     * Every value is stored as a String, whatever the field, and a repeated name overwrites the
     * earlier value.
     */
    fun updateParam(name: String, value: String) {
        println("PARAMS - $name")
        if (addressFields.contains(name)) {
            address[name] = value
        }
        else {
            params[name] = value
        }
    }

    private fun validate(): Boolean {
        if (params["first_name"] as? String == null || (params["first_name"] as String).isBlank()) {
            ifViewAttached { it.showError("Please enter first name") }
            return false
        }
        if (params["last_name"] as? String == null || (params["last_name"] as String).isBlank()) {
            ifViewAttached { it.showError("Please enter last name") }
            return false
        }
        if (params["date_of_birth"] as? String == null || (params["date_of_birth"] as String).isBlank()) {
            ifViewAttached { it.showError("Please enter birth date") }
            return false
        }
        if (params["personal_id_number"] as? String == null || (params["personal_id_number"] as String).isBlank()) {
            ifViewAttached { it.showError("Invalid last 4 digits of SSN") }
            return false
        }
        if (params["account_number"] as? String == null || (params["account_number"] as String).isBlank()) {
            ifViewAttached { it.showError("Please enter account number") }
            return false
        }
        if (params["routing_number"] as? String == null || (params["routing_number"] as String).isBlank()) {
            ifViewAttached { it.showError("Please enter account number") }
            return false
        }
        if (address["line1"] == null || (address["line1"] as String).isBlank()) {
            ifViewAttached { it.showError("Please enter street") }
            return false
        }
        if (address["city"] == null || (address["city"] as String).isBlank()) {
            ifViewAttached { it.showError("Please enter city") }
            return false
        }
        if (address["state"] == null || (address["state"] as String).isBlank()) {
            ifViewAttached { it.showError("Please enter state") }
            return false
        }
        if (address["postal_code"] == null || (address["postal_code"] as String).isBlank()) {
            ifViewAttached { it.showError("Please enter zip code") }
            return false
        }
        if (params["type"] as? String == null || (params["type"] as String).isBlank()) {
            ifViewAttached { it.showError("Please choose account type") }
            return false
        } else {
            if (params["type"] == "company") {
                if (params["business_name"] as? String == null || (params["business_name"] as String).isBlank()) {
                    ifViewAttached { it.showError("Please enter business name") }
                    return false
                }
                if (params["ein"] as? String == null || (params["ein"] as String).isBlank()) {
                    ifViewAttached { it.showError("Please employer identification number") }
                    return false
                }
            }
        }
        return true
    }

    /**
     * Passes the loaded account to the view so it can fill in the form.
     */
    private fun handleBankAccount(account: BankAccount) {
        ifViewAttached { it.showAccount(account) }
    }

    private fun handleError(throwable: Throwable) {
        // A NullPointerException is dropped without any message to the user. Every other error
        // goes to the base handler, and the text it returns is shown through the view.
        if (throwable is NullPointerException) return
        super.handleError(throwable) { message ->
            ifViewAttached { view ->
                view.showError(message)
            }
        }
    }
}
