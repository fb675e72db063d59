/*
 * Routes connect and disconnect requests to the BBPOS device controller according to the reader's
 * kind. Serial readers go through startSerial and disconnectSerial. Bluetooth readers go through
 * connectBT, which receives the reader's device, and disconnectBT, which takes no argument. Each
 * path logs its step before delegating. A reader that is neither kind matches no branch and is
 * silently ignored.
 */
package com.stripe.core.bbpos

import com.fullstory.instrumentation.InstrumentInjector
import com.stripe.core.hardware.Reader
import com.stripe.core.hardware.ReaderConnectionController
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BBPOSReaderConnectionController @Inject constructor(
    private val deviceController: BBPOSDeviceController,
    private val otaController: BBPOSDeviceOtaController?,
) : ReaderConnectionController {
    override fun connect(reader: Reader) {
        if (reader is Reader.SerialReader) {
            connectSerial()
        } else if (reader is Reader.BluetoothReader) {
            // The smart cast after the is-check is what makes reader.device reachable here.
            connectBluetooth(reader)
        }
    }

    override fun disconnect(reader: Reader) {
        if (reader is Reader.SerialReader) {
            disconnectSerial()
        } else if (reader is Reader.BluetoothReader) {
            disconnectBluetooth()
        }
    }

    private fun connectSerial() {
        InstrumentInjector.log_i(TAG, "connectSerial")
        deviceController.startSerial()
    }

    private fun connectBluetooth(reader: Reader.BluetoothReader) {
        InstrumentInjector.log_i(TAG, "connectBluetooth")
        deviceController.connectBT(reader.device)
    }

    private fun disconnectSerial() {
        InstrumentInjector.log_i(TAG, "disconnectSerial")
        deviceController.disconnectSerial()
    }

    private fun disconnectBluetooth() {
        InstrumentInjector.log_i(TAG, "disconnectBluetooth")
        deviceController.disconnectBT()
    }

    companion object {
        private val TAG = BBPOSReaderConnectionController::class.simpleName
    }
}
