/*
 * Two items count as the same only when they are of the exact same class and have equal ids, while
 * content comparison still falls back to equals().
 */
package com.privovik.squireui.list

abstract class SquireUniqueListItem : SquireListItem {

    abstract val id: String

    override fun isContentTheSame(item: SquireListItem): Boolean {
        return super.isContentTheSame(item)
    }

    override fun isItemTheSame(other: SquireListItem): Boolean {
        if (other !is SquireUniqueListItem || this::class != other::class) {
            return false
        }

        return id == other.id
    }
}
