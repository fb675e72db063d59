// Stand-in for the BBPOS device SDK's com.stripe.bbpos.bbdevice.BBDeviceController (a device
// library, not served): the values a BBPOS reader reports. The simulated device that reports them
// is com.stripe.core.bbpos.BBPOSDeviceController.
package com.stripe.bbpos.bbdevice

class BBDeviceController private constructor() {
    enum class CheckCardMode {
        SWIPE,
        INSERT,
        TAP,
        SWIPE_OR_INSERT,
        SWIPE_OR_TAP,
        INSERT_OR_TAP,
        SWIPE_OR_INSERT_OR_TAP
    }

    enum class CheckCardResult {
        NO_CARD,
        INSERTED_CARD,
        NOT_ICC,
        MSR,
        BAD_SWIPE,
        MAG_HEAD_FAIL
    }

    enum class DisplayText {
        PROCESSING,
        NOT_ICC_CARD,
        CTL_TRANSACTION_LIMIT_EXCEEDED,
        REFER_TO_YOUR_PAYMENT_DEVICE,
        NO_EMV_APPS,
        INCORRECT_PIN,
        PIN_OK,
        PRESENT_CARD_AGAIN
    }

    enum class PinEntryResult {
        ENTERED,
        CANCEL,
        TIMEOUT,
        BYPASS,
        WRONG_PIN_LENGTH,
        INCORRECT_PIN
    }

    enum class PinEntrySource {
        KEYPAD
    }

    enum class TransactionResult {
        APPROVED,
        DECLINED,
        TERMINATED,
        CANCEL,
        NOT_ICC,
        ICC_CARD_REMOVED
    }

    enum class TransactionType {
        GOODS,
        REFUND
    }
}
