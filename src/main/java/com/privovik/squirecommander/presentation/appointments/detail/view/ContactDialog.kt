/*
 * Shows a bottom sheet of contact actions for one person and hands the chosen action and its
 * address back through a callback. newInstance sets the callback, phone and email. onViewCreated
 * hides each button whose value is null, labels the remaining buttons with their values, and wires
 * each click to report and then dismiss.
 */
package com.privovik.squirecommander.presentation.appointments.detail.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.privovik.squirecommander.R
import com.privovik.squirecommander.utils.visible
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class ContactDialog : BottomSheetDialogFragment()
{
    /**
     * onViewCreated reads phone and email for visibility and labels, and the click listeners read
     * them again when tapped.
     */
    var callback : ((Type, String) -> Unit)? = null
    var phone : String? = null
    var email : String? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View?
    {
        return inflater.inflate(R.layout.dialog_contact, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)

        // Hiding a button when its value is null guards the !! in its listener; call and text both
        // depend on phone, so they show or hide together.
        requireView().findViewById<View>(R.id.contact_email).visible(email != null)
        requireView().findViewById<View>(R.id.contact_call).visible(phone != null)
        requireView().findViewById<View>(R.id.contact_text).visible(phone != null)
        // A label is formatted even when its value is null, but that button is hidden by then.
        requireView().findViewById<Button>(R.id.contact_email).text = getString(R.string.contact_email, email)
        requireView().findViewById<Button>(R.id.contact_call).text = getString(R.string.contact_call, phone)
        requireView().findViewById<Button>(R.id.contact_text).text = getString(R.string.contact_text, phone)

        requireView().findViewById<Button>(R.id.contact_call).setOnClickListener {
            callback?.invoke(Type.CALL, phone!!)
            this.dismiss()
        }
        requireView().findViewById<Button>(R.id.contact_text).setOnClickListener {
            callback?.invoke(Type.TEXT, phone!!)
            this.dismiss()
        }
        requireView().findViewById<Button>(R.id.contact_email).setOnClickListener {
            callback?.invoke(Type.EMAIL, email!!)
            this.dismiss()
        }
        requireView().findViewById<Button>(R.id.cancel).setOnClickListener {
            this.dismiss()
        }
    }

    companion object
    {
        fun newInstance(
            callback : (Type, String) -> Unit,
            phone : String?,
            email : String?) : ContactDialog
        {
            val dialog = ContactDialog()
            dialog.callback = callback
            dialog.phone = phone
            dialog.email = email
            return dialog
        }
    }

    enum class Type
    {
        // Tells the callback what its string holds: CALL and TEXT receive the phone, EMAIL
        // receives the email.
        CALL,
        TEXT,
        EMAIL
    }
}
