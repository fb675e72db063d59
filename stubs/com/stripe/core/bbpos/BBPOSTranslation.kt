// Stand-in for Stripe Terminal's com.stripe.core.bbpos.BBPOSTranslation (not served at 2.x): turns
// BBPOS reader data into the hardware layer's results.
package com.stripe.core.bbpos

import com.stripe.bbpos.bbdevice.BBDeviceController
import com.stripe.core.hardware.emv.TransactionResult
import com.stripe.core.hardware.magstripe.MagStripeReadFailure
import com.stripe.core.hardware.magstripe.MagStripeReadResult
import com.stripe.core.hardware.magstripe.MagStripeReadSuccess
import java.util.Hashtable

object BBPOSTranslation {
    /** A swipe without track 2 data is a bad swipe. */
    fun extractMagStripeReadResult(cardData: Hashtable<String, String>): MagStripeReadResult =
        cardData[TRACK2_KEY]?.takeIf { it.isNotEmpty() }?.let { MagStripeReadSuccess(it) }
            ?: MagStripeReadFailure(MagStripeReadFailure.FailureType.BAD_SWIPE)

    fun toTransactionResult(result: BBDeviceController.TransactionResult): TransactionResult.Result =
        when (result) {
            BBDeviceController.TransactionResult.APPROVED -> TransactionResult.Result.APPROVED
            BBDeviceController.TransactionResult.DECLINED -> TransactionResult.Result.DECLINED
            BBDeviceController.TransactionResult.CANCEL -> TransactionResult.Result.CANCELED
            BBDeviceController.TransactionResult.ICC_CARD_REMOVED -> TransactionResult.Result.CARD_REMOVED
            BBDeviceController.TransactionResult.TERMINATED,
            BBDeviceController.TransactionResult.NOT_ICC -> TransactionResult.Result.TERMINATED
        }

    const val TRACK2_KEY = "track2"
}
