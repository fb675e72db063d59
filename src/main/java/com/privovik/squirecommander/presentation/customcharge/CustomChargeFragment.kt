/*
 * Screen for charging a custom amount. The charge menu item is enabled only while the entered
 * amount is above zero, and the menu is rebuilt on every value change to check this again.
 * Choosing the item opens ChargeDialog. The type chosen there comes back to chargeDialogCallback,
 * which sends the amount and type to the presenter and clears the field. The presenter answers
 * through showLoading, showError and showSuccess.
 */
package com.privovik.squirecommander.presentation.customcharge

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import com.privovik.squirecommander.R
import com.privovik.squirecommander.presentation.appointments.detail.view.ChargeDialog
import com.privovik.squirecommander.presentation.base.BaseMvpFragment
import com.privovik.squirecommander.presentation.base.ToolbarTitleManager
import com.privovik.squirecommander.utils.visible
import kotlinx.android.synthetic.main.fragment_custom_charge.*
import toothpick.config.Module
import javax.inject.Inject

class CustomChargeFragment : BaseMvpFragment<CustomChargeView, CustomChargePresenter>(),
    CustomChargeView {

    @Inject
    lateinit var titleManager: ToolbarTitleManager

    override val layoutRes: Int = R.layout.fragment_custom_charge

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        titleManager.changeTitle(R.string.button_charge)
        // Called here rather than in onCreate, so the menu is built only after the amount view
        // exists for onCreateOptionsMenu to read.
        setHasOptionsMenu(true)
        charge_amount.setOnValueChangedListener { value, _ ->
            activity?.invalidateOptionsMenu()
        }
    }


    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_charge, menu)
        // The Elvis operator binds tighter than the comparison, so a null amount counts as 0.0 and
        // leaves the item disabled.
        menu.findItem(R.id.charge).isEnabled = charge_amount.amount ?: 0.0 > 0
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.charge) {
            val dialog = ChargeDialog.newInstance {
                chargeDialogCallback(it)
            }
            dialog.show(requireFragmentManager(), "charge")
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    internal fun chargeDialogCallback(type: Int) {
        val amount = charge_amount.amount
        // The amount is read again here because it may have changed or been cleared while the
        // dialog was open.
        if (amount != null) {
            presenter.charge(amount, type)
            // The field is cleared right after the charge is sent, before any result arrives;
            // showSuccess clears it again.
            charge_amount.setText(null)
        } else {
            showTopMessage("Charge amount should be more than 0")
        }
    }

    override fun showLoading(loading: Boolean) {
        progress_view.visible(loading)
    }

    override fun showError(message: String) {
        showTopMessage(message)
    }

    override fun showSuccess() {
        charge_amount.setText(null)
        Toast.makeText(context!!, "Charged successfully", Toast.LENGTH_LONG).show()
    }

    override fun getModules(): Array<Module> = arrayOf(CustomChargeModule(requireActivity()))

    override fun createPresenter(): CustomChargePresenter {
        return scope.getInstance(CustomChargePresenter::class.java)
    }
}
