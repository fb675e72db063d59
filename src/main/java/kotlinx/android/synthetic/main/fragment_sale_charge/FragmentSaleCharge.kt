// Stands in for the view accessors that the Kotlin Android Extensions plugin generated for
// layout fragment_sale_charge: one property per view id, looked up with findViewById.
package kotlinx.android.synthetic.main.fragment_sale_charge

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.privovik.squirecommander.R

/**
 * Each read casts to TextView, so the layout must keep a TextView or a subclass under this id, or
 * the read throws ClassCastException.
 */
val Activity.cost_sale: TextView
    get() = findViewById(R.id.cost_sale)

val Fragment.cost_sale: TextView
    get() = requireView().findViewById(R.id.cost_sale)

val Activity.date_text: TextView
    get() = findViewById(R.id.date_text)

val Fragment.date_text: TextView
    get() = requireView().findViewById(R.id.date_text)

/**
 * Typed View, so the cast can't fail and only View members are reachable.
 */
val Activity.discounts_container: View
    get() = findViewById(R.id.discounts_container)

val Fragment.discounts_container: View
    get() = requireView().findViewById(R.id.discounts_container)

val Activity.payment_type: TextView
    get() = findViewById(R.id.payment_type)

val Fragment.payment_type: TextView
    get() = requireView().findViewById(R.id.payment_type)

/**
 * progress_view also appears with the same id in the fragment_custom_charge and
 * fragment_pay_appointment packages; importing two of them into one file makes the name ambiguous.
 */
val Activity.progress_view: View
    get() = findViewById(R.id.progress_view)

val Fragment.progress_view: View
    get() = requireView().findViewById(R.id.progress_view)

val Activity.refund_btn: View
    get() = findViewById(R.id.refund_btn)

val Fragment.refund_btn: View
    get() = requireView().findViewById(R.id.refund_btn)

val Activity.refunds_container: View
    get() = findViewById(R.id.refunds_container)

val Fragment.refunds_container: View
    get() = requireView().findViewById(R.id.refunds_container)

/**
 * service_name is also declared in the fragment_old_service_details package, there as EditText.
 * Both use R.id.service_name, so the imported package decides which declared type a file sees.
 */
val Activity.service_name: TextView
    get() = findViewById(R.id.service_name)

val Fragment.service_name: TextView
    get() = requireView().findViewById(R.id.service_name)

val Activity.status_text: TextView
    get() = findViewById(R.id.status_text)

val Fragment.status_text: TextView
    get() = requireView().findViewById(R.id.status_text)

val Activity.time_text: TextView
    get() = findViewById(R.id.time_text)

val Fragment.time_text: TextView
    get() = requireView().findViewById(R.id.time_text)

/**
 * tip and total are short generic names, and a member of that name in the calling Activity or
 * Fragment subclass shadows the extension inside that class.
 */
val Activity.tip: TextView
    get() = findViewById(R.id.tip)

val Fragment.tip: TextView
    get() = requireView().findViewById(R.id.tip)

val Activity.total: TextView
    get() = findViewById(R.id.total)

val Fragment.total: TextView
    get() = requireView().findViewById(R.id.total)

val Activity.taxes: TextView
    get() = findViewById(R.id.taxes)

val Fragment.taxes: TextView
    get() = requireView().findViewById(R.id.taxes)

val Activity.discounts: TextView
    get() = findViewById(R.id.discounts)

val Fragment.discounts: TextView
    get() = requireView().findViewById(R.id.discounts)

val Activity.refunded: TextView
    get() = findViewById(R.id.refunded)

/**
 * Reads after onDestroyView throw IllegalStateException through requireView, so late callbacks
 * need to check that the fragment's view still exists before reading this.
 */
val Fragment.refunded: TextView
    get() = requireView().findViewById(R.id.refunded)
