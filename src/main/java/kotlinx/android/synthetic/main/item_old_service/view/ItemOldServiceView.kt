// Stands in for the view accessors that the Kotlin Android Extensions plugin generated for
// layout item_old_service,
// View receivers (its .view package): one property per view id, looked up with findViewById.
package kotlinx.android.synthetic.main.item_old_service.view

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.privovik.squirecommander.R

val View.service_cost: TextView
    get() = findViewById(R.id.service_cost)

val View.service_description: TextView
    get() = findViewById(R.id.service_description)

val View.service_duration: TextView
    get() = findViewById(R.id.service_duration)

val View.service_name: CheckBox
    get() = findViewById(R.id.service_name)
