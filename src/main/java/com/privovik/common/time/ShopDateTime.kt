/*
 * Wraps a ZonedDateTime that the public constructor converts to the default zone by instant, and
 * every method and factory here builds through that constructor. Arithmetic and with-methods
 * change the wrapped value and wrap the result again. Temporal methods not overridden here are
 * forwarded to field and return what it returns. Comparison goes by instant, while equals and
 * hashCode use the ZonedDateTime itself, which also checks the zone.
 */
package com.privovik.common.time

import java.io.Serializable
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.Month
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.time.temporal.Temporal
import java.time.temporal.TemporalAmount

/**
 * A date-time on the shop's clock: [field] is always in the shop's zone, which is the default
 * time zone (TimeZoneManager sets it to the barber's shop zone). Serializable, because Parcels
 * carry it with writeSerializable.
 */
class ShopDateTime private constructor(val field: ZonedDateTime, @Suppress("UNUSED_PARAMETER") inShopZone: Unit) :
    Temporal by field, Comparable<ShopDateTime>, Serializable {

    /**
     * The conversion keeps the instant, not the wall time: 10:00 UTC with a UTC+2 default becomes
     * 12:00.
     */
    constructor(zoned: ZonedDateTime) : this(zoned.withZoneSameInstant(ZoneId.systemDefault()), Unit)

    val hour: Int get() = this.field.hour
    val minute: Int get() = this.field.minute
    val dayOfYear: Int get() = this.field.dayOfYear
    val year: Int get() = this.field.year
    val month: Month get() = this.field.month
    val dayOfMonth: Int get() = this.field.dayOfMonth

    fun toLocalDate(): LocalDate = field.toLocalDate()
    fun toLocalTime(): LocalTime = field.toLocalTime()

    fun plusMinutes(minutes: Long) = ShopDateTime(field.plusMinutes(minutes))
    fun minusMinutes(minutes: Long) = ShopDateTime(field.minusMinutes(minutes))
    fun plusDays(days: Long) = ShopDateTime(field.plusDays(days))

    /** The start of the [precision]-minute slot this time falls in: 10:40 with 30 gives 10:30. */
    fun roundToMinutesWithPrecision(precision: Int) =
        ShopDateTime(field.truncatedTo(ChronoUnit.MINUTES).withMinute(minute - minute % precision))
    /**
     * Overridden so that adding an amount gives back a ShopDateTime in the default zone.
     */
    override fun plus(amount: TemporalAmount) = ShopDateTime(field.plus(amount))

    fun withMinute(minute: Int) = ShopDateTime(field.withMinute(minute))
    fun withDayOfYear(dayOfYear: Int) = ShopDateTime(field.withDayOfYear(dayOfYear))
    fun withYear(year: Int) = ShopDateTime(field.withYear(year))

    fun format(formatter: DateTimeFormatter): String = field.format(formatter)

    fun isAfter(other: ShopDateTime) = field.isAfter(other.field)
    fun isBefore(other: ShopDateTime) = field.isBefore(other.field)
    fun isEqual(other: ShopDateTime) = field.isEqual(other.field)

    fun toUtcDateTime() = UtcDateTime(field)

    /**
     * Values at the same moment compare as 0, even where equals returns false because their zones
     * differ.
     */
    override fun compareTo(other: ShopDateTime): Int = field.toInstant().compareTo(other.field.toInstant())
    override fun equals(other: Any?): Boolean = other is ShopDateTime && field == other.field
    override fun hashCode(): Int = field.hashCode()
    override fun toString(): String = field.toString()

    companion object {
        fun now() = ShopDateTime(ZonedDateTime.now())

        // The date and time are read as wall time in zoneId and then moved by instant: 09:00 in
        // UTC with a UTC+2 default gives 11:00. A time in a daylight-saving gap is moved later, as
        // ZonedDateTime.of does.
        fun of(date: LocalDate, time: LocalTime, zoneId: ZoneId = ZoneId.systemDefault()) =
            ShopDateTime(ZonedDateTime.of(date, time, zoneId))

        fun of(dateTime: LocalDateTime) = ShopDateTime(dateTime.atZone(ZoneId.systemDefault()))
    }
}
