/*
 * Wraps the Stripe Terminal SDK behind TerminalManager. init sets the SDK up once, and discovery,
 * Bluetooth connection, reconnection, disconnection and card payments then go through the held
 * terminal. Results of these asynchronous calls are not returned. They are pushed into a StateFlow
 * of connection status, fed by the SDK listener and reconnectIfNeeded, and a SharedFlow of reader
 * events, fed by the connection, update, disconnect and payment callbacks. The serial of the last
 * connected reader is persisted in SharedPreferences so a later scan can find it again.
 */
package com.privovik.commander.data.payments

import android.app.Application
import android.content.SharedPreferences
import androidx.core.content.edit
import com.privovik.commander.R
import com.privovik.commander.data.UserBarber
import com.privovik.resources.Text
import com.stripe.stripeterminal.Terminal
import com.stripe.stripeterminal.external.callable.BluetoothReaderListener
import com.stripe.stripeterminal.external.callable.Callback
import com.stripe.stripeterminal.external.callable.Cancelable
import com.stripe.stripeterminal.external.callable.DiscoveryListener
import com.stripe.stripeterminal.external.callable.PaymentIntentCallback
import com.stripe.stripeterminal.external.callable.ReaderCallback
import com.stripe.stripeterminal.external.callable.TerminalListener
import com.stripe.stripeterminal.external.models.ConnectionConfiguration
import com.stripe.stripeterminal.external.models.ConnectionStatus
import com.stripe.stripeterminal.external.models.DiscoveryConfiguration
import com.stripe.stripeterminal.external.models.DiscoveryMethod
import com.stripe.stripeterminal.external.models.PaymentIntent
import com.stripe.stripeterminal.external.models.Reader
import com.stripe.stripeterminal.external.models.ReaderDisplayMessage
import com.stripe.stripeterminal.external.models.ReaderInputOptions
import com.stripe.stripeterminal.external.models.ReaderSoftwareUpdate
import com.stripe.stripeterminal.external.models.SimulateReaderUpdate
import com.stripe.stripeterminal.external.models.SimulatorConfiguration
import com.stripe.stripeterminal.external.models.TerminalException
import com.stripe.stripeterminal.log.LogLevel
import javax.inject.Inject
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.callbackFlow
import timber.log.Timber

private const val CONNECTED_READER_SERIAL_KEY = "connected_reader_id_key"

/**
 * Scan length passed to discoverReaders when reconnecting to a saved reader.
 */
private const val RECONNECTION_DISCOVERING_TIMEOUT_SECONDS = 10

class StripeTerminalManager @Inject constructor(
    private val preferences: SharedPreferences,
    private val tokenProvider: StripeTokenProvider,
) : TerminalManager {

    /**
     * Starts as NOT_CONNECTED. On a StateFlow tryEmit always succeeds, and emitting the value it
     * already holds does not notify collectors again.
     */
    private val _connectionStatusUpdates = MutableStateFlow(ConnectionStatus.NOT_CONNECTED)
    /**
     * No replay, so events emitted before a collector subscribes are lost. The single extra slot
     * with DROP_OLDEST means tryEmit never fails, but a slow collector sees only the newest
     * pending event.
     */
    private val _currentReaderEvents =
        MutableSharedFlow<TerminalManager.CurrentReaderEvent>(
            extraBufferCapacity = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST,
        )
    /**
     * One slot shared by software-update installation and payment collection. Whichever stored
     * last is the one cancel() aborts.
     */
    private var currentCancelable: Cancelable? = null

    /**
     * Set by init. Every other method reads it, so calling any of them before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var terminal: Terminal

    /**
     * If the SDK is already initialized, only the instance is taken. In that case this manager's
     * listener is not registered, and its status flow is not updated by the SDK.
     */
    override fun init(application: Application) {
        if (Terminal.isInitialized()) {
            terminal = Terminal.getInstance()
            return
        }

        val listener =
            object : TerminalListener {
                override fun onConnectionStatusChange(status: ConnectionStatus) {
                    // Forwards every SDK status change, including CONNECTED, into the status flow.
                    _connectionStatusUpdates.tryEmit(status)
                }

                // An unexpected reader loss is reported as NOT_CONNECTED.
                override fun onUnexpectedReaderDisconnect(reader: Reader) {
                    _connectionStatusUpdates.tryEmit(ConnectionStatus.NOT_CONNECTED)
                }
            }

        // The token provider is called by the SDK whenever it needs a connection token. SDK
        // logging is disabled.
        Terminal.initTerminal(
            application,
            LogLevel.NONE,
            tokenProvider,
            listener,
        )

        terminal = Terminal.getInstance()
        // Simulated readers are configured to report a required software update.
        terminal.simulatorConfiguration =
            SimulatorConfiguration(SimulateReaderUpdate.REQUIRED)
    }

    /**
     * A cold flow, so each collection starts a new real Bluetooth scan. Discovered may be emitted
     * many times with the current reader list. Success and Failure report the end of the scan, but
     * neither closes the channel, so collection lasts until the collector is cancelled.
     */
    override fun discoverReaders(timeout: Int): Flow<TerminalManager.DiscoverStatus> =
        callbackFlow {
            val discoveryCancelable =
                terminal.discoverReaders(
                    DiscoveryConfiguration(
                        timeout = timeout,
                        discoveryMethod = DiscoveryMethod.BLUETOOTH_SCAN,
                        isSimulated = false,
                    ),
                    object : DiscoveryListener {
                        override fun onUpdateDiscoveredReaders(readers: List<Reader>) {
                            trySend(
                                TerminalManager.DiscoverStatus.Discovered(readers),
                            )
                        }
                    },
                    object : Callback {
                        override fun onFailure(e: TerminalException) {
                            trySend(TerminalManager.DiscoverStatus.Failure(e))
                        }

                        override fun onSuccess() {
                            trySend(TerminalManager.DiscoverStatus.Success)
                        }
                    },
                )

            // Runs when the collector stops, ending the SDK scan. A failure to cancel is only
            // logged by NoOpCallback.
            awaitClose {
                discoveryCancelable.cancel(NoOpCallback())
            }
        }

    /**
     * The !! on readerLocationId throws before any connection attempt if the shop has no location.
     * Outcomes arrive only as reader events, and connection status changes come through the SDK
     * listener set in init.
     */
    override fun connectToReader(
        reader: Reader,
        shop: UserBarber.Shop,
    ) {
        terminal.connectBluetoothReader(
            reader,
            ConnectionConfiguration.BluetoothConnectionConfiguration(shop.readerLocationId!!),
            object : BluetoothReaderListener {
                override fun onStartInstallingUpdate(
                    update: ReaderSoftwareUpdate,
                    cancelable: Cancelable?,
                ) {
                    _currentReaderEvents.tryEmit(
                        TerminalManager.CurrentReaderEvent.SoftwareUpdate.Started,
                    )
                    // Kept so cancel() can abort the install. It may be null.
                    currentCancelable = cancelable
                }

                override fun onReportReaderSoftwareUpdateProgress(progress: Float) {
                    _currentReaderEvents.tryEmit(
                        TerminalManager.CurrentReaderEvent.SoftwareUpdate.Progress(progress),
                    )
                }

                override fun onFinishInstallingUpdate(
                    update: ReaderSoftwareUpdate?,
                    e: TerminalException?,
                ) {
                    // A null exception means the update installed.
                    _currentReaderEvents.tryEmit(
                        if (e == null) {
                            TerminalManager.CurrentReaderEvent.SoftwareUpdate.Success
                        } else {
                            TerminalManager.CurrentReaderEvent.SoftwareUpdate.Failure(e)
                        },
                    )
                }

                override fun onReportLowBatteryWarning() {
                    _currentReaderEvents.tryEmit(TerminalManager.CurrentReaderEvent.LowBattery)
                }

                // The input options are ignored. Any input request is shown as the same tap-card
                // prompt.
                override fun onRequestReaderInput(options: ReaderInputOptions) {
                    _currentReaderEvents.tryEmit(
                        TerminalManager.CurrentReaderEvent.Payment.Message(
                            Text.ResText(R.string.tap_card_on_reader_title),
                        ),
                    )
                }

                // The when expression covers every prompt of this enum. SWIPE_CARD and
                // INSERT_OR_SWIPE_CARD share one text.
                override fun onRequestReaderDisplayMessage(message: ReaderDisplayMessage) {
                    val text =
                        when (message) {
                            ReaderDisplayMessage.CHECK_MOBILE_DEVICE -> {
                                Text.ResText(R.string.reader_message_check_mobile_device)
                            }

                            ReaderDisplayMessage.INSERT_CARD -> {
                                Text.ResText(R.string.reader_message_insert_card)
                            }

                            ReaderDisplayMessage.INSERT_OR_SWIPE_CARD,
                            ReaderDisplayMessage.SWIPE_CARD,
                            -> {
                                Text.ResText(R.string.reader_message_insert_or_swipe_card)
                            }

                            ReaderDisplayMessage.MULTIPLE_CONTACTLESS_CARDS_DETECTED -> {
                                Text.ResText(R.string.reader_message_multiple_contactless_cards)
                            }

                            ReaderDisplayMessage.REMOVE_CARD -> {
                                Text.ResText(R.string.reader_message_remove_card)
                            }

                            ReaderDisplayMessage.RETRY_CARD -> {
                                Text.ResText(R.string.reader_message_retry_card)
                            }

                            ReaderDisplayMessage.TRY_ANOTHER_CARD -> {
                                Text.ResText(R.string.reader_message_another_card)
                            }

                            ReaderDisplayMessage.TRY_ANOTHER_READ_METHOD -> {
                                Text.ResText(R.string.reader_message_another_method)
                            }
                        }

                    _currentReaderEvents.tryEmit(
                        TerminalManager.CurrentReaderEvent.Payment.Message(
                            text,
                        ),
                    )
                }
            },
            object : ReaderCallback {
                override fun onFailure(e: TerminalException) {
                    _currentReaderEvents.tryEmit(
                        TerminalManager.CurrentReaderEvent.Connecting.Failure(e),
                    )
                }

                // The serial is saved only after a successful connection, so reconnectIfNeeded
                // looks for the last reader that actually connected.
                override fun onSuccess(reader: Reader) {
                    _currentReaderEvents.tryEmit(
                        TerminalManager.CurrentReaderEvent.Connecting.Success,
                    )

                    // commit = true writes to disk synchronously on the callback thread instead of
                    // scheduling the write.
                    preferences.edit(commit = true) {
                        putString(PREF_KEY_CONNECTED_READER, reader.serialNumber)
                    }
                }
            },
        )
    }

    /**
     * Returns at once when no serial is saved. Otherwise it marks the status CONNECTING and scans.
     * It calls connectToReader for each Discovered update that contains the saved serial. Because
     * the discovery flow never completes by itself, this suspends until the calling coroutine is
     * cancelled.
     */
    override suspend fun reconnectIfNeeded(shop: UserBarber.Shop) {
        val serial = preferences.getString(PREF_KEY_CONNECTED_READER, null) ?: return

        _connectionStatusUpdates.tryEmit(ConnectionStatus.CONNECTING)
        // Remembers a match from an earlier update, so the final Success does not reset the status
        // after a connection was started.
        var readerFound = false
        discoverReaders(RECONNECTION_DISCOVERING_TIMEOUT_SECONDS).collect { status ->
            if (status is TerminalManager.DiscoverStatus.Discovered) {
                val reader = status.readers.find { it.serialNumber == serial }
                if (reader != null) {
                    readerFound = true
                    connectToReader(reader, shop)
                }
            }

            // The scan ended without ever seeing the saved reader, so the CONNECTING state set
            // above is undone.
            if (status is TerminalManager.DiscoverStatus.Success && !readerFound) {
                _connectionStatusUpdates.tryEmit(ConnectionStatus.NOT_CONNECTED)
            }

            // A failed scan resets the status whether or not a matching reader was seen.
            if (status is TerminalManager.DiscoverStatus.Failure) {
                _connectionStatusUpdates.tryEmit(ConnectionStatus.NOT_CONNECTED)
            }
        }
    }

    /**
     * The saved serial is cleared immediately, without waiting for the asynchronous disconnect to
     * succeed. A later reconnectIfNeeded therefore returns early even if disconnecting fails.
     */
    override fun forgetReader() {
        terminal.disconnectReader(
            object : Callback {
                override fun onFailure(e: TerminalException) {
                    _currentReaderEvents.tryEmit(
                        TerminalManager.CurrentReaderEvent.Disconnecting.Failure(e),
                    )
                }

                override fun onSuccess() {
                    _currentReaderEvents.tryEmit(
                        TerminalManager.CurrentReaderEvent.Disconnecting.Success,
                    )
                }
            },
        )

        preferences.edit(commit = true) {
            // On SharedPreferences, putString with null removes the key.
            putString(PREF_KEY_CONNECTED_READER, null)
        }
    }

    override fun connectionStatusUpdates(): StateFlow<ConnectionStatus> = _connectionStatusUpdates

    override fun currentReaderEvents(): Flow<TerminalManager.CurrentReaderEvent> =
        _currentReaderEvents

    /**
     * Null when the SDK has no reader connected.
     */
    override fun getCurrentReader(): Reader? = terminal.connectedReader

    /**
     * Does nothing if no cancelable is stored. Clearing the slot stops a second call from
     * cancelling the same operation again.
     */
    override fun cancel() {
        currentCancelable?.cancel(NoOpCallback())
        currentCancelable = null
    }

    /**
     * Chains three SDK calls: retrieve the PaymentIntent by client secret, collect a card, then
     * process it. Processing is emitted after collection and Success carries the intent id. A
     * failure at any stage emits Failure. Only failures after retrieval also cancel the intent,
     * because before that no intent exists.
     */
    override fun processPayment(paymentIntentSecret: String) {
        terminal.retrievePaymentIntent(
            paymentIntentSecret,
            object : PaymentIntentCallback {
                override fun onSuccess(paymentIntent: PaymentIntent) {
                    // Stored so cancel() can abort collection while the reader waits for a card.
                    currentCancelable =
                        terminal.collectPaymentMethod(
                            paymentIntent,
                            object : PaymentIntentCallback {
                                override fun onSuccess(paymentIntent: PaymentIntent) {
                                    _currentReaderEvents.tryEmit(
                                        TerminalManager.CurrentReaderEvent.Payment.Processing,
                                    )
                                    terminal.processPayment(
                                        paymentIntent,
                                        object : PaymentIntentCallback {
                                            override fun onSuccess(paymentIntent: PaymentIntent) {
                                                _currentReaderEvents.tryEmit(
                                                    TerminalManager.CurrentReaderEvent.Payment.Success(
                                                        paymentIntent.id,
                                                    ),
                                                )
                                            }

                                            override fun onFailure(e: TerminalException) {
                                                _currentReaderEvents.tryEmit(
                                                    TerminalManager.CurrentReaderEvent.Payment.Failure(
                                                        e,
                                                    ),
                                                )
                                                // The outcome of this cancellation is only logged,
                                                // and no further event is emitted.
                                                terminal.cancelPaymentIntent(
                                                    paymentIntent,
                                                    CancelPaymentCallback(),
                                                )
                                            }
                                        },
                                    )
                                }

                                override fun onFailure(e: TerminalException) {
                                    _currentReaderEvents.tryEmit(
                                        TerminalManager.CurrentReaderEvent.Payment.Failure(e),
                                    )
                                    terminal.cancelPaymentIntent(
                                        paymentIntent,
                                        CancelPaymentCallback(),
                                    )
                                }
                            },
                        )
                }

                override fun onFailure(e: TerminalException) {
                    _currentReaderEvents.tryEmit(
                        TerminalManager.CurrentReaderEvent.Payment.Failure(e),
                    )
                }
            },
        )
    }

    /**
     * Callback for cancel requests whose outcome needs no handling: success is ignored and failure
     * is only logged at debug level.
     */
    class NoOpCallback : Callback {
        override fun onFailure(e: TerminalException) {
            Timber.d(e)
        }

        override fun onSuccess() {
            // Do nothing
        }
    }

    /**
     * Used when cancelling a PaymentIntent after a failure: the cancellation result is not
     * reported back, only logged on failure.
     */
    class CancelPaymentCallback : PaymentIntentCallback {
        override fun onSuccess(paymentIntent: PaymentIntent) {
            // Do nothing
        }

        override fun onFailure(e: TerminalException) {
            Timber.d(e)
        }
    }

    companion object {
        /**
         * Holds the serial number written on successful connection, read by reconnectIfNeeded and
         * removed by forgetReader.
         */
        private const val PREF_KEY_CONNECTED_READER = "connected_reader_id_key"
    }
}
