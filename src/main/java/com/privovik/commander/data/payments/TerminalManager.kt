/*
 * Contract for card-reader management. Actions such as connecting, disconnecting and paying return
 * nothing, and their outcomes arrive as CurrentReaderEvent values on currentReaderEvents.
 * Connection state is observed through connectionStatusUpdates. Discovery is the one
 * flow-returning action, emitting DiscoverStatus values for a scan.
 */
package com.privovik.commander.data.payments

import android.app.Application
import com.privovik.commander.data.UserBarber
import com.privovik.resources.Text
import com.stripe.stripeterminal.external.models.ConnectionStatus
import com.stripe.stripeterminal.external.models.Reader
import com.stripe.stripeterminal.external.models.ReaderSoftwareUpdate
import com.stripe.stripeterminal.external.models.TerminalException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface TerminalManager {
  /**
   * Must be called before any other member, since implementations need a ready terminal.
   */
  fun init(application: Application)

  fun discoverReaders(timeout: Int): Flow<DiscoverStatus>
  suspend fun reconnectIfNeeded(shop: UserBarber.Shop)
  fun cancel()
  fun connectToReader(reader: Reader, shop: UserBarber.Shop)
  fun forgetReader()
  fun getCurrentReader(): Reader?
  fun connectionStatusUpdates(): StateFlow<ConnectionStatus>
  fun currentReaderEvents(): Flow<CurrentReaderEvent>
  fun processPayment(paymentIntentSecret: String)

  /**
   * Discovered can repeat during one scan. Success or Failure marks the end of the scan.
   */
  sealed class DiscoverStatus {
    class Discovered(val readers: List<Reader>) : DiscoverStatus()
    class Failure(val exception: TerminalException) : DiscoverStatus()
    object Success : DiscoverStatus()
  }

  /**
   * Grouped by operation, so collectors can match a whole group such as Payment or a single
   * outcome.
   */
  sealed class CurrentReaderEvent {
    sealed class Connecting : CurrentReaderEvent() {
      object Success : Connecting()
      class Failure(val exception: TerminalException) : Connecting()
    }

    sealed class Disconnecting : CurrentReaderEvent() {
      object Success : Disconnecting()
      class Failure(val exception: TerminalException) : Disconnecting()
    }

    sealed class Payment : CurrentReaderEvent() {
      object Processing : Payment()
      /**
       * paymentId is the processed PaymentIntent's id.
       */
      class Success(val paymentId: String) : Payment()
      class Failure(val exception: TerminalException) : Payment()
      class Message(val message: Text) : Payment()
    }

    object LowBattery : CurrentReaderEvent()
    sealed class SoftwareUpdate : CurrentReaderEvent() {
      object Started : SoftwareUpdate()
      class Available(val update: ReaderSoftwareUpdate) : CurrentReaderEvent()
      class Progress(val progress: Float) : SoftwareUpdate()
      class Failure(val exception: TerminalException) : SoftwareUpdate()
      object Success : SoftwareUpdate()
    }
  }
}
