// Stands in for the view accessors that the Kotlin Android Extensions plugin generated for
// layout fragment_clients_list: one property per view id, looked up with findViewById.
package kotlinx.android.synthetic.main.fragment_clients_list

import android.app.Activity
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.privovik.squirecommander.R

val Activity.empty_list_message: View
    get() = findViewById(R.id.empty_list_message)

val Fragment.empty_list_message: View
    get() = requireView().findViewById(R.id.empty_list_message)

val Activity.list_clients: RecyclerView
    get() = findViewById(R.id.list_clients)

val Fragment.list_clients: RecyclerView
    get() = requireView().findViewById(R.id.list_clients)

val Activity.refresh_layout: SwipeRefreshLayout
    get() = findViewById(R.id.refresh_layout)

val Fragment.refresh_layout: SwipeRefreshLayout
    get() = requireView().findViewById(R.id.refresh_layout)

val Activity.text_search: EditText
    get() = findViewById(R.id.text_search)

val Fragment.text_search: EditText
    get() = requireView().findViewById(R.id.text_search)
