/*
 * Models a calendar row covering start to end that shows text, a hide type and reassignable
 * decorations.
 */
package com.privovik.commander.screens.home.calendar.calendar.detailedday.items

import com.privovik.common.time.ShopDateTime
import com.privovik.resources.Text
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecorations

data class HideSlotsItem(
    override val start: ShopDateTime,
    override val end: ShopDateTime,
    val text: Text,
    val type: HideType,
    override var decorations: List<Decoration>
) : CalendarItem(start, end), HasDecorations
