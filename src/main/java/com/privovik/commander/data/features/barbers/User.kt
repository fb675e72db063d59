/*
 * Carries a user's id and username across Android parcels, writing and reading both strings in the
 * same fixed order.
 */
package com.privovik.commander.data.features.barbers

import android.os.Parcel
import android.os.Parcelable

data class User(

  val id: String,

  val username: String
) : Parcelable {

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(id)
    parcel.writeString(username)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<User> {
      override fun createFromParcel(parcel: Parcel): User {
        // Reads the strings in the order writeToParcel wrote them; a null read fails with a
        // NullPointerException.
        return User(parcel.readString()!!, parcel.readString()!!)
      }

      override fun newArray(size: Int): Array<User?> {
        return arrayOfNulls(size)
      }
    }
  }
}
