/*
 * Converts a CategoryDto into a Category and makes Category parcelable by writing id and then name
 * as strings.
 */
package com.privovik.common.data.service

import android.os.Parcel
import android.os.Parcelable

public fun CategoryDto.toDomain(): Category = Category(id = id, name = name)

data class Category(
    val id: String,
    val name: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Category> {
            override fun createFromParcel(parcel: Parcel): Category {
                // Reads in the order writeToParcel wrote, id first and then name; the !! throws if
                // either string came back null.
                return Category(parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Category?> {
                return arrayOfNulls(size)
            }
        }
    }
}
