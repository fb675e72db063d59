/*
 * Holds both the old and the new version of an item as a diff change payload.
 */
package com.privovik.squireui.list

data class ItemChange(val oldItem: SquireListItem, val newItem: SquireListItem)
