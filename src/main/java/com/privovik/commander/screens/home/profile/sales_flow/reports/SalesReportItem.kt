/*
 * Holds the display data for one sales report row (id, decorations, start time, email and status
 * label) for use by a list adapter.
 */
package com.privovik.commander.screens.home.profile.sales_flow.reports

import com.privovik.resources.Text
import com.privovik.squireui.label.Label
import com.privovik.squireui.list.SquireUniqueListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecorations

/**
 * Only decorations is a var, so it can be reassigned after construction while the other fields
 * stay fixed.
 */
data class SalesReportItem(
    override val id: String,
    override var decorations: List<Decoration>,
    val startedAt: Text,
    val email: Text,
    val status: Label,
) : SquireUniqueListItem(), HasDecorations
