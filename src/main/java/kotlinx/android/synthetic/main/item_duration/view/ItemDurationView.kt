// Stands in for the view accessors that the Kotlin Android Extensions plugin generated for
// layout item_duration,
// View receivers (its .view package): one property per view id, looked up with findViewById.
package kotlinx.android.synthetic.main.item_duration.view

import android.view.View
import android.widget.TextView
import com.privovik.squirecommander.R

val View.duration_text: TextView
    get() = findViewById(R.id.duration_text)
