/*
 * Shows the instant payout screen for a debit card. When the view is created it sets the toolbar
 * title, asks the presenter to load and wires the delete button. The presenter then calls back
 * with card settings, balance, loading state, errors and modal messages. The save menu item sends
 * the automatic transfer switch state, and the payout button sends the available balance last
 * shown. The presenter and title manager come from a Toothpick scope that includes
 * PaymentProcessingModule.
 */
package com.privovik.squirecommander.presentation.payment.view

import android.app.ProgressDialog
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View

import androidx.appcompat.app.AlertDialog

import com.privovik.squirecommander.R
import com.privovik.squirecommander.app.SquireApplication
import com.privovik.squirecommander.data.entity.Balance
import com.privovik.squirecommander.data.entity.DebitCard
import com.privovik.squirecommander.presentation.base.BaseMvpFragment
import com.privovik.squirecommander.presentation.base.ToolbarTitleManager
import com.privovik.squirecommander.presentation.payment.di.PaymentProcessingModule
import com.privovik.squirecommander.presentation.payment.presenter.InstantPayoutPresenter
import com.privovik.squirecommander.utils.visible

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_instant_payout.*

import toothpick.config.Module

class InstantPayoutFragment :
    BaseMvpFragment<InstantPayoutView, InstantPayoutPresenter>(),
    InstantPayoutView {

    @Inject
    lateinit var titleManager: ToolbarTitleManager

    override val layoutRes = R.layout.fragment_instant_payout

    /**
     * Builds the module from the host activity, so requireActivity throws if the fragment is not
     * attached.
     */
    override fun getModules(): Array<Module> {
        return arrayOf(PaymentProcessingModule(requireActivity()))
    }

    /**
     * Built on first use by showLoading, then reused. context!! throws if the fragment is detached
     * at that moment.
     */
    private val progressDialog by lazy {
        ProgressDialog(context!!).apply {
            setMessage("Loading...")
        }
    }

    override fun createPresenter(): InstantPayoutPresenter {
        return scope.getInstance(InstantPayoutPresenter::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu is not called and the save item never appears.
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        titleManager.changeTitle(R.string.debit_card)
        presenter.load()
        delete_card_btn.setOnClickListener {
            presenter.deleteCard()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_save, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.item_save) {
            // The switch is read only when save is tapped. Changing it alone sends nothing.
            presenter.save(true, automatic_transfer_switch.isChecked)
        }
        // Returns true for every item, including ones other than save, so all selections are
        // reported as handled.
        return true
    }

    override fun showLoading(loading: Boolean) {
        if (loading) {
            progressDialog.show()
        } else {
            // hide keeps the same dialog instance so the next showLoading can show it again.
            progressDialog.hide()
        }
    }

    override fun showError(message: String) {
        showTopMessage(message)
    }

    override fun success(debitCard: DebitCard) {
        automatic_transfer_switch.isChecked = debitCard.autoInstantPayout
        // Skips the toggle animation because the state is being set from data, not by a user tap.
        automatic_transfer_switch.jumpDrawablesToCurrentState()
        // The payout button shows only while the card can take an instant payout.
        initiate_payment_btn.visible(debitCard.instantPayout)
    }

    override fun showBalance(b: Balance) {
        // A shop currency of "gbp" selects the GB format, and any other value selects USD. The
        // amount is divided by 100, so 1250 is formatted as 12.5.
        val resId = if (SquireApplication.shopCurrency == "gbp") R.string.GB else R.string.USD
        balance.text = getString(resId, b.available / 100f)
        // The button is enabled only for a positive available amount, which is what it pays out.
        initiate_payment_btn.isEnabled = b.available > 0
        // The listener is replaced on each balance update, so a tap pays out the latest available
        // amount.
        initiate_payment_btn.setOnClickListener {
            presenter.initiatePayout(b.available)
        }
    }

    /**
     * The dialog cannot be cancelled by tapping outside it or pressing back, so only the OK button
     * closes it.
     */
    override fun showMessage(message: String) {
        AlertDialog.Builder(context!!)
            .setCancelable(false)
            .setMessage(message)
            .setPositiveButton(R.string.ok) { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }
}
