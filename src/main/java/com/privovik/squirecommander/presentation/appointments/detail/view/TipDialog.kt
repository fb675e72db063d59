/*
 * Shows a bottom sheet of tip choices for an appointment and passes the chosen tip, in cents, to a
 * callback set by newInstance. onViewCreated reads the shop's four tier percentages and applies
 * each to the pre-tip cost. It shows each result rounded up, then wires the four tiers, a no-tip
 * button and a custom-amount prompt to setTip. setTip closes the sheet and reports the amount.
 */
package com.privovik.squirecommander.presentation.appointments.detail.view

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.privovik.squirecommander.R
import com.privovik.squirecommander.app.SquireApplication
import com.privovik.squirecommander.data.entity.Appointment
import com.privovik.squirecommander.utils.visibleGone
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import kotlinx.android.synthetic.main.dialog_tip.*

import kotlin.math.ceil

class TipDialog() : BottomSheetDialogFragment() {

    /**
     * Set only through newInstance, so it is checked with isInitialized before any use.
     */
    private lateinit var appointment: Appointment
    /**
     * Stays null on a dialog the system rebuilds, so setTip then reports nothing.
     */
    private var callback: ((Int) -> Unit)? = null

    companion object {
        /**
         * appointment and callback are set only here; a dialog that the system rebuilds has
         * neither, so it closes itself in onViewCreated.
         */
        fun newInstance(appointment: Appointment, callback: (Int) -> Unit): TipDialog {
            return TipDialog().also { tipDialog ->
                tipDialog.appointment = appointment
                tipDialog.callback = callback
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_tip, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // dismiss() returns Unit, so this leaves before any view is filled or wired.
        if (!::appointment.isInitialized) return dismiss()

        // A missing shop throws instead of showing a sheet with no tier data.
        val shop = appointment.shop ?: throw NullPointerException("shop is null")

        // Any currency other than "gbp" falls back to the USD format string.
        val currency = if (SquireApplication.shopCurrency == "gbp") R.string.GB else R.string.USD

        // Both values are in cents; removing tipAmount gives the base that the percentages apply
        // to.
        val cost = appointment.finalCost - appointment.tipAmount
        cost_label.text = getString(currency, cost.toDouble() / 100)

        // Tier percentages applied to the cost (in cents), converted to whole currency units
        val tier1 = (shop.tipTier1 ?: 0) / 100.0 * cost / 100.0
        val tier2 = (shop.tipTier2 ?: 0) / 100.0 * cost / 100.0
        val tier3 = (shop.tipTier3 ?: 0) / 100.0 * cost / 100.0
        // Same formula with the factors reordered. For example, a cost of 2500 and a tier of 15
        // gives 0.15 × 2500 / 100 = 3.75, shown as 4.
        val tier4 = cost * ((shop.tipTier4 ?: 0) / 100.0) / 100.0


        // Rows are hidden only when all four tiers come to zero; if any is positive, all four stay
        // visible.
        if (tier1 + tier2 + tier3 + tier4 <= 0.0) {
            visibleGone(this.tier1, false)
            visibleGone(this.tier2, false)
            visibleGone(this.tier3, false)
            visibleGone(this.tier4, false)
        }

        tier1_tip_percent.text = "${shop.tipTier1}%"
        tier2_tip_percent.text = "${shop.tipTier2}%"
        tier3_tip_percent.text = "${shop.tipTier3}%"
        tier4_tip_percent.text = "${shop.tipTier4}%"
        // Rounding up here matches setTip, so the amount shown equals the amount reported.
        tier1_tip_dollars.text = getString(currency, ceil(tier1))
        tier2_tip_dollars.text = getString(currency, ceil(tier2))
        tier3_tip_dollars.text = getString(currency, ceil(tier3))
        tier4_tip_dollars.text = getString(currency, ceil(tier4))

        this.tier1.setOnClickListener { setTip(tier1) }
        this.tier2.setOnClickListener { setTip(tier2) }
        this.tier3.setOnClickListener { setTip(tier3) }
        this.tier4.setOnClickListener { setTip(tier4) }

        // Reports 0 cents.
        no_tip_btn.setOnClickListener { setTip(0.0) }

        custom_btn.setOnClickListener {
            AlertDialog
                    .Builder(context!!)
                    .setView(R.layout.dialog_input)
                    .setTitle(R.string.custom_tip_title)
                    .setPositiveButton(R.string.ok) { dialog: DialogInterface, _: Int ->
                        val customValue = (dialog as AlertDialog).findViewById<TextView>(R.id.custom_tip)!!.text
                        dialog.dismiss()
                        // A field that holds no number sets no tip; the tip sheet stays open.
                        setTip(customValue.toString().toDoubleOrNull() ?: return@setPositiveButton)
                    }
                    .setNegativeButton("Cancel") { dialog: DialogInterface, _: Int -> dialog.dismiss() }
                    .setCancelable(false)
                    .create()
                    .show()
        }

    }

    // Reports the tip rounded up to whole units, in cents
    private fun setTip(amount: Double) {
        dismiss()
        // Amounts are rounded up to whole units before scaling, so 3.75 becomes 400.
        callback?.invoke(ceil(amount).toInt() * 100)
    }

}
