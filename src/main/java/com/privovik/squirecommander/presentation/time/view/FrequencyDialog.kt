/*
 * Shows a bottom sheet of four buttons, hands the chosen value to the callback given to
 * newInstance, then closes itself. Each button passes a fixed value of 7, 14, 21 or 28, which are
 * multiples of 7.
 */
package com.privovik.squirecommander.presentation.time.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import com.privovik.squirecommander.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class FrequencyDialog : BottomSheetDialogFragment() {

    companion object {
        fun newInstance(callback: ((Int) -> Unit)) = FrequencyDialog().apply {
            this.callback = callback
        }
    }

    /**
     * This stays null if the dialog is made without newInstance. The safe-call invoke is then
     * skipped, so a click only dismisses the sheet.
     */
    private var callback: ((Int) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.fragment_choose_frequency, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<Button>(R.id.week_btn).setOnClickListener {
            // The callback runs before dismiss, so the caller gets the value while the sheet is
            // still open. The other three buttons follow the same order.
            callback?.invoke(7)
            dismiss()
        }
        requireView().findViewById<Button>(R.id.week_btn_2).setOnClickListener {
            callback?.invoke(14)
            dismiss()
        }
        requireView().findViewById<Button>(R.id.week_btn_3).setOnClickListener {
            callback?.invoke(21)
            dismiss()
        }
        requireView().findViewById<Button>(R.id.week_btn_4).setOnClickListener {
            callback?.invoke(28)
            dismiss()
        }
    }
}
