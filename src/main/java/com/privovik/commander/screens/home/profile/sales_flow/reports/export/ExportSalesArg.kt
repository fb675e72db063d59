/*
 * Passes the chosen sales report kind and its date range through a Parcel so the export sheet can
 * receive them as a fragment argument. The report is written as its enum name and the dates as
 * serializable objects, and createFromParcel reads them back in the same order.
 */
package com.privovik.commander.screens.home.profile.sales_flow.reports.export

import android.os.Parcel
import android.os.Parcelable

import com.privovik.commander.screens.home.profile.sales_flow.sales.Sales

import java.time.LocalDate

class ExportSalesArg(
    val report: Sales.Report,
    val startDate: LocalDate,
    val endDate: LocalDate?,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(report.name)
        parcel.writeSerializable(startDate)
        parcel.writeSerializable(endDate)
    }

    companion object CREATOR : Parcelable.Creator<ExportSalesArg> {
        /**
         * Reads must follow the write order. An unknown report name makes valueOf throw, and a
         * null endDate is read back as null.
         */
        override fun createFromParcel(parcel: Parcel): ExportSalesArg = ExportSalesArg(
            Sales.Report.valueOf(parcel.readString()!!),
            parcel.readSerializable() as LocalDate,
            parcel.readSerializable() as LocalDate?,
        )

        override fun newArray(size: Int): Array<ExportSalesArg?> = arrayOfNulls(size)

    }
}
