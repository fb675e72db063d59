// Stands in for the view accessors that the Kotlin Android Extensions plugin generated for
// layout activity_new_appointment: one property per view id, looked up with findViewById.
package kotlinx.android.synthetic.main.activity_new_appointment

import android.app.Activity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.privovik.squirecommander.R

val Activity.toolbar_1: Toolbar
    get() = findViewById(R.id.toolbar_1)

val Fragment.toolbar_1: Toolbar
    get() = requireView().findViewById(R.id.toolbar_1)
