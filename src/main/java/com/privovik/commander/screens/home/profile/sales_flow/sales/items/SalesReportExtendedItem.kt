/*
 * Holds one row of the extended sales report list: a title, plus a subtitle and money value that
 * may be null while the row is still loading.
 */
package com.privovik.commander.screens.home.profile.sales_flow.sales.items

import com.privovik.common.Money
import com.privovik.resources.Text
import com.privovik.squireui.list.SquireUniqueListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecoration

/**
 * The subtitle and value are set together; if either is null, the delegate keeps both shimmer
 * placeholders on screen.
 */
data class SalesReportExtendedItem(
    override val id: String,
    override var decoration: Decoration,
    val title: Text,
    val subtitle: Text?,
    val value: Money?,
) : SquireUniqueListItem(), HasDecoration
