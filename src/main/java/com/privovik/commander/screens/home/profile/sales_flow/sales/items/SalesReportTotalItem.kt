/*
 * Defines one row in the sales report totals list: a stable id, a decoration that can be swapped
 * in place, a title resolved at bind time, and a nullable total where null makes the delegate show
 * a shimmer.
 */
package com.privovik.commander.screens.home.profile.sales_flow.sales.items

import com.privovik.common.Money
import com.privovik.resources.Text
import com.privovik.squireui.list.SquireUniqueListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecoration

data class SalesReportTotalItem(
    override val id: String,
    override var decoration: Decoration,
    val title: Text,
    val value: Money?
) : SquireUniqueListItem(), HasDecoration
