/*
 * Each item defines its own identity, while content equality defaults to equals().
 */
package com.privovik.squireui.list

interface SquireListItem {
    fun isContentTheSame(other: SquireListItem): Boolean = this == other
    fun isItemTheSame(other: SquireListItem): Boolean
}
