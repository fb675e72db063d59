// Stands in for the view accessors that the Kotlin Android Extensions plugin generated for
// layout fragment_custom_charge: one property per view id, looked up with findViewById.
package kotlinx.android.synthetic.main.fragment_custom_charge

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import com.privovik.squirecommander.R
import com.privovik.squirecommander.ui.CurrencyEditText

val Activity.charge_amount: CurrencyEditText
    get() = findViewById(R.id.charge_amount)

val Fragment.charge_amount: CurrencyEditText
    get() = requireView().findViewById(R.id.charge_amount)

val Activity.progress_view: View
    get() = findViewById(R.id.progress_view)

val Fragment.progress_view: View
    get() = requireView().findViewById(R.id.progress_view)
