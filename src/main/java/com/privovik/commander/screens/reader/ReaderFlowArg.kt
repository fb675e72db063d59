/*
 * Arguments for the reader flow, which are Parcelable so they can be stored: Status carries
 * nothing and Payment carries an OrderData.
 */
package com.privovik.commander.screens.reader

import android.os.Parcelable
import com.privovik.commander.data.features.charges.OrderData
import kotlinx.parcelize.Parcelize

/**
 * Represents all possible arguments for [ReaderFlowFragment].
 */
sealed class ReaderFlowArg : Parcelable {

    @Parcelize
    object Status : ReaderFlowArg()

    @Parcelize
    class Payment(
        val orderData: OrderData
    ) : ReaderFlowArg()
}
