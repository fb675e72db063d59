package com.privovik.commander.screens.home.calendar.calendar.oneday

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Waits for a programmatic scroll to stop, then reports where the day now on top lies against now
 * and removes itself.
 */
internal class OnNextScrollStopListener(
    private val recycler: RecyclerView,
    private val fragment: OneDayCalendarFragment
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE) return
        recycler.removeOnScrollListener(this)
        val top = (recycler.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        fragment.binding.oneDayCalendar.adapter.items.getOrNull(top)
            ?.let(fragment::getPosition)
            ?.let { fragment.sharedViewModel.position.value = it }
    }
}
