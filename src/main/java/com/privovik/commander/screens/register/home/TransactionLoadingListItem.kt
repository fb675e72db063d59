/*
 * Placeholder row shown while transactions load, drawn with a bottom divider by default.
 */
package com.privovik.commander.screens.register.home

import com.privovik.squireui.list.SquireListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecoration
import com.privovik.squireui.list.decoration.divider.BottomDivider

class TransactionLoadingListItem : SquireListItem, HasDecoration {

    override var decoration: Decoration = BottomDivider.default

    /**
     * Every loading placeholder matches every other, so a list diff treats them as the same entry.
     */
    override fun isItemTheSame(other: SquireListItem): Boolean {
        return other is TransactionLoadingListItem
    }
}
