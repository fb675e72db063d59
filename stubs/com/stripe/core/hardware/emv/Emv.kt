// Stand-in for Stripe Terminal's EMV types, com.stripe.core.hardware.emv (not served at 2.x).
package com.stripe.core.hardware.emv

enum class CardStatus {
    CARD_IDLE,
    CHECKING_FOR_CARD
}

/** QUICK lets the card be removed before the online authorisation ends. */
enum class TransactionType {
    QUICK,
    STANDARD
}

/** The EMV kernel that is told each transaction's type. */
fun interface CombinedKernelInterface {
    fun setTransactionType(transactionType: TransactionType)
}

/** Receives reader configuration updates. */
interface ConfigurationListener

object TransactionResult {
    enum class Result {
        APPROVED,
        DECLINED,
        CANCELED,
        TERMINATED,
        CARD_REMOVED,
        CONTACTLESS_LIMIT_EXCEEDED,
        CHECK_MOBILE_DEVICE
    }
}
