/*
 * Parcelable singleton with no payload, for Events that only signal that something happened.
 */
package com.privovik.common.event

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
object ParcelableUnit : Parcelable {
    override fun toString(): String = "ParcelableUnit"
}
