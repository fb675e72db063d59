// Stand-in for Hood (at.favre.lib.hood.util.defaults.DefaultProperties), which no registry here serves: a
// section of the device's build and screen facts.
package at.favre.lib.hood.util.defaults

import android.content.Context
import android.os.Build
import at.favre.lib.hood.Hood
import at.favre.lib.hood.interfaces.Section

/**
 * Gathers brand, device, product, hardware, ABIs, screen size and density, and first locale into
 * one Hood section.
 */
object DefaultProperties {

    @JvmStatic
    fun createDetailedDeviceInfo(context: Context): Section {
        val metrics = context.resources.displayMetrics
        val entries = Hood.get()
        return Hood.ext().createSection("Device details")
            .add(entries.createPropertyEntry("brand", Build.BRAND))
            .add(entries.createPropertyEntry("device", Build.DEVICE))
            .add(entries.createPropertyEntry("product", Build.PRODUCT))
            .add(entries.createPropertyEntry("hardware", Build.HARDWARE))
            .add(entries.createPropertyEntry("ABIs", Build.SUPPORTED_ABIS.joinToString()))
            .add(entries.createPropertyEntry("screen", "${metrics.widthPixels} x ${metrics.heightPixels} px, ${metrics.densityDpi} dpi"))
            .add(entries.createPropertyEntry("locale", context.resources.configuration.locales[0].toString()))
    }
}
