/*
 * Models a barber's recurring weekly working schedule as an immutable value that checks itself on
 * construction, can travel through Android Parcels, and converts to and from ScheduleDto. The
 * checks sit in init blocks, so direct construction, parcel reads and fromDto all pass through
 * them. writeToParcel and CREATOR.createFromParcel must keep the same field order: id, start date,
 * nullable end date, day count, then each WeekDay's own fields. The DTO mappers split each
 * LocalTime into hour and minute ints and sort incoming days by DayOfWeek.
 */
package com.privovik.commander.data.features.working_hours

import android.os.Parcel
import android.os.Parcelable
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalTime

/**
 * Schedule of barber. Schedule starts with [startDate] and persists up to [endDate] or no end if
 * [endDate] is null
 */
data class Schedule(
    val id: String,
    val startDate: LocalDate,
    val endDate: LocalDate?,
    val days: List<WeekDay>
) : Parcelable {

    /**
     * @throws IllegalArgumentException if [startDate] starts after [endDate],
     *         there are a duplicated days in [days] list
     *         or [days] is not empty and doesn't contain every day of week
     */
    init {
        // Branches are tried in order and only the first match throws. Grouping by DayOfWeek finds
        // duplicates, e.g. two MONDAY entries form a group of size 2. With duplicates ruled out,
        // the size check means a non-empty list holds exactly seven days, one per DayOfWeek, while
        // an empty list passes.
        when {
            // isAfter is strict, so equal start and end dates are accepted.
            endDate != null && startDate.isAfter(endDate) ->
                throw IllegalArgumentException("Start date should be before end date")
            days.map { it.dayOfWeek }.groupBy { it }.values.any { it.size > 1 } ->
                throw IllegalArgumentException("Days of week should be unique in set")
            days.isNotEmpty() && days.size != DayOfWeek.values().size ->
                throw IllegalArgumentException("All days of week should be present")
        }
    }

    companion object {
        /**
         * Start and end are both today, which passes the date check, and the empty days list is
         * allowed by the last check.
         */
        fun stub(): Schedule = Schedule("", LocalDate.now(), LocalDate.now(), emptyList())

        @JvmField
        val CREATOR = object : Parcelable.Creator<Schedule> {
            override fun createFromParcel(parcel: Parcel): Schedule {
                // Reads in the exact order writeToParcel writes; the int read first sizes the
                // list, and each WeekDay is read inline from the same parcel, so its init check
                // runs again.
                return Schedule(
                    parcel.readString()!!,
                    parcel.readSerializable() as LocalDate,
                    parcel.readSerializable() as LocalDate?,
                    List(parcel.readInt()) { WeekDay.CREATOR.createFromParcel(parcel) }
                )
            }

            override fun newArray(size: Int): Array<out Schedule?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeSerializable(startDate)
        parcel.writeSerializable(endDate)
        parcel.writeInt(days.size)
        // Each WeekDay writes its fields straight into this parcel with no class marker, matching
        // how CREATOR reads them back.
        days.forEach { it.writeToParcel(parcel, flags) }
    }

    data class WeekDay(
        val dayOfWeek: DayOfWeek,
        val startTime: LocalTime,
        val finishTime: LocalTime,
        val isEnabled: Boolean
    ) : Parcelable {
        /**
         * @throws IllegalArgumentException if [startTime] starts after [finishTime]
         */
        init {
            // Strict comparison, so a zero-length day such as 09:00 to 09:00 is accepted.
            if (startTime.isAfter(finishTime)) {
                throw IllegalArgumentException("Start time should be before finish time")
            }
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<WeekDay> {
                override fun createFromParcel(parcel: Parcel): WeekDay {
                    return WeekDay(
                        DayOfWeek.valueOf(parcel.readString()),
                        parcel.readSerializable() as LocalTime,
                        parcel.readSerializable() as LocalTime,
                        parcel.readInt() != 0
                    )
                }

                override fun newArray(size: Int): Array<out WeekDay?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(dayOfWeek.name)
            parcel.writeSerializable(startTime)
            parcel.writeSerializable(finishTime)
            // Boolean is stored as 1 or 0; the reader treats any non-zero int as true.
            parcel.writeInt(if (isEnabled) 1 else 0)
        }
    }
}

/**
 * The DTO id must be non-null, or !! throws. Sorting by DayOfWeek puts MONDAY first and SUNDAY
 * last, and the Schedule constructor then runs its checks on the mapped days.
 */
fun ScheduleDto.fromDto() : Schedule {
    return Schedule(
        id = this.id!!,
        startDate = this.startDate,
        endDate = this.endDate,
        days = this.workdays.map { it.fromDto() }.sortedBy { it.dayOfWeek },
    )
}

/**
 * LocalTime.of throws a DateTimeException for out-of-range values, e.g. startHour 24 or
 * startMinute 60.
 */
fun ScheduleDto.Weekday.fromDto() : Schedule.WeekDay {
    return Schedule.WeekDay(
        dayOfWeek = this.weekDay,
        startTime = LocalTime.of(this.startHour, this.startMinute),
        finishTime = LocalTime.of(this.finishHour, this.finishMinute),
        isEnabled = this.enabled,
    )
}

/**
 * Days keep their current list order; no sorting happens on the way out.
 */
fun Schedule.toDto(): ScheduleDto {
    return ScheduleDto(
        id = this.id,
        startDate = this.startDate,
        endDate = this.endDate,
        workdays = this.days.map { it.toDto() },
    )
}

fun Schedule.WeekDay.toDto(): ScheduleDto.Weekday {
    return ScheduleDto.Weekday(
        weekDay = dayOfWeek,
        startHour = startTime.hour,
        startMinute = startTime.minute,
        finishHour = finishTime.hour,
        finishMinute = finishTime.minute,
        enabled = isEnabled,
    )
}
