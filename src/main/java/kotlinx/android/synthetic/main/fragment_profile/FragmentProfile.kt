// Stands in for the view accessors that the Kotlin Android Extensions plugin generated for
// layout fragment_profile: one property per view id, looked up with findViewById.
package kotlinx.android.synthetic.main.fragment_profile

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.privovik.squirecommander.R

/**
 * Typed ImageView, so image setters are reachable directly. The activity form searches the whole
 * window content and returns the first view with this id.
 */
val Activity.profile_avatar: ImageView
    get() = findViewById(R.id.profile_avatar)

val Fragment.profile_avatar: ImageView
    get() = requireView().findViewById(R.id.profile_avatar)

/**
 * Typed View, so the cast never fails; click listeners and visibility are what callers get without
 * casting.
 */
val Activity.profile_change_password: View
    get() = findViewById(R.id.profile_change_password)

val Fragment.profile_change_password: View
    get() = requireView().findViewById(R.id.profile_change_password)

val Activity.profile_edit_avatar: View
    get() = findViewById(R.id.profile_edit_avatar)

val Fragment.profile_edit_avatar: View
    get() = requireView().findViewById(R.id.profile_edit_avatar)

val Activity.profile_email: TextView
    get() = findViewById(R.id.profile_email)

val Fragment.profile_email: TextView
    get() = requireView().findViewById(R.id.profile_email)

val Activity.profile_first_name: TextView
    get() = findViewById(R.id.profile_first_name)

val Fragment.profile_first_name: TextView
    get() = requireView().findViewById(R.id.profile_first_name)

val Activity.profile_instagram: TextView
    get() = findViewById(R.id.profile_instagram)

val Fragment.profile_instagram: TextView
    get() = requireView().findViewById(R.id.profile_instagram)

val Activity.profile_last_name: TextView
    get() = findViewById(R.id.profile_last_name)

val Fragment.profile_last_name: TextView
    get() = requireView().findViewById(R.id.profile_last_name)

/**
 * This is cast to EditText, while the other profile_ text accessors here are TextView, so their
 * text comes back as CharSequence rather than Editable.
 */
val Activity.profile_phone_number: EditText
    get() = findViewById(R.id.profile_phone_number)

/**
 * Before the fragment's view exists or after it is destroyed, requireView throws
 * IllegalStateException instead of returning null.
 */
val Fragment.profile_phone_number: EditText
    get() = requireView().findViewById(R.id.profile_phone_number)
