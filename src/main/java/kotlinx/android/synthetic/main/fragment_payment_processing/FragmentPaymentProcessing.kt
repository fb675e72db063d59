// Stands in for the view accessors that the Kotlin Android Extensions plugin generated for
// layout fragment_payment_processing: one property per view id, looked up with findViewById.
package kotlinx.android.synthetic.main.fragment_payment_processing

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.privovik.squirecommander.R

/**
 * Typed TextView while bank_account_holder is a plain View, so text can be set here directly but
 * not through the holder without a cast.
 */
val Activity.bank_account_empty: TextView
    get() = findViewById(R.id.bank_account_empty)

val Fragment.bank_account_empty: TextView
    get() = requireView().findViewById(R.id.bank_account_empty)

/**
 * View-typed accessors such as this one and debit_card_info_holder give only View members like
 * visibility and click listeners, and their cast can never fail.
 */
val Activity.bank_account_holder: View
    get() = findViewById(R.id.bank_account_holder)

val Fragment.bank_account_holder: View
    get() = requireView().findViewById(R.id.bank_account_holder)

val Activity.bank_account_status: TextView
    get() = findViewById(R.id.bank_account_status)

val Fragment.bank_account_status: TextView
    get() = requireView().findViewById(R.id.bank_account_status)

val Activity.bank_info: TextView
    get() = findViewById(R.id.bank_info)

val Fragment.bank_info: TextView
    get() = requireView().findViewById(R.id.bank_info)

val Activity.button_charge: View
    get() = findViewById(R.id.button_charge)

val Fragment.button_charge: View
    get() = requireView().findViewById(R.id.button_charge)

val Activity.card_number_text: TextView
    get() = findViewById(R.id.card_number_text)

val Fragment.card_number_text: TextView
    get() = requireView().findViewById(R.id.card_number_text)

val Activity.card_year: TextView
    get() = findViewById(R.id.card_year)

val Fragment.card_year: TextView
    get() = requireView().findViewById(R.id.card_year)

val Activity.debit_card_info_holder: View
    get() = findViewById(R.id.debit_card_info_holder)

val Fragment.debit_card_info_holder: View
    get() = requireView().findViewById(R.id.debit_card_info_holder)

val Activity.edit_account_number: View
    get() = findViewById(R.id.edit_account_number)

val Fragment.edit_account_number: View
    get() = requireView().findViewById(R.id.edit_account_number)

val Activity.edit_bank_account: View
    get() = findViewById(R.id.edit_bank_account)

val Fragment.edit_bank_account: View
    get() = requireView().findViewById(R.id.edit_bank_account)

val Activity.instant_payout_label: View
    get() = findViewById(R.id.instant_payout_label)

val Fragment.instant_payout_label: View
    get() = requireView().findViewById(R.id.instant_payout_label)

/**
 * name is a generic identifier. A name member in the calling Activity or Fragment subclass shadows
 * this extension there, because Kotlin prefers members over extensions.
 */
val Activity.name: TextView
    get() = findViewById(R.id.name)

val Fragment.name: TextView
    get() = requireView().findViewById(R.id.name)

/**
 * R.id.swipe_refresh is shared with the swipe_refresh accessors of other layout packages. With
 * more than one such view on screen, the activity form returns the first match of a depth-first
 * search from the window's root.
 */
val Activity.swipe_refresh: SwipeRefreshLayout
    get() = findViewById(R.id.swipe_refresh)

/**
 * requireView throws IllegalStateException once onDestroyView has run, so a refresh callback that
 * arrives after the view is gone must not read this.
 */
val Fragment.swipe_refresh: SwipeRefreshLayout
    get() = requireView().findViewById(R.id.swipe_refresh)
