// Stands in for the view accessors that the Kotlin Android Extensions plugin generated for
// layout dialog_duration_picker,
// View receivers (its .view package): one property per view id, looked up with findViewById.
package kotlinx.android.synthetic.main.dialog_duration_picker.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.privovik.squirecommander.R

val View.duration_close: View
    get() = findViewById(R.id.duration_close)

val View.duration_list: RecyclerView
    get() = findViewById(R.id.duration_list)
