package com.privovik.commander.screens.home.calendar.calendar

import android.os.Parcel
import android.os.Parcelable
import com.privovik.commander.data.features.appointments.Appointment
import com.privovik.commander.data.features.timesheet.BlockedTime
import com.privovik.commander.data.features.timesheet.DayOff
import com.privovik.common.time.LocalDateRange
import java.time.LocalDate

data class Timesheet(
    val appointments: List<Appointment>,
    val blockedTimes: List<BlockedTime>,
    val dayOffs: List<DayOff>,
    val calendarDays: List<CalendarDay>,
    val workdays: List<Workday>,
    val from: LocalDate,
    val to: LocalDate,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Timesheet> {
            override fun createFromParcel(parcel: Parcel): Timesheet {
                return Timesheet(
                    parcel.readInt().let { size ->
                        ArrayList<Appointment>(size).apply {
                            repeat(size) {
                                add(Appointment.CREATOR.createFromParcel(parcel))
                            }
                        }
                    },
                    parcel.readInt().let { size ->
                        ArrayList<BlockedTime>(size).apply {
                            repeat(size) {
                                add(BlockedTime.CREATOR.createFromParcel(parcel))
                            }
                        }
                    },
                    parcel.readInt().let { size ->
                        ArrayList<DayOff>(size).apply {
                            repeat(size) {
                                add(DayOff.CREATOR.createFromParcel(parcel))
                            }
                        }
                    },
                    parcel.readInt().let { size ->
                        ArrayList<CalendarDay>(size).apply {
                            repeat(size) {
                                add(CalendarDay.CREATOR.createFromParcel(parcel))
                            }
                        }
                    },
                    parcel.readInt().let { size ->
                        ArrayList<Workday>(size).apply {
                            repeat(size) {
                                add(Workday.CREATOR.createFromParcel(parcel))
                            }
                        }
                    },
                    parcel.readSerializable() as LocalDate,
                    parcel.readSerializable() as LocalDate,
                )
            }

            override fun newArray(size: Int): Array<Timesheet?> {
                return arrayOfNulls(size)
            }
        }
    }

    // `to` is exclusive, the range ends on the day before it
    val dateRange: LocalDateRange = LocalDateRange(
        from,
        to.minusDays(1),
    )
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(appointments.size)
        appointments.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(blockedTimes.size)
        blockedTimes.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(dayOffs.size)
        dayOffs.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(calendarDays.size)
        calendarDays.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(workdays.size)
        workdays.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeSerializable(from)
        parcel.writeSerializable(to)
    }
}
