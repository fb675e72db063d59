// Stands in for the view accessors that the Kotlin Android Extensions plugin generated for
// layout fragment_schedule: one property per view id, looked up with findViewById.
package kotlinx.android.synthetic.main.fragment_schedule

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.privovik.squirecommander.R

/**
 * The lookup runs again on each read and nothing is cached, so code that touches a view several
 * times in a row repeats the search each time.
 */
val Activity.add_day_off: View
    get() = findViewById(R.id.add_day_off)

/**
 * Goes through requireView, so reading it before the fragment's view exists or after it is
 * destroyed throws IllegalStateException rather than giving null.
 */
val Fragment.add_day_off: View
    get() = requireView().findViewById(R.id.add_day_off)

val Activity.add_day_on: View
    get() = findViewById(R.id.add_day_on)

val Fragment.add_day_on: View
    get() = requireView().findViewById(R.id.add_day_on)

/**
 * The declared type is what the found view is cast to; a view of another class under this id makes
 * the read fail with ClassCastException.
 */
val Activity.days_off_list: RecyclerView
    get() = findViewById(R.id.days_off_list)

/**
 * Searches only the fragment's own view tree, whereas the Activity accessor searches the whole
 * window and can match a view outside the fragment.
 */
val Fragment.days_off_list: RecyclerView
    get() = requireView().findViewById(R.id.days_off_list)

val Activity.days_on_list: RecyclerView
    get() = findViewById(R.id.days_on_list)

val Fragment.days_on_list: RecyclerView
    get() = requireView().findViewById(R.id.days_on_list)

/**
 * Typed only as View, so callers can show or hide it but need a cast for anything more.
 */
val Activity.empty_days_off: View
    get() = findViewById(R.id.empty_days_off)

val Fragment.empty_days_off: View
    get() = requireView().findViewById(R.id.empty_days_off)

val Activity.empty_days_on: View
    get() = findViewById(R.id.empty_days_on)

val Fragment.empty_days_on: View
    get() = requireView().findViewById(R.id.empty_days_on)

val Activity.refresh_layout: SwipeRefreshLayout
    get() = findViewById(R.id.refresh_layout)

val Fragment.refresh_layout: SwipeRefreshLayout
    get() = requireView().findViewById(R.id.refresh_layout)

val Activity.save_schedule: FloatingActionButton
    get() = findViewById(R.id.save_schedule)

val Fragment.save_schedule: FloatingActionButton
    get() = requireView().findViewById(R.id.save_schedule)

val Activity.schedule_list: RecyclerView
    get() = findViewById(R.id.schedule_list)

val Fragment.schedule_list: RecyclerView
    get() = requireView().findViewById(R.id.schedule_list)

val Activity.start_date_btn: TextView
    get() = findViewById(R.id.start_date_btn)

val Fragment.start_date_btn: TextView
    get() = requireView().findViewById(R.id.start_date_btn)
