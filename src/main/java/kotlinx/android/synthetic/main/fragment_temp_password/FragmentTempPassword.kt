// Stands in for the view accessors that the Kotlin Android Extensions plugin generated for
// layout fragment_temp_password: one property per view id, looked up with findViewById.
package kotlinx.android.synthetic.main.fragment_temp_password

import android.app.Activity
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.privovik.squirecommander.R

val Activity.back_btn: View
    get() = findViewById(R.id.back_btn)

val Fragment.back_btn: View
    get() = requireView().findViewById(R.id.back_btn)

val Activity.new_pass_field: EditText
    get() = findViewById(R.id.new_pass_field)

val Fragment.new_pass_field: EditText
    get() = requireView().findViewById(R.id.new_pass_field)

val Activity.progress: View
    get() = findViewById(R.id.progress)

val Fragment.progress: View
    get() = requireView().findViewById(R.id.progress)

val Activity.repeat_pass_field: EditText
    get() = findViewById(R.id.repeat_pass_field)

val Fragment.repeat_pass_field: EditText
    get() = requireView().findViewById(R.id.repeat_pass_field)

val Activity.save_btn: View
    get() = findViewById(R.id.save_btn)

val Fragment.save_btn: View
    get() = requireView().findViewById(R.id.save_btn)
