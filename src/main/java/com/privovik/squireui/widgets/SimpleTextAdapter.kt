package com.privovik.squireui.widgets

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.privovik.squireui.R

/**
 * The rows of SelectItemWidget: while minimized only the first row (the current choice) shows.
 */
class SimpleTextAdapter(private val selectedListener: SelectItemWidget.OnItemSelected) :
    ListAdapter<SimpleTextItem, SimpleTextViewHolder>(DIFF_CALLBACK) {

    private var minimized = true

    fun setMinimized(minimized: Boolean) {
        this.minimized = minimized
    }

    override fun getItemCount(): Int = if (minimized) minOf(1, currentList.size) else currentList.size

    // The list's diff is dispatched row by row for every item, which the minimized count doesn't
    // match, so a minimized list is refreshed as a whole.
    override fun onCurrentListChanged(previousList: MutableList<SimpleTextItem>, currentList: MutableList<SimpleTextItem>) {
        if (minimized) notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimpleTextViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_simple_text, parent, false)
        return SimpleTextViewHolder(itemView, selectedListener)
    }

    override fun onBindViewHolder(holder: SimpleTextViewHolder, position: Int) {
        holder.bind(getItem(position), position == 0, minimized)
    }

    private companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<SimpleTextItem>() {
            override fun areItemsTheSame(oldItem: SimpleTextItem, newItem: SimpleTextItem) = oldItem == newItem
            override fun areContentsTheSame(oldItem: SimpleTextItem, newItem: SimpleTextItem) = oldItem == newItem
        }
    }
}
