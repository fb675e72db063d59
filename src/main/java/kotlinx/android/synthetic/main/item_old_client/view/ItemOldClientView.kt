// Stands in for the view accessors that the Kotlin Android Extensions plugin generated for
// layout item_old_client,
// View receivers (its .view package): one property per view id, looked up with findViewById.
package kotlinx.android.synthetic.main.item_old_client.view

import android.view.View
import android.widget.TextView
import com.privovik.squirecommander.R

val View.name: TextView
    get() = findViewById(R.id.name)

val View.phone: TextView
    get() = findViewById(R.id.phone)
