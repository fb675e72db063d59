// Stands in for the view accessors that the Kotlin Android Extensions plugin generated for
// layout fragment_bank_account: one property per view id, looked up with findViewById.
package kotlinx.android.synthetic.main.fragment_bank_account

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.privovik.squirecommander.R
import com.privovik.squirecommander.ui.FloatingLabelEditText

/**
 * Typed RadioGroup, so callers reach RadioGroup members such as the checked id directly; a view of
 * another class under this id makes the read throw ClassCastException.
 */
val Activity.acc_type_group: RadioGroup
    get() = findViewById(R.id.acc_type_group)

val Fragment.acc_type_group: RadioGroup
    get() = requireView().findViewById(R.id.acc_type_group)

/**
 * The cast is to FloatingLabelEditText, so if the layout held a plain EditText under this id, this
 * read would throw, even though phone_number below is read as EditText.
 */
val Activity.account_number: FloatingLabelEditText
    get() = findViewById(R.id.account_number)

val Fragment.account_number: FloatingLabelEditText
    get() = requireView().findViewById(R.id.account_number)

/**
 * Typed TextView rather than an editable type, so EditText-only members, such as its Editable
 * text, need a further cast.
 */
val Activity.birthday: TextView
    get() = findViewById(R.id.birthday)

val Fragment.birthday: TextView
    get() = requireView().findViewById(R.id.birthday)

val Activity.business_name: TextView
    get() = findViewById(R.id.business_name)

val Fragment.business_name: TextView
    get() = requireView().findViewById(R.id.business_name)

val Activity.city: FloatingLabelEditText
    get() = findViewById(R.id.city)

val Fragment.city: FloatingLabelEditText
    get() = requireView().findViewById(R.id.city)

/**
 * Typed View, so the cast can't fail, and only View members such as click listeners and visibility
 * are reachable.
 */
val Activity.delete_account_btn: View
    get() = findViewById(R.id.delete_account_btn)

val Fragment.delete_account_btn: View
    get() = requireView().findViewById(R.id.delete_account_btn)

val Activity.ein: FloatingLabelEditText
    get() = findViewById(R.id.ein)

val Fragment.ein: FloatingLabelEditText
    get() = requireView().findViewById(R.id.ein)

/**
 * email is a common name. A member property called email in the calling Activity or Fragment
 * subclass takes priority over this extension inside that class, since Kotlin resolves members
 * first.
 */
val Activity.email: TextView
    get() = findViewById(R.id.email)

val Fragment.email: TextView
    get() = requireView().findViewById(R.id.email)

val Activity.financial_institution_number: FloatingLabelEditText
    get() = findViewById(R.id.financial_institution_number)

val Fragment.financial_institution_number: FloatingLabelEditText
    get() = requireView().findViewById(R.id.financial_institution_number)

val Activity.first_name: TextView
    get() = findViewById(R.id.first_name)

val Fragment.first_name: TextView
    get() = requireView().findViewById(R.id.first_name)

val Activity.label_personal: View
    get() = findViewById(R.id.label_personal)

val Fragment.label_personal: View
    get() = requireView().findViewById(R.id.label_personal)

val Activity.last4_sSn: FloatingLabelEditText
    get() = findViewById(R.id.last4_sSn)

val Fragment.last4_sSn: FloatingLabelEditText
    get() = requireView().findViewById(R.id.last4_sSn)

val Activity.last_name: TextView
    get() = findViewById(R.id.last_name)

val Fragment.last_name: TextView
    get() = requireView().findViewById(R.id.last_name)

val Activity.phone_number: EditText
    get() = findViewById(R.id.phone_number)

val Fragment.phone_number: EditText
    get() = requireView().findViewById(R.id.phone_number)

val Activity.routing_number: FloatingLabelEditText
    get() = findViewById(R.id.routing_number)

val Fragment.routing_number: FloatingLabelEditText
    get() = requireView().findViewById(R.id.routing_number)

val Activity.state: FloatingLabelEditText
    get() = findViewById(R.id.state)

/**
 * Each read walks the fragment's view tree again, so code that reads many of these fields in one
 * pass, such as when building a form value, can hold them in locals.
 */
val Fragment.state: FloatingLabelEditText
    get() = requireView().findViewById(R.id.state)

val Activity.street: FloatingLabelEditText
    get() = findViewById(R.id.street)

val Fragment.street: FloatingLabelEditText
    get() = requireView().findViewById(R.id.street)

val Activity.transit_branch_number: FloatingLabelEditText
    get() = findViewById(R.id.transit_branch_number)

val Fragment.transit_branch_number: FloatingLabelEditText
    get() = requireView().findViewById(R.id.transit_branch_number)

/**
 * Typed RadioButton, so isChecked and setChecked are reachable without a cast; a view of another
 * class under this id throws ClassCastException.
 */
val Activity.type_business: RadioButton
    get() = findViewById(R.id.type_business)

val Fragment.type_business: RadioButton
    get() = requireView().findViewById(R.id.type_business)

val Activity.type_personal: RadioButton
    get() = findViewById(R.id.type_personal)

val Fragment.type_personal: RadioButton
    get() = requireView().findViewById(R.id.type_personal)

val Activity.zip_code: FloatingLabelEditText
    get() = findViewById(R.id.zip_code)

/**
 * This is valid from onViewCreated until onDestroyView; outside that window, requireView throws
 * IllegalStateException.
 */
val Fragment.zip_code: FloatingLabelEditText
    get() = requireView().findViewById(R.id.zip_code)
