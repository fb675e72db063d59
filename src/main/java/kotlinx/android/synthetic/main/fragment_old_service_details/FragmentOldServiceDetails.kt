// Stands in for the view accessors that the Kotlin Android Extensions plugin generated for
// layout fragment_old_service_details: one property per view id, looked up with findViewById.
package kotlinx.android.synthetic.main.fragment_old_service_details

import android.app.Activity
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.privovik.squirecommander.R
import com.privovik.squirecommander.ui.CurrencyEditText

val Activity.seg_group: RadioGroup
    get() = findViewById(R.id.seg_group)

val Fragment.seg_group: RadioGroup
    get() = requireView().findViewById(R.id.seg_group)

val Activity.service_cost: CurrencyEditText
    get() = findViewById(R.id.service_cost)

val Fragment.service_cost: CurrencyEditText
    get() = requireView().findViewById(R.id.service_cost)

val Activity.service_duration: TextView
    get() = findViewById(R.id.service_duration)

val Fragment.service_duration: TextView
    get() = requireView().findViewById(R.id.service_duration)

val Activity.service_name: EditText
    get() = findViewById(R.id.service_name)

val Fragment.service_name: EditText
    get() = requireView().findViewById(R.id.service_name)
