/*
 * Turns an AppointmentDetails.State and its Appointment into view data for the appointment details
 * screen: a header model, a bottom button model and the ordered list of rows. mapItems decides
 * which rows appear from the appointment status and the presentation mode, and hands each row to
 * its own builder. The payment row builder picks, from the payment status, the struck-through
 * totals, the refund and due amounts, a coloured status label and the refund-button flag. All
 * money text goes through MoneyUtils with the state's currency. The object keeps no state, so its
 * functions can be called in any order.
 */
package com.privovik.commander.screens.appointment.details.data

import com.privovik.commander.R
import com.privovik.commander.data.Name
import com.privovik.commander.data.features.appointments.Appointment
import com.privovik.commander.data.features.appointments.getDateInfoWithFullMonth
import com.privovik.commander.screens.appointment.details.AppointmentDetails
import com.privovik.commander.screens.appointment.details.adapter.AppointmentPaymentStatusListItem
import com.privovik.common.utils.MoneyUtils
import com.privovik.resources.Color
import com.privovik.resources.Image
import com.privovik.resources.Text
import com.privovik.squireui.list.SquireListItem
import com.privovik.squireui.list.decoration.divider.TopDivider
import com.privovik.squireui.list.delegates.IconTitleListItem
import com.privovik.squireui.list.delegates.TripleActionListItem
import java.util.Currency

@Suppress("unused")
object AppointmentDetailsMapper {
    /**
     * Holds the header fields; date is already a Text, and servicesNames is the single string
     * returned by Appointment.services().
     */
    class HeaderData(val clientName: Name?, val avatarUrl: String?, val date: Text, val servicesNames: String,
                     val isRecurring: Boolean, val recurringPeriod: Int?, val confirmationCode: String,
                     val isPhoneVisible: Boolean)

    class ButtonData(val title: Text, val isEnabled: Boolean)

    /**
     * Phone visibility needs both a non-blank client phone and the caller's permission; a missing
     * client makes isNullOrBlank true, so the flag is false, and name and avatar come out null.
     */
    fun mapToHeaderData(appointment: Appointment, canShowClientSensitiveInfo: Boolean): HeaderData =
            HeaderData(appointment.client?.name, appointment.client?.avatar?.url, appointment.getDateInfoWithFullMonth(),
                    appointment.services(), appointment.isRecurring, appointment.recurringPeriod, appointment.confirmationCode,
                    !appointment.client?.phone.isNullOrBlank() && canShowClientSensitiveInfo)

    /**
     * Cancelled appointments always get an enabled reschedule button, whatever their payment
     * status. Otherwise the payment status picks the button: Reserved, Paid, Refunded and
     * PartiallyRefunded offer another booking gated by canCreateAppointment, while Failed and
     * Unpaid show a charge button with the total including tips, gated by canChargeAppointment.
     */
    fun mapToButtonData(state: AppointmentDetails.State): ButtonData =
            if (state.appointment.status == Appointment.Status.Cancelled) {
                ButtonData(Text.ResText(R.string.reschedule_appointment), true)
            } else {
                when (state.appointment.paymentStatus) {
                    Appointment.PaymentStatus.Reserved, Appointment.PaymentStatus.Paid,
                    Appointment.PaymentStatus.Refunded, Appointment.PaymentStatus.PartiallyRefunded ->
                        ButtonData(Text.ResText(R.string.add_another_appointment), state.canCreateAppointment)
                    Appointment.PaymentStatus.Failed, Appointment.PaymentStatus.Unpaid ->
                        ButtonData(Text.ResText(R.string.appointment_details_charge_pattern,
                                listOf(Text.PlainText(MoneyUtils.formatMoney(state.appointment.costs.total.withTips, state.currency)))),
                                state.canChargeAppointment)

                }
            }

    /**
     * Rows come out in a fixed order: action row, payment row, then, in FULL presentation only,
     * the cancelled banner, appointment notes and client notes. Any other presentation yields just
     * the payment row.
     */
    fun mapItems(state: AppointmentDetails.State): List<SquireListItem> {
        val items = ArrayList<SquireListItem>()

        // The action row needs a non-cancelled appointment in FULL mode, so a cancelled FULL
        // appointment yields four rows: payment, cancelled banner, appointment notes, client
        // notes.
        if (state.appointment.status != Appointment.Status.Cancelled && state.presentation == AppointmentDetails.Presentation.FULL) {
            items.add(getThreeActionsItem(state.canCancelAppointment, state.canCreateAppointment, state.canModifyAppointment))
        }
        items.add(getPaymentItem(state.appointment.paymentStatus, state.appointment.costs,
                state.currency, state.isRefundProcessing, state.canChargeAppointment))

        if (state.presentation == AppointmentDetails.Presentation.FULL) {
            if (state.appointment.status == Appointment.Status.Cancelled) {
                items.add(getCancelledItem())
            }
            items.add(getAppointmentNotesItem(state.appointment.customerNotes))
            items.add(getClientNotesItem(state.appointment.client?.notes))
        }
        return items
    }

    /**
     * Builds the payment row. total has no initial value, so every branch of the when-expression
     * must assign it before it is used. The when-expression's own value becomes the status label,
     * and refund and due stay null except for PartiallyRefunded.
     */
    private fun getPaymentItem(paymentStatus: Appointment.PaymentStatus, costs: Appointment.Costs, currency: Currency,
                               isRefundProcessing: Boolean, isRefundButtonAvailable: Boolean): SquireListItem {

        var total: Text
        var refund: Text? = null
        var due: Text? = null

        // Starts from the caller's flag; Refunded, Failed, Unpaid and Reserved force it off, so
        // only Paid and PartiallyRefunded can keep it true.
        var refundButtonAvailable = isRefundButtonAvailable

        val paymentYellowColor = Color.ResColor(R.color.labelYellow)
        val paymentGreenColor = Color.ResColor(R.color.successGreen)
        val paymentRedColor = Color.ResColor(R.color.errorRed)

        val statusLabel = when (paymentStatus) {
            Appointment.PaymentStatus.Refunded -> {
                // Refunded strikes through the refund value, not the cost total, in the hint
                // colour.
                total = Text.ColoredText(Color.ResColor(R.color.hintLabel),
                        Text.StrikeThroughText(Text.PlainText(MoneyUtils.formatMoneyWithTwoFractionDigits(costs.refund.value, currency))))
                refundButtonAvailable = false
                Label.BackgroundColor(paymentYellowColor, Label.DisplayText(Text.ResText(R.string.refunded)))
            }

            Appointment.PaymentStatus.PartiallyRefunded -> {
                total = Text.ColoredText(Color.ResColor(R.color.hintLabel),
                        Text.StrikeThroughText(Text.PlainText(formatted(costs.total, currency))))
                // The refund amount uses formatMoney while the remaining due uses the
                // two-fraction-digit formatter, so the two may show different precision.
                refund = Text.PlainText(MoneyUtils.formatMoney(costs.refund.value, currency))
                due = Text.PlainText(MoneyUtils.formatMoneyWithTwoFractionDigits(costs.refund.remainder, currency))
                Label.BackgroundColor(paymentYellowColor, Label.DisplayText(Text.ResText(R.string.partially_refunded)))
            }

            Appointment.PaymentStatus.Failed -> {
                total = Text.ColoredText(Color.ResColor(R.color.hintLabel),
                        Text.StrikeThroughText(Text.PlainText(formatted(costs.total, currency))))
                refundButtonAvailable = false
                Label.BackgroundColor(paymentRedColor, Label.DisplayText(Text.ResText(R.string.failed)))
            }

            Appointment.PaymentStatus.Unpaid -> {
                refundButtonAvailable = false
                total = Text.PlainText(formatted(costs.total, currency))
                Label.BackgroundColor(paymentRedColor, Label.DisplayText(Text.ResText(R.string.needs_payment)))
            }

            Appointment.PaymentStatus.Paid -> {
                total = Text.PlainText(formatted(costs.total, currency))
                Label.BackgroundColor(paymentGreenColor, Label.DisplayText(Text.ResText(R.string.paid)))
            }

            // Reserved shows the same green paid label as Paid, but without the refund button.
            Appointment.PaymentStatus.Reserved -> {
                refundButtonAvailable = false
                total = Text.PlainText(formatted(costs.total, currency))
                Label.BackgroundColor(paymentGreenColor, Label.DisplayText(Text.ResText(R.string.paid)))
            }
        }

        // The row id is the PAYMENT item name, and the products text is always the none string.
        return AppointmentPaymentStatusListItem(AppointmentDetails.Item.PAYMENT.name,
                toServicesText(costs, currency), getProductsText(), toDiscountsText(costs, currency), total,
                refund, due, statusLabel, refundButtonAvailable, isRefundProcessing)
    }

    /**
     * Only a positive tip amount switches to the amount-with-tip template, with
     * services-without-taxes and the tip as its two arguments; a zero tip gives the bare services
     * amount.
     */
    private fun toServicesText(costs: Appointment.Costs, currency: Currency): Text =
            if (costs.tips.amount > 0) {
                Text.ResText(R.string.amount_with_tip, listOf(MoneyUtils.formatMoney(costs.services.totalWithoutTaxes, currency),
                        MoneyUtils.formatMoney(costs.tips.amount, currency)))
            } else {
                Text.PlainText(MoneyUtils.formatMoney(costs.services.totalWithoutTaxes, currency))
            }

    /**
     * Total including tips, always formatted with two fraction digits.
     */
    private fun formatted(total: Appointment.Costs.Total, currency: Currency) =
            MoneyUtils.formatMoneyWithTwoFractionDigits(total.withTips, currency)

    /**
     * None appears only when both totals are exactly zero; otherwise the two are summed, so
     * discounts 5 and promos 3 format as one amount of 8.
     */
    private fun toDiscountsText(costs: Appointment.Costs, currency: Currency): Text =
            if (costs.discounts.total == 0 && costs.promos.total == 0) {
                Text.ResText(R.string.none)
            } else {
                Text.PlainText(MoneyUtils.formatMoney(costs.discounts.total + costs.promos.total, currency))
            }

    private fun getProductsText(): Text.ResText {
        return Text.ResText(R.string.none)
    }

    /**
     * Red cancel icon and red text, added only for cancelled appointments in FULL mode.
     */
    private fun getCancelledItem(): IconTitleListItem {
        return IconTitleListItem(AppointmentDetails.Item.CANCELED.name, listOf(TopDivider.default),
                Image.TintedImage(Color.ResColor(R.color.errorRed), Image.ResImage(R.drawable.ic_cancel)),
                Text.ColoredText(Color.ResColor(R.color.errorRed), Text.ResText(R.string.appointment_canceled)))
    }

    @Suppress("DEPRECATION")
    fun getThreeActionsItem(isCancelAvailable: Boolean, isRebookAvailable: Boolean, isModifyAvailable: Boolean): TripleActionListItem {
        return TripleActionListItem(
                Triple(first = TripleActionListItem.ActionItem(AppointmentDetails.Item.CANCEL.name,
                        Text.ColoredText(getItemColor(isCancelAvailable), Text.ResText(R.string.cancel)),
                        Image.TintedImage(getItemColor(isCancelAvailable), Image.ResImage(R.drawable.ic_cancel)),
                        isEnabled = isCancelAvailable),
                        second = TripleActionListItem.ActionItem(AppointmentDetails.Item.MODIFY.name,
                                Text.ColoredText(getItemColor(isModifyAvailable), Text.ResText(R.string.modify)),
                                Image.TintedImage(getItemColor(isModifyAvailable), Image.ResImage(R.drawable.ic_pen_v2)),
                                isEnabled = isModifyAvailable),
                        third = TripleActionListItem.ActionItem(AppointmentDetails.Item.REBOOK.name,
                                Text.ColoredText(getItemColor(isRebookAvailable), Text.ResText(R.string.rebook)),
                                Image.TintedImage(getItemColor(isRebookAvailable), Image.ResImage(R.drawable.ic_rebook)),
                                isEnabled = isRebookAvailable)))
    }

    /**
     * Uses theme attributes rather than fixed colours: squireColorPrimary when enabled,
     * squireColorSystemGray2 when disabled.
     */
    private fun getItemColor(isEnabled: Boolean): Color {
        return Color.ThemeColor(if (isEnabled) R.attr.squireColorPrimary else R.attr.squireColorSystemGray2)
    }

    /**
     * Null or blank notes show an add-client-notes prompt in the primary colour; otherwise the
     * notes text itself appears in the primary label colour.
     */
    fun getClientNotesItem(notes: String?): IconTitleListItem {
        return IconTitleListItem(AppointmentDetails.Item.CLIENT_NOTES.name, listOf(TopDivider.default),
                Image.TintedImage(Color.ResColor(R.color.systemGray1), Image.ResImage(R.drawable.ic_info)),
                if (notes.isNullOrBlank()) {
                    Text.ColoredText(Color.ResColor(R.color.primaryColor), Text.ResText(R.string.add_client_notes))
                } else {
                    Text.ColoredText(Color.ResColor(R.color.primaryLabel), Text.PlainText(notes))
                }
        )
    }

    /**
     * Same layout and null or blank rule as the client notes row, with a notes icon and the
     * add-appointment-notes prompt.
     */
    fun getAppointmentNotesItem(notes: String?): IconTitleListItem {
        return IconTitleListItem(AppointmentDetails.Item.APPOINTMENT_NOTES.name, listOf(TopDivider.default),
                Image.TintedImage(Color.ResColor(R.color.systemGray1), Image.ResImage(R.drawable.ic_notes)),
                if (notes.isNullOrBlank()) {
                    Text.ColoredText(Color.ResColor(R.color.primaryColor), Text.ResText(R.string.add_appointment_notes))
                } else {
                    Text.ColoredText(Color.ResColor(R.color.primaryLabel), Text.PlainText(notes))
                }
        )
    }
}
