/*
 * Answers reader-info requests for BBPOS readers by logging and then calling getDeviceInfo on the
 * device controller. The call returns nothing, so no info comes back through this method.
 */
package com.stripe.core.bbpos

import com.fullstory.instrumentation.InstrumentInjector
import com.stripe.core.hardware.ReaderInfoController
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BBPOSReaderInfoController @Inject constructor(
    private val deviceController: BBPOSDeviceController
) : ReaderInfoController {
    override fun requestReaderInfo() {
        InstrumentInjector.log_i(TAG, "requestReaderInfo")
        deviceController.getDeviceInfo()
    }

    companion object {
        private val TAG = BBPOSReaderInfoController::class.simpleName
    }
}
