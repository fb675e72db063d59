// Stands in for the view accessors that the Kotlin Android Extensions plugin generated for
// layout item_service_draggable,
// View receivers (its .view package): one property per view id, looked up with findViewById.
package kotlinx.android.synthetic.main.item_service_draggable.view

import android.view.View
import android.widget.TextView
import com.privovik.squirecommander.R

val View.cost_service: TextView
    get() = findViewById(R.id.cost_service)

val View.duration_service: TextView
    get() = findViewById(R.id.duration_service)

val View.service_check: View
    get() = findViewById(R.id.service_check)

val View.text_payment_type: TextView
    get() = findViewById(R.id.text_payment_type)
