// Stands in for the view accessors that the Kotlin Android Extensions plugin generated for
// layout activity_signin: one property per view id, looked up with findViewById.
package kotlinx.android.synthetic.main.activity_signin

import android.app.Activity
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.privovik.squirecommander.R

/**
 * Each read walks the activity's current view hierarchy again and caches nothing, so code that
 * touches the same view many times can keep it in a local. If no view with this id is attached,
 * for example before setContentView, the lookup yields null and the non-null return type makes the
 * getter throw.
 */
val Activity.back_btn: View
    get() = findViewById(R.id.back_btn)

/**
 * requireView throws IllegalStateException while the fragment has no view, which covers
 * onCreateView before it returns and any time after onDestroyView, so use this from onViewCreated
 * onward.
 */
val Fragment.back_btn: View
    get() = requireView().findViewById(R.id.back_btn)

val Activity.buttons: View
    get() = findViewById(R.id.buttons)

val Fragment.buttons: View
    get() = requireView().findViewById(R.id.buttons)

/**
 * The found view is cast to EditText, so a view of another class under this id makes the read
 * throw ClassCastException.
 */
val Activity.field_email: EditText
    get() = findViewById(R.id.field_email)

val Fragment.field_email: EditText
    get() = requireView().findViewById(R.id.field_email)

val Activity.field_password: EditText
    get() = findViewById(R.id.field_password)

val Fragment.field_password: EditText
    get() = requireView().findViewById(R.id.field_password)

val Activity.login_btn: View
    get() = findViewById(R.id.login_btn)

val Fragment.login_btn: View
    get() = requireView().findViewById(R.id.login_btn)

val Activity.progress: View
    get() = findViewById(R.id.progress)

val Fragment.progress: View
    get() = requireView().findViewById(R.id.progress)

val Activity.reset_pass_btn: View
    get() = findViewById(R.id.reset_pass_btn)

val Fragment.reset_pass_btn: View
    get() = requireView().findViewById(R.id.reset_pass_btn)

val Activity.restore_pass_container: View
    get() = findViewById(R.id.restore_pass_container)

val Fragment.restore_pass_container: View
    get() = requireView().findViewById(R.id.restore_pass_container)

val Activity.terms_btn: View
    get() = findViewById(R.id.terms_btn)

val Fragment.terms_btn: View
    get() = requireView().findViewById(R.id.terms_btn)
