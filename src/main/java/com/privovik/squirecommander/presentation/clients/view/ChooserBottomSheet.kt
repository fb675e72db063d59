/*
 * Bottom sheet that lets the user cancel or choose between adding a client from contacts and
 * creating a new one. newInstance stores two callbacks in lateinit fields, and onViewCreated wires
 * the contacts and new buttons to run the matching callback and then dismiss the sheet. Cancel
 * only dismisses.
 */
package com.privovik.squirecommander.presentation.clients.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import com.privovik.squirecommander.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class ChooserBottomSheet : BottomSheetDialogFragment() {

    private lateinit var contactsListener: () -> Unit
    private lateinit var newListener: () -> Unit

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_client_add_chooser, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<Button>(R.id.client_add_cancel).setOnClickListener { dismiss() }
        requireView().findViewById<Button>(R.id.client_add_contacts).setOnClickListener {
            // If the sheet was built without newInstance, for example recreated by the framework
            // through the no-argument constructor, the field is unset and reading it would throw;
            // the check skips the callback but still dismisses.
            if (::contactsListener.isInitialized) contactsListener.invoke()
            dismiss()
        }
        requireView().findViewById<Button>(R.id.client_add_new).setOnClickListener {
            if (::newListener.isInitialized) newListener.invoke()
            dismiss()
        }
    }

    companion object {
        fun newInstance(contactsListener: () -> Unit, newListener: () -> Unit): ChooserBottomSheet {
            return ChooserBottomSheet().apply {
                this.contactsListener = contactsListener
                this.newListener = newListener
            }
        }
    }

}
