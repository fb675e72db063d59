// Stand-in for Hood (at.favre.lib.hood.util.PackageInfoAssembler), which no registry here serves: a section of
// the app package's facts, of the kinds asked for.
package at.favre.lib.hood.util

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import at.favre.lib.hood.Hood
import at.favre.lib.hood.interfaces.Section
import java.security.MessageDigest

/**
 * Lists this app's package facts as Hood property entries: name, version name and code, target
 * sdk, and one SHA-256 hex digest per signing certificate; without a header, the first entry is
 * dropped.
 */
class PackageInfoAssembler(private vararg val types: Type) {

    enum class Type { APK_VERSION_INFO, SIGNATURE }

    /** The facts as property entries, under a "Package" header when [withHeader]. */
    @Suppress("DEPRECATION")
    fun createSection(context: Context, withHeader: Boolean): Section {
        val section = Hood.ext().createSection("Package")
        val info = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
        val entries = Hood.get()
        if (Type.APK_VERSION_INFO in types) {
            section.add(entries.createPropertyEntry("package", info.packageName))
            section.add(entries.createPropertyEntry("version name", "${info.versionName}"))
            val versionCode = if (Build.VERSION.SDK_INT >= 28) info.longVersionCode else info.versionCode.toLong()
            section.add(entries.createPropertyEntry("version code", versionCode.toString()))
            info.applicationInfo?.let {
                section.add(entries.createPropertyEntry("target sdk", it.targetSdkVersion.toString()))
            }
        }
        if (Type.SIGNATURE in types) {
            val signatures = info.signatures.orEmpty()
            if (signatures.isEmpty()) section.add(entries.createPropertyEntry("signature", "none"))
            signatures.forEach { signature ->
                val digest = MessageDigest.getInstance("SHA-256").digest(signature.toByteArray())
                section.add(entries.createPropertyEntry("signature SHA-256", digest.joinToString(":") { "%02X".format(it) }))
            }
        }
        if (withHeader) return section
        return object : Section {
            override val entries = section.entries.drop(1)
        }
    }
}
