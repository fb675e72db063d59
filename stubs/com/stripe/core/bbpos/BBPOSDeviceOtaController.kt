// Stand-in for Stripe Terminal's com.stripe.core.bbpos.BBPOSDeviceOtaController (not served at 2.x):
// the over-the-air firmware channel of a BBPOS reader. The simulated reader has none (the
// Terminal stand-in passes null), so it has no members.
package com.stripe.core.bbpos

class BBPOSDeviceOtaController
