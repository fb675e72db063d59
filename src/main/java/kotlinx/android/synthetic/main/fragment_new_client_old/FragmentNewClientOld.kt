// Stands in for the view accessors that the Kotlin Android Extensions plugin generated for
// layout fragment_new_client_old: one property per view id, looked up with findViewById.
package kotlinx.android.synthetic.main.fragment_new_client_old

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import androidx.fragment.app.Fragment
import com.privovik.squirecommander.R

/**
 * The lookup fails with an exception, not null, when the id is missing from the current hierarchy,
 * because the declared type is non-null.
 */
val Activity.new_client_content: View
    get() = findViewById(R.id.new_client_content)

val Fragment.new_client_content: View
    get() = requireView().findViewById(R.id.new_client_content)

val Activity.new_email: EditText
    get() = findViewById(R.id.new_email)

val Fragment.new_email: EditText
    get() = requireView().findViewById(R.id.new_email)

val Activity.new_lastname: EditText
    get() = findViewById(R.id.new_lastname)

val Fragment.new_lastname: EditText
    get() = requireView().findViewById(R.id.new_lastname)

val Activity.new_name: EditText
    get() = findViewById(R.id.new_name)

val Fragment.new_name: EditText
    get() = requireView().findViewById(R.id.new_name)

val Activity.new_phone: EditText
    get() = findViewById(R.id.new_phone)

val Fragment.new_phone: EditText
    get() = requireView().findViewById(R.id.new_phone)

/**
 * progress also exists in the activity_signin package with the same id. Both resolve
 * R.id.progress, so they differ only in the package a file imports.
 */
val Activity.progress: View
    get() = findViewById(R.id.progress)

val Fragment.progress: View
    get() = requireView().findViewById(R.id.progress)

/**
 * Cast to RadioButton, so isChecked is reachable directly. The fragment form needs the fragment's
 * view to exist, or requireView throws IllegalStateException.
 */
val Activity.radio_female: RadioButton
    get() = findViewById(R.id.radio_female)

val Fragment.radio_female: RadioButton
    get() = requireView().findViewById(R.id.radio_female)
