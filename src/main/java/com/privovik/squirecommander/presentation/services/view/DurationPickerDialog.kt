/*
 * Shows a bottom sheet listing durations from DurationListAdapter and hands the tapped row's value
 * to a callback. Tapping a row or the close button dismisses the sheet. The callback is stored
 * only by newInstance in a plain field, so a dialog built any other way has no callback.
 */
package com.privovik.squirecommander.presentation.services.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.privovik.squirecommander.R
import com.privovik.squirecommander.presentation.services.adapter.DurationListAdapter
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import kotlinx.android.synthetic.main.dialog_duration_picker.view.*

class DurationPickerDialog : BottomSheetDialogFragment() {
    private lateinit var listener: (Int) -> Unit

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_duration_picker, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = DurationListAdapter().apply {
            setOnItemClickListener { _, _, position ->
                if (::listener.isInitialized) listener(data[position] as Int)
                dismiss()
            }
        }
        view.duration_list.layoutManager = LinearLayoutManager(context!!)
        view.duration_list.adapter = adapter
        view.duration_close.setOnClickListener { dismiss() }
    }

    companion object {
        /**
         * This is the only place the callback is assigned.
         */
        fun newInstance(listener: (Int) -> Unit): DurationPickerDialog {
            val fragment = DurationPickerDialog()
            fragment.listener = listener
            return fragment
        }
    }
}
