/*
 * Shows a bottom sheet for choosing how to charge, by cash or by card, and reports the choice as
 * an integer code through a callback set by newInstance. Each payment button invokes the callback
 * and then dismisses the sheet, while cancel dismisses without reporting anything.
 */
package com.privovik.squirecommander.presentation.appointments.detail.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.privovik.squirecommander.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class ChargeDialog : BottomSheetDialogFragment()
{
    // Receives 0 for cash, 1 for card
    private var callback : ((Int) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View?
    {
        // The layout must supply the charge_cash, charge_card and cancel buttons that
        // onViewCreated looks up.
        return inflater.inflate(R.layout.dialog_charge, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<Button>(R.id.charge_cash).setOnClickListener {
            // The safe call lets a sheet built without newInstance, and so with no callback, still
            // close on a tap.
            callback?.invoke(0)
            this.dismiss()
        }
        requireView().findViewById<Button>(R.id.charge_card).setOnClickListener {
            callback?.invoke(1)
            this.dismiss()
        }
        requireView().findViewById<Button>(R.id.cancel).setOnClickListener {
            this.dismiss()
        }
    }

    companion object
    {
        fun newInstance(callback : (Int) -> Unit) : ChargeDialog
        {
            val dialog = ChargeDialog()
            dialog.callback = callback
            return dialog
        }
    }
}
