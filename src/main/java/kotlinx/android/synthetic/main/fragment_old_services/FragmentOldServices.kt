// Stands in for the view accessors that the Kotlin Android Extensions plugin generated for
// layout fragment_old_services: one property per view id, looked up with findViewById.
package kotlinx.android.synthetic.main.fragment_old_services

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.privovik.squirecommander.R

val Activity.services_list: RecyclerView
    get() = findViewById(R.id.services_list)

val Fragment.services_list: RecyclerView
    get() = requireView().findViewById(R.id.services_list)

val Activity.swipe_refresh: SwipeRefreshLayout
    get() = findViewById(R.id.swipe_refresh)

val Fragment.swipe_refresh: SwipeRefreshLayout
    get() = requireView().findViewById(R.id.swipe_refresh)
