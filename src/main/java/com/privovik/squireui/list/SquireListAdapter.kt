/*
 * An async-diffing delegation adapter built on SquireDiffUtil, exposing its differ inside the
 * module and letting callers register delegates and listen for list swaps.
 */
package com.privovik.squireui.list

import androidx.recyclerview.widget.AsyncListDiffer
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter

class SquireListAdapter : AsyncListDifferDelegationAdapter<SquireListItem>(SquireDiffUtil()) {

    internal val differ: AsyncListDiffer<SquireListItem>
        get() = super.differ

    fun addListUpdateCallback(callback: (List<SquireListItem>, List<SquireListItem>) -> Unit) {
        // The callback gets the previous and current lists each time the differ commits a new
        // list.
        differ.addListListener { previousList, currentList -> callback(previousList, currentList) }
    }

    fun addDelegates(vararg delegates: AdapterDelegate<List<SquireListItem>>) {
        delegates.forEach { delegatesManager.addDelegate(it) }
    }
}
