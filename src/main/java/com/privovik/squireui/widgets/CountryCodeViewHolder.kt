/*
 * Binds one country entry of a RecyclerView list: a label made of the name and dialing code, the
 * flag drawable at its start, and a click that reports the item to the selection listener.
 */
package com.privovik.squireui.widgets

import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView
import com.privovik.squireui.R
import com.google.android.material.textview.MaterialTextView

class CountryCodeViewHolder(
  val view: View,
  val selectedListener: SelectCountryWidget.OnItemSelected
) : RecyclerView.ViewHolder(view) {
  val textView: MaterialTextView = view.findViewById(R.id.text)
  /**
   * Colors are resolved once per holder instead of on every bind.
   */
  val activeTextColor = ContextCompat.getColor(
    itemView.context, R.color.primaryLabel
  )
  val inactiveTextColor = ContextCompat.getColor(
    itemView.context, R.color
    .secondaryLabel
  )
  val grayBgColor = ContextCompat.getColor(itemView.context, R.color.systemGray5)

  fun bind(
    item: CountryItem, isFirstItem: Boolean
  ) {
    // Set on every bind so a recycled holder reports its current item.
    itemView.setOnClickListener { selectedListener.onSelected(item) }

    // For example, name Norway and code 47 give "Norway (+47)".
    textView.text = "${item.countryName} (+${item.phoneCode})"
    textView.setTextColor(activeTextColor)

    val icon = ContextCompat.getDrawable(itemView.context, item.flag)!!
    val wrappedIcon = DrawableCompat.wrap(icon)

    textView.setCompoundDrawablesWithIntrinsicBounds(wrappedIcon, null, null, null)
  }
}
