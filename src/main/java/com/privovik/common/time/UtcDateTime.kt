/*
 * Wraps a ZonedDateTime that the public constructor moves to UTC by instant, so every value,
 * including now, is held at offset zero. toShopDateTime passes it to ShopDateTime, which moves it
 * to the default zone.
 */
package com.privovik.common.time

import java.io.Serializable
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.Temporal

/**
 * An instant as the backend sends it: [zonedDateTime] is always in UTC, and toString prints it
 * ISO_OFFSET_DATE_TIME, as UtcDateTimeJsonAdapter writes it ("2024-05-01T14:00:00Z").
 */
class UtcDateTime private constructor(val zonedDateTime: ZonedDateTime, @Suppress("UNUSED_PARAMETER") inUtc: Unit) :
    Temporal by zonedDateTime, Comparable<UtcDateTime>, Serializable {

    constructor(zoned: ZonedDateTime) : this(zoned.withZoneSameInstant(ZoneOffset.UTC), Unit)

    fun toShopDateTime() = ShopDateTime(zonedDateTime)

    /**
     * The date is the UTC one: 23:30 UTC on 1 May gives 1 May, even where shop time is already 2
     * May.
     */
    fun toLocalDate(): LocalDate = zonedDateTime.toLocalDate()

    /**
     * ZonedDateTime.compareTo goes by instant first; since every value is in UTC, this agrees with
     * equals.
     */
    override fun compareTo(other: UtcDateTime): Int = zonedDateTime.compareTo(other.zonedDateTime)
    override fun equals(other: Any?): Boolean = other is UtcDateTime && zonedDateTime == other.zonedDateTime
    override fun hashCode(): Int = zonedDateTime.hashCode()
    override fun toString(): String = zonedDateTime.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)

    companion object {
        fun now() = UtcDateTime(ZonedDateTime.now())
    }
}
