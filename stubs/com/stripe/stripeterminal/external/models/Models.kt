// Stand-in for com.stripe:stripeterminal 2.x (not served here): the models, enums and exceptions
// of com.stripe.stripeterminal.external.models that the app and the simulated Terminal use.
package com.stripe.stripeterminal.external.models

enum class ConnectionStatus {
    NOT_CONNECTED,
    CONNECTING,
    CONNECTED
}

enum class DiscoveryMethod {
    BLUETOOTH_SCAN
}

/** A timeout of 0 scans until the discovery is cancelled; otherwise it is in seconds. */
class DiscoveryConfiguration(
    val timeout: Int = 0,
    val discoveryMethod: DiscoveryMethod,
    val isSimulated: Boolean
)

sealed class ConnectionConfiguration {
    class BluetoothConnectionConfiguration(val locationId: String) : ConnectionConfiguration()
}

/** A card reader as discovery reports it. batteryLevel runs from 0 to 1. */
class Reader(
    val serialNumber: String?,
    val firmwareVersion: String?,
    val batteryLevel: Float?
)

class ReaderSoftwareUpdate(val version: String)

enum class SimulateReaderUpdate {
    NONE,
    REQUIRED
}

/** Settings of the simulated reader. */
class SimulatorConfiguration(val update: SimulateReaderUpdate = SimulateReaderUpdate.NONE)

class ReaderInputOptions(val options: List<ReaderInputOption>) {
    enum class ReaderInputOption { SWIPE, INSERT, TAP }
}

enum class ReaderDisplayMessage {
    CHECK_MOBILE_DEVICE,
    INSERT_CARD,
    INSERT_OR_SWIPE_CARD,
    MULTIPLE_CONTACTLESS_CARDS_DETECTED,
    REMOVE_CARD,
    SWIPE_CARD,
    RETRY_CARD,
    TRY_ANOTHER_CARD,
    TRY_ANOTHER_READ_METHOD
}

enum class PaymentIntentStatus {
    REQUIRES_PAYMENT_METHOD,
    REQUIRES_CONFIRMATION,
    REQUIRES_CAPTURE,
    CANCELED
}

/** A payment intent as the Terminal holds it while it collects and processes a card payment. */
class PaymentIntent(val id: String) {
    var status: PaymentIntentStatus = PaymentIntentStatus.REQUIRES_PAYMENT_METHOD
        internal set
}

class TerminalException(
    val errorCode: TerminalErrorCode,
    message: String,
    cause: Throwable? = null
) : Exception(message, cause) {
    enum class TerminalErrorCode {
        CANCELED,
        CANCEL_FAILED,
        NOT_CONNECTED_TO_READER,
        ALREADY_CONNECTED_TO_READER,
        CONNECTION_TOKEN_PROVIDER_ERROR,
        INVALID_CLIENT_SECRET,
        UNEXPECTED_OPERATION,
        DECLINED_BY_READER
    }
}

class ConnectionTokenException(message: String, cause: Throwable? = null) : Exception(message, cause)
