// Stand-in for com.stripe:stripeterminal 2.x (not served here): the callback and listener
// interfaces of com.stripe.stripeterminal.external.callable, with the members the app implements.
package com.stripe.stripeterminal.external.callable

import com.stripe.stripeterminal.external.models.ConnectionStatus
import com.stripe.stripeterminal.external.models.ConnectionTokenException
import com.stripe.stripeterminal.external.models.PaymentIntent
import com.stripe.stripeterminal.external.models.Reader
import com.stripe.stripeterminal.external.models.ReaderDisplayMessage
import com.stripe.stripeterminal.external.models.ReaderInputOptions
import com.stripe.stripeterminal.external.models.ReaderSoftwareUpdate
import com.stripe.stripeterminal.external.models.TerminalException

interface Callback {
    fun onSuccess()
    fun onFailure(e: TerminalException)
}

interface ReaderCallback {
    fun onSuccess(reader: Reader)
    fun onFailure(e: TerminalException)
}

interface PaymentIntentCallback {
    fun onSuccess(paymentIntent: PaymentIntent)
    fun onFailure(e: TerminalException)
}

/** Handle of a running operation; cancelling a finished one fails through the callback. */
interface Cancelable {
    fun cancel(callback: Callback)
}

interface ConnectionTokenCallback {
    fun onSuccess(token: String)
    fun onFailure(e: ConnectionTokenException)
}

/** Implemented by the app: the Terminal asks it for a connection token before it connects. */
interface ConnectionTokenProvider {
    fun fetchConnectionToken(callback: ConnectionTokenCallback)
}

interface DiscoveryListener {
    fun onUpdateDiscoveredReaders(readers: List<Reader>)
}

interface TerminalListener {
    fun onConnectionStatusChange(status: ConnectionStatus)
    fun onUnexpectedReaderDisconnect(reader: Reader)
}

interface BluetoothReaderListener {
    fun onStartInstallingUpdate(update: ReaderSoftwareUpdate, cancelable: Cancelable?)
    fun onReportReaderSoftwareUpdateProgress(progress: Float)
    fun onFinishInstallingUpdate(update: ReaderSoftwareUpdate?, e: TerminalException?)
    fun onReportLowBatteryWarning()
    fun onRequestReaderInput(options: ReaderInputOptions)
    fun onRequestReaderDisplayMessage(message: ReaderDisplayMessage)
}
