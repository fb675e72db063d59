package com.privovik.commander.screens.clients.home.list

import com.privovik.squireui.list.SquireListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecoration
import com.privovik.squireui.list.decoration.divider.BottomDividerPaddingAware

class ClientLoadingListItem : SquireListItem, HasDecoration {
    override var decoration: Decoration = BottomDividerPaddingAware.default

    /**
     * Every loading placeholder matches any other, since it carries no id to compare.
     */
    override fun isItemTheSame(other: SquireListItem): Boolean {
        return other is ClientLoadingListItem
    }
}
