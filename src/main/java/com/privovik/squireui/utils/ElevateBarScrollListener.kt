package com.privovik.squireui.utils

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.privovik.squireui.R

/**
 * When scrolled past a threshold, elevates the given view; otherwise resets its elevation.
 * @param viewToElevate the view whose elevation follows the scroll offset
 */
class ElevateBarScrollListener(private val viewToElevate: View): RecyclerView.OnScrollListener() {

    private val appBarElevation: Float by lazy {
        viewToElevate.resources.getDimension(R.dimen.app_bar_elevation)
    }

    private val zeroElevation: Float by lazy {
        viewToElevate.resources.getDimension(R.dimen.zero_elevation)
    }

    private val elevationThreshold: Float by lazy {
        viewToElevate.resources.getDimension(R.dimen.grid_2)
    }

    /**
     * Runs on every scroll event and reassigns the elevation each time, even when it is unchanged.
     */
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // The offset is in pixels and is compared with the grid_2 dimension; at or below it the
        // view gets zero_elevation.
        if (recyclerView.computeVerticalScrollOffset() > elevationThreshold) {
            viewToElevate.elevation = appBarElevation
        } else {
            viewToElevate.elevation = zeroElevation
        }
    }
}
