/*
 * Turns callbacks from the card reader's device controller into calls on a PaymentEventReceiver,
 * and logs each callback before acting on it. The receiver is fetched through a Lazy each time it
 * is used, so this singleton can be built before the receiver exists. Card-detection results,
 * transaction results and display-text prompts become contact slot states, swipe results,
 * transaction results and PIN entry statuses. One reader callback can lead to several receiver
 * calls, made in a fixed order. The configuration and reader status listeners are not used here;
 * they are handed to the parent BBPOSControllerListener.
 */
package com.stripe.core.bbpos

import com.fullstory.instrumentation.InstrumentInjector
import com.stripe.bbpos.bbdevice.BBDeviceController
import com.stripe.bbpos.bbdevice.BBDeviceController.CheckCardMode
import com.stripe.bbpos.bbdevice.BBDeviceController.CheckCardResult
import com.stripe.bbpos.bbdevice.BBDeviceController.DisplayText
import com.stripe.bbpos.bbdevice.BBDeviceController.PinEntryResult
import com.stripe.bbpos.bbdevice.BBDeviceController.PinEntrySource
import com.stripe.core.bbpos.emv.CheckCardModeConverter
import com.stripe.core.hardware.emv.ConfigurationListener
import com.stripe.core.hardware.emv.TransactionResult
import com.stripe.core.hardware.magstripe.MagStripeReadFailure
import com.stripe.core.hardware.paymentcollection.ContactCardSlotState
import com.stripe.core.hardware.paymentcollection.PaymentEventReceiver
import com.stripe.core.hardware.paymentcollection.PinEntryStatus
import com.stripe.core.hardware.status.ReaderStatusListener

import dagger.Lazy

import java.util.ArrayList
import java.util.Hashtable

import javax.inject.Inject
import javax.inject.Singleton

/**
 * [BBPOSControllerListener] that forwards data and state from the reader to the SDK.
 */
@Singleton
internal class BBPOSPaymentCollectionListener @Inject constructor(
    private val lazyPaymentEventReceiver: Lazy<PaymentEventReceiver>,
    configurationListener: ConfigurationListener,
    readerStatusListener: ReaderStatusListener
) : BBPOSControllerListener(readerStatusListener, configurationListener) {

    /**
     * Each access calls lazyPaymentEventReceiver.get(). A dagger.Lazy creates its instance on the
     * first get and returns that same instance afterwards.
     */
    private val paymentEventReceiver: PaymentEventReceiver
        get() = lazyPaymentEventReceiver.get()

    override fun onWaitingForCard(checkCardMode: CheckCardMode) {
        InstrumentInjector.log_i(TAG, "onWaitingForCard $checkCardMode")
        // Reports which payment interfaces the reader is now waiting on, after
        // CheckCardModeConverter turns the check-card mode into a reader configuration.
        paymentEventReceiver.onReaderTypesChanged(CheckCardModeConverter.toReaderConfiguration(checkCardMode))
    }

    override fun onReturnCheckCardResult(
        checkCardResult: CheckCardResult,
        cardData: Hashtable<String, String>
    ) {
        InstrumentInjector.log_i(TAG, "onReturnCheckCardResult $checkCardResult")

        // The slot results (NO_CARD, INSERTED_CARD, NOT_ICC) only update the contact card state.
        // The swipe outcomes report a read result and then reset the payment interfaces. Any
        // result not listed here is logged and otherwise ignored.
        when (checkCardResult) {
            CheckCardResult.NO_CARD -> paymentEventReceiver
                .onContactCardStateUpdate(ContactCardSlotState.EMPTY)
            CheckCardResult.INSERTED_CARD -> paymentEventReceiver
                .onContactCardStateUpdate(ContactCardSlotState.CARD_INSERTED_CORRECTLY)
            CheckCardResult.NOT_ICC -> paymentEventReceiver
                .onContactCardStateUpdate(ContactCardSlotState.CARD_INSERTED_INCORRECTLY)
            CheckCardResult.MSR -> {
                // BBPOSTranslation parses the card data hashtable into the swipe result. The reset
                // comes after this report, so the receiver gets the swipe before its interfaces
                // are reset.
                paymentEventReceiver.onCardSwiped(BBPOSTranslation.extractMagStripeReadResult(cardData))
                paymentEventReceiver.onResetPaymentInterfaces()
            }
            CheckCardResult.BAD_SWIPE -> {
                paymentEventReceiver.onCardSwiped(MagStripeReadFailure(MagStripeReadFailure.FailureType.BAD_SWIPE))
                paymentEventReceiver.onResetPaymentInterfaces()
            }
            CheckCardResult.MAG_HEAD_FAIL -> {
                // Reported the same way as BAD_SWIPE
                paymentEventReceiver.onCardSwiped(MagStripeReadFailure(MagStripeReadFailure.FailureType.BAD_SWIPE))
                paymentEventReceiver.onResetPaymentInterfaces()
            }
            else -> { }
        }
    }

    override fun onRequestSelectApplication(appList: ArrayList<String>) {
        InstrumentInjector.log_i(TAG, "onRequestSelectApplication")
        paymentEventReceiver.onRequestSelectApplication(appList)
    }

    override fun onRequestSelectAccountType() {
        InstrumentInjector.log_i(TAG, "onRequestSelectAccountType")
        paymentEventReceiver.onRequestSelectAccountType()
    }

    override fun onRequestFinalConfirm() {
        InstrumentInjector.log_i(TAG, "onRequestFinalConfirm")
        paymentEventReceiver.onRequestFinalConfirm()
    }

    override fun onRequestOnlineProcess(tlv: String) {
        InstrumentInjector.log_i(TAG, "onRequestOnlineProcess")
        paymentEventReceiver.onRequestOnlineAuthorisation(tlv)
    }

    override fun onReturnBatchData(tlv: String) {
        InstrumentInjector.log_i(TAG, "onReturnBatchData")
        paymentEventReceiver.onReturnFinalTlvBlob(tlv)
    }

    /**
     * Reversal data is only logged and is not passed to the receiver.
     */
    override fun onReturnReversalData(tlv: String) {
        InstrumentInjector.log_i(TAG, "onReturnReversalData")
    }

    override fun onReturnTransactionResult(transResult: BBDeviceController.TransactionResult) {
        InstrumentInjector.log_i(TAG, "onReturnTransactionResult $transResult")

        // NOT_ICC and ICC_CARD_REMOVED both mark the slot EMPTY first. NOT_ICC then reports a chip
        // initialisation failure in place of a transaction result. For example, ICC_CARD_REMOVED
        // gives EMPTY followed by its translated result, while NOT_ICC gives EMPTY followed by
        // onChipCardInitializationFailed only.
        if (transResult == BBDeviceController.TransactionResult.NOT_ICC ||
            transResult == BBDeviceController.TransactionResult.ICC_CARD_REMOVED) {
            paymentEventReceiver.onContactCardStateUpdate(ContactCardSlotState.EMPTY)
        }

        if (transResult == BBDeviceController.TransactionResult.NOT_ICC) {
            paymentEventReceiver.onChipCardInitializationFailed()
        } else {
            paymentEventReceiver.onReturnTransactionResult(BBPOSTranslation.toTransactionResult(transResult))
        }
    }

    override fun onRequestDisplayText(displayText: DisplayText, displayTextLanguage: String) {
        InstrumentInjector.log_i(TAG, "onRequestDisplayText $displayText")

        // Some display texts report card slot and transaction state
        when (displayText) {
            DisplayText.PROCESSING -> {
                paymentEventReceiver
                    .onContactCardStateUpdate(ContactCardSlotState.CARD_INSERTED_CORRECTLY)
            }
            DisplayText.NOT_ICC_CARD -> {
                paymentEventReceiver
                    .onContactCardStateUpdate(ContactCardSlotState.CARD_INSERTED_INCORRECTLY)
            }
            // These two prompts send a transaction result straight from the display text. This is
            // separate from any result that later arrives through onReturnTransactionResult.
            DisplayText.CTL_TRANSACTION_LIMIT_EXCEEDED -> {
                paymentEventReceiver
                        .onReturnTransactionResult(
                                TransactionResult.Result.CONTACTLESS_LIMIT_EXCEEDED
                        )
            }
            DisplayText.REFER_TO_YOUR_PAYMENT_DEVICE -> {
                paymentEventReceiver
                        .onReturnTransactionResult(TransactionResult.Result.CHECK_MOBILE_DEVICE)
            }
            // NO_EMV_APPS is reported to the receiver as an empty application candidate list.
            DisplayText.NO_EMV_APPS -> {
                paymentEventReceiver.onEmptyCandidateList()
            }
            else -> { }
        }

        // Other display texts just affect the PIN entry UI
        when (displayText) {
            // This when yields a PinEntryStatus or null, and the safe call forwards only non-null
            // values. Every other text leaves the PIN status alone. Each text goes through all
            // three checks on its own; PROCESSING, for example, matches only the first.
            DisplayText.INCORRECT_PIN
                    -> PinEntryStatus.INCORRECT_PIN
            DisplayText.PIN_OK
                    -> PinEntryStatus.SUCCESS
            else
                    -> null
        }?.let { paymentEventReceiver.onPinEntryStatusChange(it) }

        // PRESENT_CARD_AGAIN matches neither when above. It resets the payment interfaces after
        // both of them have run.
        if (displayText == DisplayText.PRESENT_CARD_AGAIN) {
            paymentEventReceiver.onResetPaymentInterfaces()
        }
    }

    override fun onRequestDisplayAsterisk(numOfAsterisk: Int) {
        InstrumentInjector.log_i(TAG, "onRequestDisplayAsterisk $numOfAsterisk")
        // The asterisk count is forwarded exactly as received, with no range check.
        paymentEventReceiver.onUpdatePinEntryAsteriskCount(numOfAsterisk)
    }

    override fun onRequestPinEntry(pinEntrySource: PinEntrySource) {
        InstrumentInjector.log_i(TAG, "onRequestPinEntry $pinEntrySource")
        // The PIN entry source is only logged; the receiver always gets REQUESTED, whatever the
        // source.
        paymentEventReceiver.onPinEntryStatusChange(PinEntryStatus.REQUESTED)
    }

    override fun onReturnPinEntryResult(
        pinEntryResult: PinEntryResult,
        pinData: Hashtable<String, String>?
    ) {
        InstrumentInjector.log_i(TAG, "onReturnPinEntryResult $pinEntryResult")
        // This when is an expression with no else branch, so it must cover every PinEntryResult
        // value. Any value added to that enum has to be mapped here before this compiles. The
        // pinData argument is not read.
        val status = when (pinEntryResult) {
            PinEntryResult.ENTERED -> PinEntryStatus.ENTERED
            PinEntryResult.CANCEL -> PinEntryStatus.CANCEL
            PinEntryResult.TIMEOUT -> PinEntryStatus.TIMEOUT
            PinEntryResult.BYPASS -> PinEntryStatus.BYPASS
            PinEntryResult.WRONG_PIN_LENGTH -> PinEntryStatus.WRONG_PIN_LENGTH
            PinEntryResult.INCORRECT_PIN -> PinEntryStatus.INCORRECT_PIN
        }
        paymentEventReceiver.onPinEntryStatusChange(status)
    }

    override fun onReturnCancelCheckCardResult(isSuccess: Boolean) {
        // no-op
    }

    /**
     * The pin pad button result is logged only; nothing is forwarded to the receiver.
     */
    override fun onReturnSetPinPadButtonsResult(isSuccess: Boolean) {
        InstrumentInjector.log_i(TAG, "onReturnSetPinPadButtonsResult $isSuccess")
    }

    companion object {
        /**
         * The simple class name, used as the log tag for every log line in this class.
         */
        private val TAG = BBPOSPaymentCollectionListener::class.simpleName
    }
}
