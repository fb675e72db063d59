// Stands in for the view accessors that the Kotlin Android Extensions plugin generated for
// layout fragment_choose_a_service: one property per view id, looked up with findViewById.
package kotlinx.android.synthetic.main.fragment_choose_a_service

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.privovik.squirecommander.R

/**
 * Typed TextView although the name ends in btn, so callers can set its text as well as attach a
 * click listener.
 */
val Activity.apply_promo_btn: TextView
    get() = findViewById(R.id.apply_promo_btn)

val Fragment.apply_promo_btn: TextView
    get() = requireView().findViewById(R.id.apply_promo_btn)

val Activity.choose_selected_btn: View
    get() = findViewById(R.id.choose_selected_btn)

val Fragment.choose_selected_btn: View
    get() = requireView().findViewById(R.id.choose_selected_btn)

val Activity.cost_taxes: TextView
    get() = findViewById(R.id.cost_taxes)

val Fragment.cost_taxes: TextView
    get() = requireView().findViewById(R.id.cost_taxes)

val Activity.cost_total: TextView
    get() = findViewById(R.id.cost_total)

val Fragment.cost_total: TextView
    get() = requireView().findViewById(R.id.cost_total)

val Activity.promo_amount_text: TextView
    get() = findViewById(R.id.promo_amount_text)

val Fragment.promo_amount_text: TextView
    get() = requireView().findViewById(R.id.promo_amount_text)

/**
 * Each read repeats the tree walk, so setting the RecyclerView's adapter and layout manager
 * through several reads costs several lookups; one local avoids that.
 */
val Activity.service_list: RecyclerView
    get() = findViewById(R.id.service_list)

val Fragment.service_list: RecyclerView
    get() = requireView().findViewById(R.id.service_list)

/**
 * This uses the same id as the swipe_refresh accessors in other layout packages, so which
 * declaration a file gets depends only on its import, and importing two of them makes the name
 * ambiguous.
 */
val Activity.swipe_refresh: SwipeRefreshLayout
    get() = findViewById(R.id.swipe_refresh)

val Fragment.swipe_refresh: SwipeRefreshLayout
    get() = requireView().findViewById(R.id.swipe_refresh)
