/*
 * Binds one SimpleTextItem row: it sets the text, forwards clicks, and picks the text color, icon
 * visibility and highlight. It also rotates the first row's icon when the widget asks.
 */
package com.privovik.squireui.widgets

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.privovik.squireui.R
import com.privovik.squireui.utils.resolveThemeColor
import com.google.android.material.textview.MaterialTextView

public class SimpleTextViewHolder(val view: View, private val selectedListener: SelectItemWidget.OnItemSelected) :
    RecyclerView.ViewHolder(view) {

    public val textView: MaterialTextView = view.findViewById(R.id.text)
    private val iconView: ImageView = view.findViewById(R.id.icon)

    private val activeTextColor = itemView.context.resolveThemeColor(R.attr.squireColorPrimaryLabel)
    private val inactiveTextColor =
        itemView.context.resolveThemeColor(R.attr.squireColorSecondaryLabel)
    private val grayBgColor = itemView.context.resolveThemeColor(R.attr.squireColorSystemGray5)

    fun bind(item: SimpleTextItem, isFirstItem: Boolean, minimized: Boolean) {
        // Set again on every bind, so a recycled holder reports its current item and not one from
        // an earlier position.
        itemView.setOnClickListener {
            selectedListener.onSelected(item)
        }

        textView.text = item.text
        if (item.selected || isFirstItem) {
            textView.setTextColor(activeTextColor)
        } else {
            textView.setTextColor(inactiveTextColor)
        }

        iconView.visibility = if (isFirstItem) View.VISIBLE else View.GONE

        // Only selected rows below the first get the gray highlight. The else branch clears a
        // highlight left over from an item this recycled holder showed before.
        if (item.selected && !isFirstItem) {
            textView.setBackgroundColor(grayBgColor)
        } else {
            textView.background = null
        }
    }

    public fun animateIconDown() {
        iconView.animate().rotation(0f).setDuration(300).start()
    }

    public fun animateIconUp() {
        // The rotation is absolute, so calling it again does not add up.
        iconView.animate().rotation(-180f).setDuration(300).start()
    }
}
