/*
 * Shows the shop's payout setup, a bank account and an optional debit card, and lets the user add
 * or edit them when permissions allow. The presenter drives the screen through
 * PaymentProcessingView. The fragment keeps the last account, card and bank account permission it
 * was given, and the add action's visibility and target are decided from these. Permissions are
 * requested once the view exists and data is reloaded on every resume, while taps and
 * pull-to-refresh go straight to presenter calls.
 */
package com.privovik.squirecommander.presentation.payment.view

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import com.privovik.squirecommander.R
import com.privovik.squirecommander.app.SquireApplication
import com.privovik.squirecommander.data.entity.BankAccount
import com.privovik.squirecommander.data.entity.DebitCard
import com.privovik.squirecommander.data.entity.Permission
import com.privovik.squirecommander.data.entity.PermissionsHolder
import com.privovik.squirecommander.presentation.base.BaseMvpFragment
import com.privovik.squirecommander.presentation.base.ToolbarTitleManager
import com.privovik.squirecommander.presentation.payment.di.PaymentProcessingModule
import com.privovik.squirecommander.presentation.payment.presenter.PaymentProcessingPresenter
import com.privovik.squirecommander.utils.visible
import com.privovik.squirecommander.utils.visibleGone
import kotlinx.android.synthetic.main.fragment_payment_processing.*
import toothpick.config.Module
import javax.inject.Inject

class PaymentProcessingFragment : BaseMvpFragment<PaymentProcessingView, PaymentProcessingPresenter>(), PaymentProcessingView {

    @Inject
    lateinit var titleManager: ToolbarTitleManager

    override val layoutRes = R.layout.fragment_payment_processing

    /**
     * Stays null until setupPermissions stores one, and null is treated as allowing additions.
     */
    private var permission: Permission? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        titleManager.changeTitle(R.string.title_payments)
        presenter.permissions()

        swipe_refresh.setOnRefreshListener {
            presenter.refresh()
        }

        edit_bank_account.setOnClickListener {
            presenter.goBankAccount(BankAccountFragment.Companion.Mode.EDIT)
        }

        edit_account_number.setOnClickListener {
            presenter.goBankAccount(BankAccountFragment.Companion.Mode.CHANGE_NUMBER)
        }

        debit_card_info_holder.setOnClickListener {
            presenter.goInstantPayout()
        }

        button_charge.setOnClickListener {
            presenter.goCustomCharge()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the data is loaded again each time the fragment returns to the
        // foreground.
        presenter.load()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_add, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_add) {
            // The bank account comes first: a card can be added only once an account exists, and
            // when both exist the tap does nothing.
            if (account == null) {
                presenter.goBankAccount(BankAccountFragment.Companion.Mode.DEFAULT)
            } else if (card == null) {
                presenter.goCreateCard()
            }
        }
        return true
    }

    override fun showLoading(loading: Boolean) {
        swipe_refresh.isRefreshing = loading
        // The menu is hidden for the whole load, and its visibility is recomputed from the stored
        // account, card and permission when loading ends.
        if (!loading) {
            configureMenuVisibility()
        } else {
            setMenuVisibility(false)
        }
    }

    // The add action is shown only while a bank account, or for USD shops a debit card, can still be added
    private fun configureMenuVisibility() {
        // && binds tighter than ||, so with additions allowed: no account shows the action for any
        // currency; an account without a card shows it only when the currency is "usd", so with
        // "eur" it stays hidden; an account and a card hide it.
        if (permission == null || permission!!.add) {
            setMenuVisibility(account == null || card == null && SquireApplication.shopCurrency == "usd")
        } else {
            setMenuVisibility(false)
        }
    }

    override fun showError(message: String) {
        showTopMessage(message)
    }

    private var account: BankAccount? = null

    override fun showAccount(account: BankAccount?) {
        this.account = account
        // Recomputed right away because the add action depends on whether an account exists.
        configureMenuVisibility()
        if (account == null) {
            visibleGone(bank_account_holder, false)
            visible(bank_account_empty, true)
        } else {
            visible(bank_account_holder, true)
            visible(bank_account_empty, false)
            bank_info.text = "${account.bankName} ****${account.last4}"
            name.text = "${account.firstName} ${account.lastName}"
            bank_account_status.text = account.status
        }
    }

    private var card: DebitCard? = null

    override fun showCard(card: DebitCard?) {
        // Unlike showAccount, this does not recompute the menu, so a card change reaches the add
        // action only at the next showAccount or showLoading(false) call.
        this.card = card
        if (card == null) {
            visibleGone(debit_card_info_holder, false)
        } else {
            // A non-null card is expected to carry details; the row shows the last four digits and
            // a month/year expiry.
            val details = card.details!!
            visible(debit_card_info_holder, true)
            card_number_text.text = "******${details.last4}"
            card_year.text = "${details.exp_month}/${details.exp_year}"
            visibleGone(instant_payout_label, card.instantPayout)
        }
    }

    override fun setupPermissions(permissions: PermissionsHolder) {
        permission = permissions.bankAccount

        // With no bank account permission, the edit buttons and empty-state text are left as they
        // were.
        permission?.let { permission ->
            visible(edit_account_number, permission.modify)
            visible(edit_bank_account, permission.modify)
            bank_account_empty.setText(
                when (permission.add) {
                    true -> R.string.label_no_bank_account
                    false -> R.string.label_cant_add_bank_account
                }
            )
        }

        // The charge button needs a register permission whose view flag is true; a missing
        // register permission hides it.
        visibleGone(button_charge, permissions.register != null && permissions.register!!.view)
    }

    override fun getModules(): Array<Module> {
        return arrayOf(PaymentProcessingModule(requireActivity()))
    }

    override fun createPresenter(): PaymentProcessingPresenter {
        return scope.getInstance(PaymentProcessingPresenter::class.java)
    }
}
