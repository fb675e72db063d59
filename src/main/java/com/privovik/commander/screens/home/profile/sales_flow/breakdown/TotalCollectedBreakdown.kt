/*
 * Carries six Money amounts for a collected total and implements Parcelable so they can travel in
 * a Parcel. Each amount is written with writeSerializable and read back as Money in the same
 * order.
 */
package com.privovik.commander.screens.home.profile.sales_flow.breakdown

import android.os.Parcel
import android.os.Parcelable

import com.privovik.common.Money

data class TotalCollectedBreakdown(
    val cash: Money,
    val pos: Money,
    val squire: Money,
    val giftCard: Money,
    val taxes: Money,
    val total: Money
) : Parcelable {
  override fun describeContents() = 0

  /**
   * Parcel values are positional, so this write order must match the read order in
   * createFromParcel; reordering either side would swap amounts between fields.
   */
  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeSerializable(cash)
    out.writeSerializable(pos)
    out.writeSerializable(squire)
    out.writeSerializable(giftCard)
    out.writeSerializable(taxes)
    out.writeSerializable(total)
  }

  companion object CREATOR : Parcelable.Creator<TotalCollectedBreakdown> {
    override fun createFromParcel(parcel: Parcel): TotalCollectedBreakdown {
      return TotalCollectedBreakdown(
          cash = parcel.readSerializable() as Money,
          pos = parcel.readSerializable() as Money,
          squire = parcel.readSerializable() as Money,
          giftCard = parcel.readSerializable() as Money,
          taxes = parcel.readSerializable() as Money,
          total = parcel.readSerializable() as Money
      )
    }

    override fun newArray(size: Int): Array<TotalCollectedBreakdown?> {
      return arrayOfNulls(size)
    }
  }
}
