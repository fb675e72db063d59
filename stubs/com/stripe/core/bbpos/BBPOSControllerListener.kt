// Stand-in for Stripe Terminal's com.stripe.core.bbpos.BBPOSControllerListener (not served at 2.x):
// the events a BBPOS reader reports while it reads a card.
package com.stripe.core.bbpos

import com.stripe.bbpos.bbdevice.BBDeviceController
import com.stripe.core.hardware.emv.ConfigurationListener
import com.stripe.core.hardware.status.ReaderStatusListener
import java.util.ArrayList
import java.util.Hashtable

abstract class BBPOSControllerListener(
    protected val readerStatusListener: ReaderStatusListener,
    protected val configurationListener: ConfigurationListener
) {
    abstract fun onWaitingForCard(checkCardMode: BBDeviceController.CheckCardMode)
    abstract fun onReturnCheckCardResult(
        checkCardResult: BBDeviceController.CheckCardResult,
        cardData: Hashtable<String, String>
    )
    abstract fun onRequestSelectApplication(appList: ArrayList<String>)
    abstract fun onRequestSelectAccountType()
    abstract fun onRequestFinalConfirm()
    abstract fun onRequestOnlineProcess(tlv: String)
    abstract fun onReturnBatchData(tlv: String)
    abstract fun onReturnReversalData(tlv: String)
    abstract fun onReturnTransactionResult(transResult: BBDeviceController.TransactionResult)
    abstract fun onRequestDisplayText(displayText: BBDeviceController.DisplayText, displayTextLanguage: String)
    abstract fun onRequestDisplayAsterisk(numOfAsterisk: Int)
    abstract fun onRequestPinEntry(pinEntrySource: BBDeviceController.PinEntrySource)
    abstract fun onReturnPinEntryResult(
        pinEntryResult: BBDeviceController.PinEntryResult,
        pinData: Hashtable<String, String>?
    )
    abstract fun onReturnCancelCheckCardResult(isSuccess: Boolean)
    abstract fun onReturnSetPinPadButtonsResult(isSuccess: Boolean)
}
