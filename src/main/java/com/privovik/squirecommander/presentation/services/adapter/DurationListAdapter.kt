/*
 * Lists selectable durations in minutes with a BaseQuickAdapter and formats each row as hours and
 * minutes. The duration list is generated once, when the adapter is constructed.
 */
package com.privovik.squirecommander.presentation.services.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.privovik.squirecommander.R
import com.privovik.squirecommander.app.SquireApplication
import kotlinx.android.synthetic.main.item_duration.view.*

class DurationListAdapter : BaseQuickAdapter<Int, DurationListAdapter.DurationHolder>(R.layout.item_duration, generateDurations()) {

    companion object {

        /**
         * With minInterval null or 15 this gives 15, 30 … 600. With 10 it gives 10, 20 … 600. With
         * 20 it starts at 10 and ends at 590, because the range stops at the last step not past
         * 600. A zero or negative interval makes step throw.
         */
        fun generateDurations(): List<Int> {
            var startDurationInMins = 15
            val minInterval = SquireApplication.minInterval ?: 15
            if (minInterval != 15) {
                startDurationInMins = 10
            }
            val endInMins = 600
            return (startDurationInMins..endInMins step minInterval).toList()
        }

        /**
         * For example, 45 gives "45 mins", 60 gives "1 hr " with a trailing space, and 135 gives
         * "2 hrs 15 mins".
         */
        fun getStringForDuration(durationMinutes: Int): String {
            if (durationMinutes < 60) {
                return "$durationMinutes mins"
            } else {
                val hoursCount = durationMinutes / 60
                val minsCount = durationMinutes % 60
                var hoursString = "$hoursCount hrs"
                if (hoursCount == 1) {
                    hoursString = "$hoursCount hr"
                }
                return "$hoursString ${if (minsCount == 0) "" else "$minsCount mins"}"
            }
        }
    }

    override fun convert(helper: DurationHolder?, item: Int?) {
        if (helper == null || item == null) return
        helper.bind(item)
    }

    inner class DurationHolder(itemView: View) : BaseViewHolder(itemView) {
        private var item = -1

        fun bind(item: Int) {
            this.item = item
            itemView.duration_text.text = getStringForDuration(item)
        }
    }
}
