/*
 * Builds the list of small status icons for an appointment card from the Appointment's flags and
 * payment types. Payment icons come from a private PaymentType mapping and are tinted by payment
 * status.
 */
@file:JvmName("AppointmentCardIconKt")

package com.privovik.commander.screens.home.calendar.calendar.detailedday

import com.privovik.commander.R
import com.privovik.commander.data.features.appointments.Appointment
import com.privovik.commander.screens.home.calendar.calendar.detailedday.AppointmentCardIcon.*
import com.privovik.resources.Color.ThemeColor
import com.privovik.resources.Image
import com.privovik.resources.Image.TintedImage

/**
 * The list order is fixed by the order of the checks: waiver, payments, arrival, no-show, notes,
 * recurring, then any barber. An appointment with no flags and no payment types yields an empty
 * list.
 */
fun Appointment.toCardIcons(shopRequiresWaiver: Boolean): List<Image> {
    val icons = mutableListOf<Image>()

    val primaryColor = ThemeColor(R.attr.squireColorSystemGray1)
    val accentColor = ThemeColor(R.attr.squireColorError)

    // Needs both the appointment's waiver flag and the shop's requirement, and uses the error
    // color.
    if (waiver && shopRequiresWaiver) {
        icons.add(COVID_WAIVER.image(accentColor))
    }

    // One status tints every payment icon: Failed turns them all error-colored, and anything else
    // makes them success-colored.
    val isPaymentFailed = paymentStatus == Appointment.PaymentStatus.Failed
    val paymentIcons = paymentTypes.mapNotNull { it.toIcon(isPaymentFailed) }
    icons.addAll(paymentIcons)

    if (customerHasArrived) {
        icons.add(CUSTOMER_ARRIVED.image(primaryColor))
    }

    if (noShow) {
        icons.add(NO_SHOW.image(primaryColor))
    }

    if (hasNotes) {
        icons.add(NOTES.image(primaryColor))
    }

    if (isRecurring) {
        icons.add(RECURRING.image(primaryColor))
    }

    if (bookedWithAnyBarber) {
        icons.add(ANY_BARBER.image(primaryColor))
    }
    return icons
}

private fun Appointment.PaymentType.toIcon(isPaymentFailed: Boolean): Image? {
    val icon = when (this) {
        Appointment.PaymentType.Stripe -> SQUIRE
        Appointment.PaymentType.Cash -> PAID_CASH
        Appointment.PaymentType.Card,
        Appointment.PaymentType.Reader,
        Appointment.PaymentType.Readerless -> PAID_CARD
        Appointment.PaymentType.GiftCard -> PAID_GIFT_CARD
    }

    return icon?.let {
        val tintColor = ThemeColor(if (isPaymentFailed) R.attr.squireColorError else R.attr.squireColorSuccess)
        TintedImage(tintColor, it.image())
    }
}
