/*
 * Base for detailed-day items spanning start to end, with a duration computed once on first access
 * and an id derived from both times.
 */
package com.privovik.commander.screens.home.calendar.calendar.detailedday.items

import com.privovik.common.time.ShopDateTime
import com.privovik.squireui.list.SquireUniqueListItem
import java.time.Duration

sealed class CalendarItem(
    open val start: ShopDateTime,
    open val end: ShopDateTime,
) : SquireUniqueListItem() {

    val duration: Duration by lazy(LazyThreadSafetyMode.NONE) {
        Duration.between(start, end)
    }

    /**
     * Long arithmetic keeps the sum from overflowing Int, e.g. hashes 2 and 5 give "67".
     */
    override val id: String by lazy { (31L * start.hashCode() + end.hashCode()).toString() }
}
