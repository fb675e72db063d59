/*
 * Parcelable wrapper carrying a single integer amount for a custom charge.
 */
package com.privovik.commander.data.features.charges

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CustomCharge(val amount: Int) : Parcelable
