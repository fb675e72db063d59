// Stands in for the view accessors that the Kotlin Android Extensions plugin generated for
// layout fragment_pay_appointment: one property per view id, looked up with findViewById.
package kotlinx.android.synthetic.main.fragment_pay_appointment

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import com.privovik.squirecommander.R
import com.stripe.android.view.CardMultilineWidget

val Activity.card_input: CardMultilineWidget
    get() = findViewById(R.id.card_input)

val Fragment.card_input: CardMultilineWidget
    get() = requireView().findViewById(R.id.card_input)

val Activity.progress_view: View
    get() = findViewById(R.id.progress_view)

val Fragment.progress_view: View
    get() = requireView().findViewById(R.id.progress_view)
