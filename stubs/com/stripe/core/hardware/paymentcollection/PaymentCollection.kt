// Stand-in for Stripe Terminal's com.stripe.core.hardware.paymentcollection (not served at 2.x): the
// card-slot and PIN states and the receiver of a reader's payment events. A receiver overrides
// the events it acts on.
package com.stripe.core.hardware.paymentcollection

import com.stripe.core.hardware.ReaderConfiguration
import com.stripe.core.hardware.emv.TransactionResult
import com.stripe.core.hardware.magstripe.MagStripeReadResult

enum class ContactCardSlotState {
    EMPTY,
    CARD_INSERTED_CORRECTLY,
    CARD_INSERTED_INCORRECTLY
}

enum class PinEntryStatus {
    REQUESTED,
    ENTERED,
    INCORRECT_PIN,
    SUCCESS,
    CANCEL,
    TIMEOUT,
    BYPASS,
    WRONG_PIN_LENGTH
}

interface PaymentEventReceiver {
    fun onReaderTypesChanged(readers: Set<ReaderConfiguration.ReaderType>) {}
    fun onContactCardStateUpdate(state: ContactCardSlotState) {}
    fun onCardSwiped(result: MagStripeReadResult) {}
    fun onResetPaymentInterfaces() {}
    fun onRequestSelectApplication(applications: List<String>) {}
    fun onRequestSelectAccountType() {}
    fun onRequestFinalConfirm() {}
    fun onRequestOnlineAuthorisation(tlv: String) {}
    fun onReturnFinalTlvBlob(tlv: String) {}
    fun onChipCardInitializationFailed() {}
    fun onReturnTransactionResult(result: TransactionResult.Result) {}
    fun onEmptyCandidateList() {}
    fun onPinEntryStatusChange(status: PinEntryStatus) {}
    fun onUpdatePinEntryAsteriskCount(count: Int) {}
}
