// Stands in for the view accessors that the Kotlin Android Extensions plugin generated for
// layout fragment_instant_payout: one property per view id, looked up with findViewById.
package kotlinx.android.synthetic.main.fragment_instant_payout

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import com.privovik.squirecommander.R

val Activity.automatic_transfer_switch: SwitchCompat
    get() = findViewById(R.id.automatic_transfer_switch)

val Fragment.automatic_transfer_switch: SwitchCompat
    get() = requireView().findViewById(R.id.automatic_transfer_switch)

val Activity.balance: TextView
    get() = findViewById(R.id.balance)

val Fragment.balance: TextView
    get() = requireView().findViewById(R.id.balance)

val Activity.delete_card_btn: View
    get() = findViewById(R.id.delete_card_btn)

val Fragment.delete_card_btn: View
    get() = requireView().findViewById(R.id.delete_card_btn)

val Activity.initiate_payment_btn: View
    get() = findViewById(R.id.initiate_payment_btn)

val Fragment.initiate_payment_btn: View
    get() = requireView().findViewById(R.id.initiate_payment_btn)
