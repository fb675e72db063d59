/*
 * Ties each card icon to a drawable resource and hands it out as an Image, either plain or wrapped
 * with a tint Color. The tinted form wraps the plain ResImage rather than reading the resource
 * again.
 */
package com.privovik.commander.screens.home.calendar.calendar.detailedday

import com.privovik.commander.R
import com.privovik.resources.Color
import com.privovik.resources.Image

/**
 * The small icons that are displayed in the appointment card of the calendar's detailed day view
 */
enum class AppointmentCardIcon(private val iconRes: Int) {
    ANY_BARBER(R.drawable.ic_appointment_any_barber),
    COVID_WAIVER(R.drawable.ic_appointment_waiver),
    CUSTOMER_ARRIVED(R.drawable.ic_appointment_customer_arrived),
    NO_SHOW(R.drawable.ic_appointment_no_show),
    NOTES(R.drawable.ic_appointment_notes),
    PAID_CASH(R.drawable.ic_paid),
    PAID_CARD(R.drawable.ic_appointment_bank_card),
    PAID_GIFT_CARD(R.drawable.ic_appointment_gift_card),
    RECURRING(R.drawable.ic_appointment_recurring),
    SQUIRE(R.drawable.ic_appointment_squire);

    fun image(): Image.ResImage = Image.ResImage(iconRes)

    /**
     * Used by toCardIcons for the status icons. Payment icons are tinted in the same way, but
     * their TintedImage is built directly in that file.
     */
    fun image(tint: Color): Image.TintedImage = Image.TintedImage(tint, image())

}
