// Stands in for the view accessors that the Kotlin Android Extensions plugin generated for
// layout fragment_time_choose: one property per view id, looked up with findViewById.
package kotlinx.android.synthetic.main.fragment_time_choose

import android.app.Activity
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.privovik.squirecommander.R

/**
 * Each read runs a fresh findViewById on the activity's window and casts the result to CheckBox,
 * so a view of another class under this id fails the read with ClassCastException.
 */
val Activity.check_repeat: CheckBox
    get() = findViewById(R.id.check_repeat)

/**
 * requireView throws IllegalStateException while the fragment has no view, so read this only while
 * that view exists.
 */
val Fragment.check_repeat: CheckBox
    get() = requireView().findViewById(R.id.check_repeat)

val Activity.choose_time_info: TextView
    get() = findViewById(R.id.choose_time_info)

val Fragment.choose_time_info: TextView
    get() = requireView().findViewById(R.id.choose_time_info)

val Activity.complete_btn: View
    get() = findViewById(R.id.complete_btn)

val Fragment.complete_btn: View
    get() = requireView().findViewById(R.id.complete_btn)

/**
 * cost_taxes_t and cost_total_t are typed as TextView, so callers can set their text without a
 * cast.
 */
val Activity.cost_taxes_t: TextView
    get() = findViewById(R.id.cost_taxes_t)

val Fragment.cost_taxes_t: TextView
    get() = requireView().findViewById(R.id.cost_taxes_t)

val Activity.cost_total_t: TextView
    get() = findViewById(R.id.cost_total_t)

val Fragment.cost_total_t: TextView
    get() = requireView().findViewById(R.id.cost_total_t)

val Activity.days_list: RecyclerView
    get() = findViewById(R.id.days_list)

val Fragment.days_list: RecyclerView
    get() = requireView().findViewById(R.id.days_list)

val Activity.empty_time_message: View
    get() = findViewById(R.id.empty_time_message)

val Fragment.empty_time_message: View
    get() = requireView().findViewById(R.id.empty_time_message)

val Activity.freq_btn: CheckBox
    get() = findViewById(R.id.freq_btn)

val Fragment.freq_btn: CheckBox
    get() = requireView().findViewById(R.id.freq_btn)

val Activity.full_date_text: TextView
    get() = findViewById(R.id.full_date_text)

val Fragment.full_date_text: TextView
    get() = requireView().findViewById(R.id.full_date_text)

/**
 * The fragment_temp_password package also defines progress with the same id R.id.progress, so
 * either import finds the same view; only the package differs.
 */
val Activity.progress: View
    get() = findViewById(R.id.progress)

/**
 * The search stays inside the fragment's view, which matters when another view with the id
 * progress sits elsewhere in the activity.
 */
val Fragment.progress: View
    get() = requireView().findViewById(R.id.progress)

val Activity.time_block_content: View
    get() = findViewById(R.id.time_block_content)

val Fragment.time_block_content: View
    get() = requireView().findViewById(R.id.time_block_content)

val Activity.times_list: RecyclerView
    get() = findViewById(R.id.times_list)

val Fragment.times_list: RecyclerView
    get() = requireView().findViewById(R.id.times_list)
