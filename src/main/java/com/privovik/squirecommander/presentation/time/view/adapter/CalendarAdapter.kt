/*
 * Shows a list of dates, each with a weekday name, a day number and a dot when any of that day's
 * times works. At most one date is highlighted at a time. A click on a row calls selectItem, which
 * clears the old date's isSelected flag, sets the new one, redraws both rows and reports the new
 * date through onDateClickListener. The flag on each item drives how bind draws it, and
 * selectedItem remembers which item holds the flag.
 */
package com.privovik.squirecommander.presentation.time.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.privovik.squirecommander.R
import com.privovik.squirecommander.domain.entity.AvDateDomain
import com.privovik.squirecommander.utils.visible
import java.text.SimpleDateFormat
import java.util.Locale

class CalendarAdapter(
  private var items: List<AvDateDomain> = emptyList(),
  var onDateClickListener: ((AvDateDomain) -> Unit)? = null
) : RecyclerView.Adapter<CalendarAdapter.DateViewHolder>() {

  /**
   * wdf gives the short weekday name in the default locale, and dof gives the day of month without
   * a leading zero, e.g. "5" rather than "05".
   */
  private val wdf = SimpleDateFormat("EE", Locale.getDefault())
  private val dof = SimpleDateFormat("d", Locale.getDefault())

  private var selectedItem: AvDateDomain? = null

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DateViewHolder {
    return DateViewHolder(
      LayoutInflater.from(parent.context)
        .inflate(R.layout.item_calendar_date, parent, false)
    )
  }

  override fun getItemCount() = items.size

  override fun onBindViewHolder(holder: DateViewHolder, position: Int) {
    val item = items[position]

    holder.bind(item)
  }

  fun setItems(items: List<AvDateDomain>) {
    this.items = items

    notifyDataSetChanged()
  }

  fun selectItem(item: AvDateDomain) {
    // Because the check uses ==, clicking the date that is already selected does nothing and does
    // not call the listener again.
    if (item == selectedItem) return

    // The previous date is cleared and redrawn before the new one is marked, so only one row keeps
    // the highlight.
    selectedItem?.let {
      it.isSelected = false
      notifyItemChanged(items.indexOf(it))
    }

    item.isSelected = true
    notifyItemChanged(items.indexOf(item))

    selectedItem = item

    onDateClickListener?.invoke(item)
  }

  inner class DateViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    init {
      // The click handler is set once for each holder and reads the item field when the click
      // happens, so it acts on whatever date was last bound into this holder.
      itemView.setOnClickListener { selectItem(item) }
    }

    private lateinit var item: AvDateDomain

    fun bind(item: AvDateDomain) {
      this.item = item

      itemView.findViewById<TextView>(R.id.weekday_name).text = wdf.format(item.day)
      itemView.findViewById<TextView>(R.id.day_number).text = dof.format(item.day)

      // The dot shows only if at least one time has works true; an empty times list hides it.
      itemView.findViewById<ImageView>(R.id.has_times_dot)
        .visible(item.times.any { it.works })

      // Both branches set the background and the text colour because holders are reused, so a
      // recycled row could otherwise keep an old highlight.
      if (item.isSelected) {
        itemView.findViewById<TextView>(R.id.day_number)
          .background = ContextCompat.getDrawable(itemView.context, R.drawable.circle_accent)
        itemView.findViewById<TextView>(R.id.day_number)
          .setTextColor(itemView.context.resources.getColor(android.R.color.white))
      } else {
        itemView.findViewById<TextView>(R.id.day_number).background = null
        itemView.findViewById<TextView>(R.id.day_number)
          .setTextColor(itemView.context.resources.getColor(android.R.color.black))
      }
    }
  }
}
