/*
 * Marker row for the share section; it holds no data, and any instance matches any other, leaving
 * at most one share row.
 */
package com.privovik.commander.screens.home.profile.items

import com.privovik.squireui.list.SquireListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecoration
import com.privovik.squireui.list.decoration.gap.BottomGap

class ShareItem : SquireListItem, HasDecoration {
    override var decoration: Decoration = BottomGap.gridHalf

    override fun isItemTheSame(other: SquireListItem): Boolean {
        return other is ShareItem
    }
}
