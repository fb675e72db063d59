/*
 * Acts as the BBPOS ReaderController. It hands connection and reader-info calls to the injected
 * controllers through Kotlin interface delegation and implements only the enable and disable
 * hooks. enableDevice fills a string-keyed Hashtable with card modes, transaction type, currency,
 * amount, timeouts and terminal time. It also sets the kernel's EMV transaction type, then passes
 * the table to startEmv as the last step, so every key must be put before that call.
 */
package com.stripe.core.bbpos

import com.fullstory.instrumentation.InstrumentInjector
import com.neovisionaries.i18n.CurrencyCode
import com.stripe.bbpos.bbdevice.BBDeviceController
import com.stripe.core.bbpos.emv.CheckCardModeConverter
import com.stripe.core.hardware.ReaderConfiguration
import com.stripe.core.hardware.ReaderConnectionController
import com.stripe.core.hardware.ReaderController
import com.stripe.core.hardware.ReaderInfoController
import com.stripe.core.hardware.emv.CardStatus
import com.stripe.core.hardware.emv.CombinedKernelInterface
import com.stripe.core.hardware.emv.TransactionType
import com.stripe.core.time.Clock
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Hashtable
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BBPOSReaderController @Inject constructor(
    kernelInterface: CombinedKernelInterface,
    private val clock: Clock,
    private val deviceController: BBPOSDeviceController,
    private val bbposReaderConnectionController: BBPOSReaderConnectionController,
    private val bbposReaderInfoController: BBPOSReaderInfoController
) : ReaderController(kernelInterface), ReaderConnectionController by bbposReaderConnectionController,
    ReaderInfoController by bbposReaderInfoController {

    protected override fun enableDevice(configuration: ReaderConfiguration) {
        InstrumentInjector.log_i(TAG, "enableDevice")
        val config = Hashtable<String, Any>()
        config.put(
            "checkCardMode",
            CheckCardModeConverter.toCheckCardMode(configuration.readersEnabled)
        )
        // This when is exhaustive over both configuration values, so a new enum value will not
        // compile until it is mapped here.
        val transactionType = when (configuration.transactionType) {
            ReaderConfiguration.TransactionType.GOODS -> BBDeviceController.TransactionType.GOODS
            ReaderConfiguration.TransactionType.REFUND -> BBDeviceController.TransactionType.REFUND
        }
        config.put("transactionType", transactionType)
        kernelInterface.setTransactionType(configuration.emvTransactionType)
        // The amount is taken as minor units and shifted by the currency's fraction digits. For
        // example, 1234 becomes "12.34" with two digits and "1234" with zero. toPlainString keeps
        // the result out of exponent notation, and currencyCode is sent as the numeric ISO 4217
        // code in string form.
        configuration.transactionAmount.currency?.let { currency ->
            config.put("currencyCode", CurrencyCode.getByCode(currency.getCurrencyCode()).numeric.toString())
            config.put("currencyExponent", currency.getDefaultFractionDigits())
            val bigDecimalValue = BigDecimal.valueOf(configuration.transactionAmount.value)
            config["amount"] =
                bigDecimalValue.movePointLeft(currency.getDefaultFractionDigits()).toPlainString()
        } ?: run {
            // No currency given: use USD (numeric code 840, two fraction digits)
            config.put("currencyCode", "840")
            config.put("currencyExponent", 2)
            val bigDecimalValue = BigDecimal.valueOf(configuration.transactionAmount.value)
            config.put("amount", bigDecimalValue.movePointLeft(2).toPlainString())
        }
        // Quick chip stays enabled only for the QUICK EMV type and is disabled for every other
        // type.
        config.put(
            "disableQuickChip",
            configuration.emvTransactionType != TransactionType.QUICK
        )
        config.put("checkCardTimeout", 3600)
        config.put("selectApplicationTimeout", 90)
        config.put("selectAccountTypeTimeout", 90)
        // The time comes from the injected clock rather than the system, so tests can fix it. The
        // pattern yields twelve digits with a two-digit year, in the JVM's default time zone.
        val terminalTime = Date(clock.currentTimeMillis())
        config.put(
            "terminalTime",
            SimpleDateFormat("yyMMddHHmmss", Locale.US).format(terminalTime)
        )
        deviceController.startEmv(config)
    }

    protected override fun disableDevice(cardStatus: CardStatus) {
        InstrumentInjector.log_i(TAG, "disableDevice $cardStatus")
        // An idle card status leaves the device untouched. Any other status cancels the pending
        // card check.
        if (cardStatus != CardStatus.CARD_IDLE) {
            deviceController.cancelCheckCard()
        }
    }

    companion object {
        const val TAG = "BBPOSReaderController"
    }
}
