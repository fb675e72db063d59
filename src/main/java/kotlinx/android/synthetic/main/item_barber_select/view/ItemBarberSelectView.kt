// Stands in for the view accessors that the Kotlin Android Extensions plugin generated for
// layout item_barber_select,
// View receivers (its .view package): one property per view id, looked up with findViewById.
package kotlinx.android.synthetic.main.item_barber_select.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.privovik.squirecommander.R

val View.barber_avatar: ImageView
    get() = findViewById(R.id.barber_avatar)

val View.barber_name: TextView
    get() = findViewById(R.id.barber_name)

val View.shop_name: TextView
    get() = findViewById(R.id.shop_name)
