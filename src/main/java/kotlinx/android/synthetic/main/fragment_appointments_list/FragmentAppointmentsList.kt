// Stands in for the view accessors that the Kotlin Android Extensions plugin generated for
// layout fragment_appointments_list: one property per view id, looked up with findViewById.
package kotlinx.android.synthetic.main.fragment_appointments_list

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.tabs.TabLayout
import com.privovik.squirecommander.R

val Activity.empy_appt_list: View
    get() = findViewById(R.id.empy_appt_list)

val Fragment.empy_appt_list: View
    get() = requireView().findViewById(R.id.empy_appt_list)

val Activity.list_appointments: RecyclerView
    get() = findViewById(R.id.list_appointments)

val Fragment.list_appointments: RecyclerView
    get() = requireView().findViewById(R.id.list_appointments)

val Activity.openNewCommanderBtn: View
    get() = findViewById(R.id.openNewCommanderBtn)

val Fragment.openNewCommanderBtn: View
    get() = requireView().findViewById(R.id.openNewCommanderBtn)

val Activity.shop_not_active_card: View
    get() = findViewById(R.id.shop_not_active_card)

val Fragment.shop_not_active_card: View
    get() = requireView().findViewById(R.id.shop_not_active_card)

/**
 * R.id.swipe_refresh is one id shared by every layout that declares it, so the swipe_refresh
 * accessors in other packages look up the same id. With two such layouts on screen, the activity
 * form returns whichever view the depth-first search meets first.
 */
val Activity.swipe_refresh: SwipeRefreshLayout
    get() = findViewById(R.id.swipe_refresh)

/**
 * Importing this swipe_refresh together with one from another package into the same file leaves
 * calls ambiguous, so a file picks one or imports with an alias.
 */
val Fragment.swipe_refresh: SwipeRefreshLayout
    get() = requireView().findViewById(R.id.swipe_refresh)

val Activity.tabs: TabLayout
    get() = findViewById(R.id.tabs)

val Fragment.tabs: TabLayout
    get() = requireView().findViewById(R.id.tabs)
