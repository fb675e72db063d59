// Stand-in for com.stripe:stripeterminal 2.x's Terminal (not served here). No Bluetooth radio or
// Stripe server stands behind it: discovery finds one simulated BBPOS reader, which the Terminal
// drives through the project's com.stripe.core.bbpos controllers and the simulated device in
// BBPOSDeviceController. It asks the app's ConnectionTokenProvider for a connection token, keeps
// payment intents locally and has them approved by the simulated reader; nothing is charged.
// Callbacks arrive on the main thread, spaced by short delays as a reader's would be.
package com.stripe.stripeterminal

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.stripe.core.bbpos.BBPOSDeviceController
import com.stripe.core.bbpos.BBPOSPaymentCollectionListener
import com.stripe.core.bbpos.BBPOSReaderConnectionController
import com.stripe.core.bbpos.BBPOSReaderController
import com.stripe.core.bbpos.BBPOSReaderInfoController
import com.stripe.core.hardware.ReaderConfiguration
import com.stripe.core.hardware.emv.CardStatus
import com.stripe.core.hardware.emv.CombinedKernelInterface
import com.stripe.core.hardware.emv.ConfigurationListener
import com.stripe.core.hardware.emv.TransactionResult
import com.stripe.core.hardware.emv.TransactionType
import com.stripe.core.hardware.paymentcollection.ContactCardSlotState
import com.stripe.core.hardware.paymentcollection.PaymentEventReceiver
import com.stripe.core.hardware.status.ReaderStatusListener
import com.stripe.core.time.Clock
import com.stripe.stripeterminal.external.callable.BluetoothReaderListener
import com.stripe.stripeterminal.external.callable.Callback
import com.stripe.stripeterminal.external.callable.Cancelable
import com.stripe.stripeterminal.external.callable.ConnectionTokenCallback
import com.stripe.stripeterminal.external.callable.ConnectionTokenProvider
import com.stripe.stripeterminal.external.callable.DiscoveryListener
import com.stripe.stripeterminal.external.callable.PaymentIntentCallback
import com.stripe.stripeterminal.external.callable.ReaderCallback
import com.stripe.stripeterminal.external.callable.TerminalListener
import com.stripe.stripeterminal.external.models.ConnectionConfiguration
import com.stripe.stripeterminal.external.models.ConnectionStatus
import com.stripe.stripeterminal.external.models.ConnectionTokenException
import com.stripe.stripeterminal.external.models.DiscoveryConfiguration
import com.stripe.stripeterminal.external.models.PaymentIntent
import com.stripe.stripeterminal.external.models.PaymentIntentStatus
import com.stripe.stripeterminal.external.models.Reader
import com.stripe.stripeterminal.external.models.ReaderDisplayMessage
import com.stripe.stripeterminal.external.models.ReaderInputOptions
import com.stripe.stripeterminal.external.models.ReaderSoftwareUpdate
import com.stripe.stripeterminal.external.models.SimulateReaderUpdate
import com.stripe.stripeterminal.external.models.SimulatorConfiguration
import com.stripe.stripeterminal.external.models.TerminalException
import com.stripe.stripeterminal.external.models.TerminalException.TerminalErrorCode
import com.stripe.stripeterminal.log.LogLevel
import com.stripe.core.hardware.Reader as HardwareReader

class Terminal private constructor(
    private val tokenProvider: ConnectionTokenProvider,
    private val listener: TerminalListener
) {
    private val handler = Handler(Looper.getMainLooper())
    private val paymentEvents = PaymentEvents()
    private val deviceController = BBPOSDeviceController(
        BBPOSPaymentCollectionListener(
            { paymentEvents },
            object : ConfigurationListener {},
            object : ReaderStatusListener {}
        ),
        handler
    )
    private val readerController = BBPOSReaderController(
        // The simulated kernel treats every EMV transaction type alike.
        CombinedKernelInterface { },
        Clock { System.currentTimeMillis() },
        deviceController,
        BBPOSReaderConnectionController(deviceController, null),
        BBPOSReaderInfoController(deviceController)
    )
    private val hardwareReader = HardwareReader.BluetoothReader(SIMULATED_READER_ADDRESS)

    /**
     * Only the update field is read, and only REQUIRED has an effect (a forced install while
     * connecting); no other simulator setting, such as the simulated card, is used here, unlike
     * the SDK's simulated reader, which applies them.
     */
    var simulatorConfiguration = SimulatorConfiguration()

    @Volatile
    var connectedReader: Reader? = null
        private set

    private var connectionToken: String? = null
    private var firmwareVersion = INITIAL_FIRMWARE_VERSION
    private var readerListener: BluetoothReaderListener? = null
    private var collection: Collecting? = null
    private var processing: Pair<PaymentIntent, PaymentIntentCallback>? = null

    /** Reports the simulated reader once; a positive timeout (seconds) then ends the scan. */
    fun discoverReaders(
        config: DiscoveryConfiguration,
        discoveryListener: DiscoveryListener,
        callback: Callback
    ): Cancelable {
        val scan = Operation()
        scan.post(DISCOVERY_DELAY_MS) { discoveryListener.onUpdateDiscoveredReaders(listOf(describeReader())) }
        if (config.timeout > 0) {
            scan.post(config.timeout * 1000L) {
                scan.finish()
                callback.onSuccess()
            }
        }
        return scan.cancelable { callback.onFailure(canceled()) }
    }

    fun connectBluetoothReader(
        reader: Reader,
        config: ConnectionConfiguration.BluetoothConnectionConfiguration,
        readerListener: BluetoothReaderListener,
        callback: ReaderCallback
    ) {
        handler.post {
            when {
                connectedReader != null -> callback.onFailure(
                    TerminalException(TerminalErrorCode.ALREADY_CONNECTED_TO_READER, "A reader is already connected")
                )
                reader.serialNumber != SIMULATED_READER_SERIAL || config.locationId.isBlank() ->
                    callback.onFailure(
                        TerminalException(TerminalErrorCode.UNEXPECTED_OPERATION, "The reader or its location is unknown")
                    )
                else -> {
                    setStatus(ConnectionStatus.CONNECTING)
                    val fail = { e: TerminalException ->
                        setStatus(ConnectionStatus.NOT_CONNECTED)
                        callback.onFailure(e)
                    }
                    withConnectionToken(fail) {
                        installRequiredUpdate(readerListener, fail) {
                            readerController.connect(hardwareReader)
                            this.readerListener = readerListener
                            val connected = describeReader()
                            connectedReader = connected
                            setStatus(ConnectionStatus.CONNECTED)
                            callback.onSuccess(connected)
                        }
                    }
                }
            }
        }
    }

    fun disconnectReader(callback: Callback) {
        handler.post {
            if (connectedReader == null) {
                callback.onFailure(notConnected())
            } else {
                readerController.disconnect(hardwareReader)
                connectedReader = null
                readerListener = null
                setStatus(ConnectionStatus.NOT_CONNECTED)
                callback.onSuccess()
            }
        }
    }

    /** The intent's id is the part of its client secret before "_secret_". */
    fun retrievePaymentIntent(clientSecret: String, callback: PaymentIntentCallback) {
        handler.post {
            withConnectionToken(callback::onFailure) {
                val id = clientSecret.substringBefore(CLIENT_SECRET_SEPARATOR, "")
                if (id.isEmpty()) {
                    callback.onFailure(
                        TerminalException(TerminalErrorCode.INVALID_CLIENT_SECRET, "Invalid client secret")
                    )
                } else {
                    // The intent is built from the id alone, with no request to Stripe, unlike the
                    // SDK, which retrieves the full intent from Stripe's API; for example
                    // "pi_1_secret_x" yields id "pi_1", while a secret without "_secret_" yields
                    // "" and fails as an invalid client secret.
                    callback.onSuccess(PaymentIntent(id))
                }
            }
        }
    }

    /** Waits for a card on the connected reader; the intent's amount is not known locally. */
    fun collectPaymentMethod(paymentIntent: PaymentIntent, callback: PaymentIntentCallback): Cancelable {
        val collecting = Operation()
        handler.post {
            when {
                connectedReader == null -> fail(collecting, callback, notConnected())
                paymentIntent.status != PaymentIntentStatus.REQUIRES_PAYMENT_METHOD || collection != null ->
                    fail(collecting, callback, unexpected("collect a payment method"))
                else -> {
                    collection = Collecting(paymentIntent, callback, collecting)
                    readerController.startPaymentCollection(
                        ReaderConfiguration(
                            ReaderConfiguration.ReaderType.values().toSet(),
                            ReaderConfiguration.TransactionType.GOODS,
                            TransactionType.QUICK,
                            ReaderConfiguration.Amount(0, null)
                        )
                    )
                }
            }
        }
        return collecting.cancelable {
            collection = null
            readerController.stopPaymentCollection(CardStatus.CHECKING_FOR_CARD)
            callback.onFailure(canceled())
        }
    }

    /** Confirms a collected intent; the simulated network approves it for capture. */
    fun processPayment(paymentIntent: PaymentIntent, callback: PaymentIntentCallback) {
        handler.post {
            if (paymentIntent.status != PaymentIntentStatus.REQUIRES_CONFIRMATION || processing != null) {
                callback.onFailure(unexpected("process the payment"))
            } else {
                processing = paymentIntent to callback
                // Nothing is sent to Stripe: the fixed approving answer goes straight to the
                // simulated reader, whereas the SDK confirms the intent through Stripe's API.
                deviceController.sendOnlineProcessResult(BBPOSDeviceController.APPROVED_RESPONSE)
            }
        }
    }

    fun cancelPaymentIntent(paymentIntent: PaymentIntent, callback: PaymentIntentCallback) {
        handler.post {
            if (paymentIntent.status == PaymentIntentStatus.REQUIRES_CAPTURE) {
                callback.onFailure(unexpected("cancel a processed payment"))
            } else {
                // Only the local status changes; no request is made, unlike the SDK, which cancels
                // the intent through Stripe's API.
                paymentIntent.status = PaymentIntentStatus.CANCELED
                callback.onSuccess(paymentIntent)
            }
        }
    }

    private fun describeReader() = Reader(SIMULATED_READER_SERIAL, firmwareVersion, BATTERY_LEVEL)

    private fun setStatus(status: ConnectionStatus) = listener.onConnectionStatusChange(status)

    private fun withConnectionToken(onFailure: (TerminalException) -> Unit, then: () -> Unit) {
        if (connectionToken != null) return then()
        tokenProvider.fetchConnectionToken(object : ConnectionTokenCallback {
            override fun onSuccess(token: String) {
                handler.post {
                    connectionToken = token
                    then()
                }
            }

            override fun onFailure(e: ConnectionTokenException) {
                handler.post {
                    onFailure(
                        TerminalException(TerminalErrorCode.CONNECTION_TOKEN_PROVIDER_ERROR, e.message.orEmpty(), e)
                    )
                }
            }
        })
    }

    /**
     * Installs the simulated update when one is required and the reader does not have it yet; the
     * reader then restarts before the connection goes on.
     */
    private fun installRequiredUpdate(
        readerListener: BluetoothReaderListener,
        onFailure: (TerminalException) -> Unit,
        then: () -> Unit
    ) {
        if (simulatorConfiguration.update != SimulateReaderUpdate.REQUIRED || firmwareVersion == UPDATE_FIRMWARE_VERSION) {
            return then()
        }
        val update = ReaderSoftwareUpdate(UPDATE_FIRMWARE_VERSION)
        val install = Operation()
        readerListener.onStartInstallingUpdate(update, install.cancelable {
            val e = canceled()
            readerListener.onFinishInstallingUpdate(update, e)
            onFailure(e)
        })
        for (step in 1..UPDATE_STEPS) {
            install.post(step * UPDATE_STEP_MS) {
                readerListener.onReportReaderSoftwareUpdateProgress(step.toFloat() / UPDATE_STEPS)
            }
        }
        install.post(UPDATE_STEPS * UPDATE_STEP_MS) {
            install.finish()
            firmwareVersion = update.version
            readerListener.onFinishInstallingUpdate(update, null)
            handler.postDelayed(then, RESTART_DELAY_MS)
        }
    }

    private fun fail(operation: Operation, callback: PaymentIntentCallback, e: TerminalException) {
        operation.finish()
        callback.onFailure(e)
    }

    /** The reader's payment events, as the project's BBPOSPaymentCollectionListener reports them. */
    private inner class PaymentEvents : PaymentEventReceiver {
        override fun onReaderTypesChanged(readers: Set<ReaderConfiguration.ReaderType>) {
            readerListener?.onRequestReaderInput(ReaderInputOptions(readers.map { INPUT_OPTIONS.getValue(it) }))
        }

        override fun onContactCardStateUpdate(state: ContactCardSlotState) {
            if (state == ContactCardSlotState.CARD_INSERTED_INCORRECTLY) display(ReaderDisplayMessage.RETRY_CARD)
        }

        override fun onChipCardInitializationFailed() = display(ReaderDisplayMessage.TRY_ANOTHER_READ_METHOD)

        override fun onEmptyCandidateList() = display(ReaderDisplayMessage.TRY_ANOTHER_CARD)

        /** The card is read: collection ends and the intent awaits confirmation. */
        override fun onRequestOnlineAuthorisation(tlv: String) {
            val collected = collection ?: return
            collection = null
            collected.operation.finish()
            collected.paymentIntent.status = PaymentIntentStatus.REQUIRES_CONFIRMATION
            collected.callback.onSuccess(collected.paymentIntent)
        }

        override fun onReturnTransactionResult(result: TransactionResult.Result) {
            when (result) {
                TransactionResult.Result.CHECK_MOBILE_DEVICE -> display(ReaderDisplayMessage.CHECK_MOBILE_DEVICE)
                TransactionResult.Result.CONTACTLESS_LIMIT_EXCEEDED -> display(ReaderDisplayMessage.INSERT_OR_SWIPE_CARD)
                else -> end(result)
            }
        }

        private fun end(result: TransactionResult.Result) {
            val code = if (result == TransactionResult.Result.CANCELED) TerminalErrorCode.CANCELED
            else TerminalErrorCode.DECLINED_BY_READER
            processing?.let { (paymentIntent, callback) ->
                processing = null
                if (result == TransactionResult.Result.APPROVED) {
                    paymentIntent.status = PaymentIntentStatus.REQUIRES_CAPTURE
                    callback.onSuccess(paymentIntent)
                } else {
                    callback.onFailure(TerminalException(code, "The payment ended as $result"))
                }
                return
            }
            collection?.let {
                collection = null
                fail(it.operation, it.callback, TerminalException(code, "The card read ended as $result"))
            }
        }

        private fun display(message: ReaderDisplayMessage) {
            readerListener?.onRequestReaderDisplayMessage(message)
        }
    }

    private class Collecting(
        val paymentIntent: PaymentIntent,
        val callback: PaymentIntentCallback,
        val operation: Operation
    )

    /** Delayed steps of one operation on the main thread; finishing or cancelling drops the rest. */
    private inner class Operation {
        private var finished = false

        fun post(delayMillis: Long, step: () -> Unit) {
            handler.postAtTime({ if (!finished) step() }, this, SystemClock.uptimeMillis() + delayMillis)
        }

        fun finish() {
            finished = true
            handler.removeCallbacksAndMessages(this)
        }

        fun cancelable(onCancel: () -> Unit) = object : Cancelable {
            override fun cancel(callback: Callback) {
                handler.post {
                    if (finished) {
                        callback.onFailure(
                            TerminalException(TerminalErrorCode.CANCEL_FAILED, "The operation has already ended")
                        )
                    } else {
                        finish()
                        onCancel()
                        callback.onSuccess()
                    }
                }
            }
        }
    }

    companion object {
        private const val SIMULATED_READER_SERIAL = "SIM-BBPOS-0001"
        private const val SIMULATED_READER_ADDRESS = "02:00:00:00:00:01"
        private const val INITIAL_FIRMWARE_VERSION = "1.0.0"
        private const val UPDATE_FIRMWARE_VERSION = "1.0.1"
        /**
         * The reader always reports this fixed battery level, unlike a real reader, whose reported
         * level follows its battery.
         */
        private const val BATTERY_LEVEL = 0.8f
        private const val DISCOVERY_DELAY_MS = 500L
        private const val UPDATE_STEPS = 4
        private const val UPDATE_STEP_MS = 500L
        private const val RESTART_DELAY_MS = 1000L
        private const val CLIENT_SECRET_SEPARATOR = "_secret_"
        private val INPUT_OPTIONS = mapOf(
            ReaderConfiguration.ReaderType.MSR to ReaderInputOptions.ReaderInputOption.SWIPE,
            ReaderConfiguration.ReaderType.ICC to ReaderInputOptions.ReaderInputOption.INSERT,
            ReaderConfiguration.ReaderType.NFC to ReaderInputOptions.ReaderInputOption.TAP
        )

        @Volatile
        private var instance: Terminal? = null

        /**
         * context and logLevel are ignored here, unlike the SDK, which uses them (logLevel sets
         * how much it logs).
         */
        @JvmStatic
        fun initTerminal(
            context: Context,
            logLevel: LogLevel,
            tokenProvider: ConnectionTokenProvider,
            listener: TerminalListener
        ) {
            check(instance == null) { "Terminal is already initialized" }
            instance = Terminal(tokenProvider, listener)
        }

        @JvmStatic
        fun isInitialized(): Boolean = instance != null

        @JvmStatic
        fun getInstance(): Terminal = instance ?: throw IllegalStateException("Terminal is not initialized")

        private fun canceled() = TerminalException(TerminalErrorCode.CANCELED, "The operation was canceled")

        private fun notConnected() =
            TerminalException(TerminalErrorCode.NOT_CONNECTED_TO_READER, "No reader is connected")

        private fun unexpected(action: String) =
            TerminalException(TerminalErrorCode.UNEXPECTED_OPERATION, "Cannot $action in this state")
    }
}
