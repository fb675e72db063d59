/*
 * Shows time slots as cells, each with a time and its AM/PM marker. Slots that work are drawn in
 * black and the rest in grey. isMultipleChoice chooses between two selection modes. In one, each
 * click toggles the slot in a set and onSelectChangeListener receives that set. In the other, one
 * slot is kept and onSingleSelect receives it, or null when it is cleared. Either way the choice
 * is copied onto each item's isSelected flag, which bind reads. The context is captured in
 * onCreateViewHolder, and the lazy colours read from it, so they work only after the first holder
 * has been created.
 */
package com.privovik.squirecommander.presentation.time.view.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.privovik.squirecommander.R
import com.privovik.squirecommander.domain.entity.AvTimeDomain
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class TimeGridAdapter(
  private var items: List<AvTimeDomain> = emptyList(),
  var onSelectChangeListener: ((Set<AvTimeDomain>) -> Unit)? = null,
  var onSingleSelect: ((AvTimeDomain?) -> Unit)? = null,
  var timeZone: TimeZone,
  val isMultipleChoice: Boolean
) : RecyclerView.Adapter<TimeGridAdapter.TimeHolder>() {

  /**
   * The "h:mm a" pattern gives strings such as "9:05 PM". Its time zone is copied once in init, so
   * assigning timeZone later does not change the formatting.
   */
  private val sdf = SimpleDateFormat("h:mm a", Locale.getDefault())

  private lateinit var context: Context

  private var selectedBackground: Drawable? = null
  /**
   * These are lazy because context is set only in onCreateViewHolder, which runs before any bind
   * reads them.
   */
  private val light: Int by lazy { ContextCompat.getColor(context, R.color.grey_500) }
  private val dark: Int by lazy { ContextCompat.getColor(context, android.R.color.black) }

  private val selectedItems: MutableSet<AvTimeDomain> = mutableSetOf()
  private var selectedItem: AvTimeDomain? = null

  init {
    sdf.timeZone = timeZone
    // The listener first receives the empty set, so it starts with no selection.
    onSelectChangeListener?.invoke(selectedItems)
  }

  /**
   * The drawable is loaded on first use and the same instance is reused for every selected cell.
   */
  private fun getSelectedBackground(context: Context): Drawable {
    if (selectedBackground == null) {
      selectedBackground = ContextCompat.getDrawable(context, R.drawable.item_time_selected)
    }
    return selectedBackground!!
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TimeHolder {
    context = parent.context

    return TimeHolder(
      LayoutInflater.from(parent.context)
        .inflate(R.layout.item_calendar_time, parent, false)
    )
  }

  override fun getItemCount() = items.size

  override fun onBindViewHolder(holder: TimeHolder, position: Int) {
    val item = items[position]

    holder.bind(item)
  }

  fun setItems(items: List<AvTimeDomain>) {
    // New items clear the multiple selection. Then each item already flagged isSelected becomes
    // selectedItem in turn and fires onSingleSelect, so the last flagged item is the one kept.
    selectedItems.clear()

    this.items = items

    notifyDataSetChanged()

    onSelectChangeListener?.invoke(selectedItems)

    items.forEach {
      if (it.isSelected) {
        selectedItem = it
        onSingleSelect?.invoke(selectedItem)
      }
    }
  }

  private fun selectItem(item: AvTimeDomain) {
    return if (isMultipleChoice) selectMultiple(item)
    else selectSingle(item)
  }

  private fun selectMultiple(item: AvTimeDomain) {
    // add returns false when the slot is already in the set, so a second click on the same slot
    // removes it and clears its flag.
    if (!selectedItems.add(item)) {
      selectedItems.remove(item)
      item.isSelected = false
    } else {
      item.isSelected = true
    }

    notifyItemChanged(items.indexOf(item))

    onSelectChangeListener?.invoke(selectedItems)
  }

  private fun selectSingle(item: AvTimeDomain) {
    // There are three cases. If another slot is selected, it is cleared and this one is selected.
    // If this slot is the selected one, it is deselected. If nothing is selected, this slot
    // becomes the selection.
    if (selectedItem != item && selectedItem != null) {
      selectedItem!!.isSelected = false
      notifyItemChanged(items.indexOf(selectedItem!!))
      selectedItem = item
      item.isSelected = true
      notifyItemChanged(items.indexOf(item))
    } else if (selectedItem == item) {
      item.isSelected = false
      notifyItemChanged(items.indexOf(item))
      selectedItem = null
    } else if (selectedItem == null) {
      item.isSelected = true
      selectedItem = item
      notifyItemChanged(items.indexOf(item))
    }

    // This fires after every click, with null when the click cleared the selection.
    onSingleSelect?.invoke(selectedItem)
  }

  inner class TimeHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    init {
      itemView.setOnClickListener { selectItem(item) }
    }

    private lateinit var item: AvTimeDomain

    fun bind(item: AvTimeDomain) {
      this.item = item

      // For example, "9:05 PM" splits into "9:05" for the time view and "PM" for the half-of-day
      // view.
      val time = sdf.format(item.time).split(" ")
      itemView.findViewById<TextView>(R.id.time).text = time[0]
      itemView.findViewById<TextView>(R.id.half_of_day).text = time[1]

      // Both branches set the background because holders are recycled and could keep an old
      // selection look.
      if (item.isSelected) itemView.background = getSelectedBackground(itemView.context)
      else itemView.setBackgroundColor(
        ContextCompat.getColor(
          itemView.context,
          android.R.color.transparent
        )
      )

      // Slots with works true use dark (black) and the others use light (grey).
      val color = if (item.works) dark else light

      itemView.findViewById<TextView>(R.id.time).setTextColor(color)
      itemView.findViewById<TextView>(R.id.half_of_day).setTextColor(color)
    }
  }
}
