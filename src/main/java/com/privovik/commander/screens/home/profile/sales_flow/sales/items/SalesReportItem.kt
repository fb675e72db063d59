/*
 * Holds one row of the plain sales report list: a title, a money value that may be null, and a
 * flag marking the value negative, which is false by default.
 */
package com.privovik.commander.screens.home.profile.sales_flow.sales.items

import com.privovik.common.Money
import com.privovik.resources.Text
import com.privovik.squireui.list.SquireUniqueListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecoration

/**
 * The decoration is a var, so it can be replaced after the item is built.
 */
data class SalesReportItem(
    override val id: String,
    override var decoration: Decoration,
    val title: Text,
    val value: Money?,
    val isNegative: Boolean = false
) : SquireUniqueListItem(), HasDecoration
