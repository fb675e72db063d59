// Stands in for the view accessors that the Kotlin Android Extensions plugin generated for
// layout dialog_tip: one property per view id, looked up with findViewById.
package kotlinx.android.synthetic.main.dialog_tip

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.privovik.squirecommander.R

/**
 * The found view is cast to TextView, so the layout may hold a TextView or any subclass of it
 * under this id; a view of another class makes the read throw ClassCastException.
 */
val Activity.cost_label: TextView
    get() = findViewById(R.id.cost_label)

/**
 * This looks only under the fragment's root view, so a view with the same id elsewhere in the
 * activity is not found. The activity form searches the whole window content and returns the first
 * match it meets.
 */
val Fragment.cost_label: TextView
    get() = requireView().findViewById(R.id.cost_label)

val Activity.custom_btn: View
    get() = findViewById(R.id.custom_btn)

val Fragment.custom_btn: View
    get() = requireView().findViewById(R.id.custom_btn)

val Activity.no_tip_btn: View
    get() = findViewById(R.id.no_tip_btn)

val Fragment.no_tip_btn: View
    get() = requireView().findViewById(R.id.no_tip_btn)

val Activity.tier1_tip_dollars: TextView
    get() = findViewById(R.id.tier1_tip_dollars)

val Fragment.tier1_tip_dollars: TextView
    get() = requireView().findViewById(R.id.tier1_tip_dollars)

val Activity.tier1_tip_percent: TextView
    get() = findViewById(R.id.tier1_tip_percent)

val Fragment.tier1_tip_percent: TextView
    get() = requireView().findViewById(R.id.tier1_tip_percent)

val Activity.tier2_tip_dollars: TextView
    get() = findViewById(R.id.tier2_tip_dollars)

val Fragment.tier2_tip_dollars: TextView
    get() = requireView().findViewById(R.id.tier2_tip_dollars)

val Activity.tier2_tip_percent: TextView
    get() = findViewById(R.id.tier2_tip_percent)

val Fragment.tier2_tip_percent: TextView
    get() = requireView().findViewById(R.id.tier2_tip_percent)

val Activity.tier3_tip_dollars: TextView
    get() = findViewById(R.id.tier3_tip_dollars)

val Fragment.tier3_tip_dollars: TextView
    get() = requireView().findViewById(R.id.tier3_tip_dollars)

val Activity.tier3_tip_percent: TextView
    get() = findViewById(R.id.tier3_tip_percent)

val Fragment.tier3_tip_percent: TextView
    get() = requireView().findViewById(R.id.tier3_tip_percent)

val Activity.tier4_tip_dollars: TextView
    get() = findViewById(R.id.tier4_tip_dollars)

val Fragment.tier4_tip_dollars: TextView
    get() = requireView().findViewById(R.id.tier4_tip_dollars)

val Activity.tier4_tip_percent: TextView
    get() = findViewById(R.id.tier4_tip_percent)

val Fragment.tier4_tip_percent: TextView
    get() = requireView().findViewById(R.id.tier4_tip_percent)

/**
 * tier1 through tier4 are typed only as View, so the cast never fails and only View members are
 * reachable. The tierN_tip_dollars and tierN_tip_percent accessors above are the ones typed
 * TextView.
 */
val Activity.tier1: View
    get() = findViewById(R.id.tier1)

val Fragment.tier1: View
    get() = requireView().findViewById(R.id.tier1)

val Activity.tier2: View
    get() = findViewById(R.id.tier2)

val Fragment.tier2: View
    get() = requireView().findViewById(R.id.tier2)

val Activity.tier3: View
    get() = findViewById(R.id.tier3)

val Fragment.tier3: View
    get() = requireView().findViewById(R.id.tier3)

val Activity.tier4: View
    get() = findViewById(R.id.tier4)

/**
 * No lookup result is cached, so after the fragment's view is recreated the next read finds the
 * new view rather than the old one.
 */
val Fragment.tier4: View
    get() = requireView().findViewById(R.id.tier4)
