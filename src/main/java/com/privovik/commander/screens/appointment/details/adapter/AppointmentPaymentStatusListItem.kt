/*
 * Holds the display-ready values for one payment status row. A null refund field hides its views,
 * and refund processing defaults to false.
 */
package com.privovik.commander.screens.appointment.details.adapter

import com.privovik.commander.screens.appointment.details.data.Label
import com.privovik.resources.Text
import com.privovik.squireui.list.SquireListItem
import com.privovik.squireui.list.SquireUniqueListItem

data class AppointmentPaymentStatusListItem(
    override val id: String,
    val servicesAmount: Text,
    val productsAmount: Text,
    val discountsAmount: Text,
    val totalAmount: Text,
    val refundAmount: Text?,
    val refundAmountRemainder: Text?,
    val label: Label,
    val isRefundButtonVisible: Boolean,
    val isRefundProcessing: Boolean = false,
) : SquireUniqueListItem() {
    /**
     * Data class equality compares every field, so any change to an amount, the label or a flag
     * counts as changed content.
     */
    override fun isContentTheSame(other: SquireListItem): Boolean = this == other
}
