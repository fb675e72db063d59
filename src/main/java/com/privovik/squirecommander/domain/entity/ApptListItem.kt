/*
 * Common shape for appointment list entries: display date, id, and per-zone day lookups.
 */
package com.privovik.squirecommander.domain.entity

import java.util.Date
import java.util.TimeZone

interface ApptListItem {
    val date: String
    val itemId: String
    fun getDateInDate(onlyDay: Boolean = false): Date
    fun getDayForTimezone(timeZone: TimeZone): Date
    fun getFullTimeForTimezone(timeZone: TimeZone): Date
}
