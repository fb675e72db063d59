package com.privovik.squirecommander.domain.entity

import com.privovik.squirecommander.data.entity.Appointment
import com.privovik.squirecommander.utils.DateUtils
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

data class AppointmentDomain(
        val id: String,
        val customerName: String,
        val serviceName: String,
        val dateTime: Date,
        val duration: Int,
        val cost: Float,
        val timezone: String = "UTC",
        val state: Appointment.State,
        val paymentType: String? = null
) : ApptListItem{
   private val timezoneT : TimeZone = TimeZone.getTimeZone(timezone)

   /**
    * Formatted on first read and reused on later reads.
    */
   private var cachedDate: String? = null
   override val date: String
      get() {
         if (cachedDate == null) {
            cachedDate = DateUtils.getDate(dateTime)
         }
         return cachedDate!!
      }

   override val itemId: String
      get() = id

   override fun getDateInDate(onlyDay: Boolean): Date {
      return if (onlyDay) {
         // Truncates to midnight in the device's default time zone.
         val c = Calendar.getInstance()
         c.time = dateTime
         c[Calendar.HOUR_OF_DAY] = 0
         c[Calendar.MINUTE] = 0
         c[Calendar.SECOND] = 0
         c[Calendar.MILLISECOND] = 0
         c.time
      } else {
         dateTime
      }
   }

   override fun getDayForTimezone(timeZone: TimeZone): Date {
      val c = Calendar.getInstance()
      // Adds the zone's offset in effect at that instant, DST savings included only when they apply.
      // For example, a zone with a -5h raw offset and 1h savings shifts by -4h in summer and -5h
      // otherwise, before truncating in the default zone.
      val time = Date(dateTime.time + timeZone.getOffset(dateTime.time))
      c.time = time
      c[Calendar.HOUR_OF_DAY] = 0
      c[Calendar.MINUTE] = 0
      c[Calendar.SECOND] = 0
      c[Calendar.MILLISECOND] = 0
      return c.time
   }

   override fun getFullTimeForTimezone(timeZone: TimeZone): Date {

      // Same shift as getDayForTimezone, but without truncating to midnight.
      val time = Date(dateTime.time  + timeZone.getOffset(dateTime.time))



      return time
   }
}
