/*
 * Collects card details from an input widget in the layout and hands them to NewCardPresenter when
 * the save menu item is tapped, then reflects the presenter's loading and error callbacks. The
 * card is built with the shop currency before the call. Every activity result is forwarded to the
 * presenter, which also receives the fragment itself in createCard. The presenter comes from a
 * Toothpick scope built with PaymentProcessingModule.
 */
package com.privovik.squirecommander.presentation.payment.view

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import com.privovik.squirecommander.R
import com.privovik.squirecommander.app.SquireApplication
import com.privovik.squirecommander.presentation.base.BaseMvpFragment
import com.privovik.squirecommander.presentation.payment.di.PaymentProcessingModule
import com.privovik.squirecommander.presentation.payment.presenter.NewCardPresenter
import kotlinx.android.synthetic.main.fragment_pay_appointment.*
import toothpick.config.Module

class NewCardFragment : BaseMvpFragment<NewCardView, NewCardPresenter>(), NewCardView {

    override val layoutRes = R.layout.fragment_pay_appointment

    /**
     * Created on the first showLoading call, so the fragment must be attached by then; the same
     * dialog is reused for every later show and hide.
     */
    private val progressDialog: ProgressDialog by lazy {
        (ProgressDialog(context!!)).apply {
            setMessage("Loading...")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_save, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.item_save) {
            // A null card from the widget counts as invalid input, so nothing reaches the
            // presenter.
            if (card_input.card == null) {
                showTopMessage("Invalid card data.")
            } else {
                //Stripe card
                val card = card_input.cardBuilder!!.currency(SquireApplication.shopCurrency).build()

                presenter.createCard(this, card_input.paymentMethodCard!!, card)
            }
        }
        // Returns true for every item, so any menu item reaching this fragment counts as handled.
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        presenter.onActivityResult(requestCode, resultCode, data)
    }

    override fun success() {}

    override fun getModules(): Array<Module> {
        return arrayOf(PaymentProcessingModule(requireActivity()))
    }

    override fun createPresenter(): NewCardPresenter {
        return scope.getInstance(NewCardPresenter::class.java)
    }

    override fun showLoading(loading: Boolean) {
        if (loading) {
            progressDialog.show()
        } else {
            progressDialog.hide()
        }
    }

    override fun showError(message: String) {
        showTopMessage(message)
    }

}
