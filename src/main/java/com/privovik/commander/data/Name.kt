/*
 * Holds an optional first and last name and derives capitalized, initial, full and newline-joined
 * display forms. Only the two raw names are parceled, and the constructor recomputes the derived
 * values on reading.
 */
package com.privovik.commander.data

import android.os.Parcel
import android.os.Parcelable

data class Name(val firstName: String?, val lastName: String?) : Parcelable {

    val firstNameCapitalized: String? = firstName?.capitalize()
    val lastNameCapitalized: String? = lastName?.capitalize()
    /**
     * First characters of the capitalized parts; null or empty parts add nothing.
     */
    val initials: String =
        buildString {
            firstNameCapitalized?.firstOrNull()?.let { append(it) }
            lastNameCapitalized?.firstOrNull()?.let { append(it) }
        }
    val fullName: String =
        buildString {
            if(!firstNameCapitalized.isNullOrBlank()) append(firstNameCapitalized)
            // The space needs both parts non-blank: ("ann", "lee") gives "Ann Lee", while (null,
            // "lee") gives "Lee".
            if(!firstName.isNullOrBlank() && !lastNameCapitalized.isNullOrBlank()) append(" ")
            if(!lastNameCapitalized.isNullOrBlank()) append(lastNameCapitalized)
        }
    /**
     * Blank parts are kept; only nulls are dropped.
     */
    val splittableName: String =
        listOfNotNull(firstNameCapitalized, lastNameCapitalized).joinToString("\n")

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(firstName)
        parcel.writeString(lastName)
    }

    companion object CREATOR : Parcelable.Creator<Name> {
        override fun createFromParcel(parcel: Parcel): Name {
            // Reads in the order writeToParcel wrote: first name, then last name.
            return Name(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<Name?> {
            return arrayOfNulls(size)
        }
    }
}
