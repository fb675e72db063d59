/*
 * Builds the debug panel's single General page from app version and signature info, basic and
 * detailed device info, and a backend environment section. The environment section is given a
 * callback that shows a restart toast, logs the user out and then ends the process.
 */
package com.privovik.commander.utils

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import at.favre.lib.hood.Hood
import at.favre.lib.hood.interfaces.Pages
import at.favre.lib.hood.util.PackageInfoAssembler
import at.favre.lib.hood.util.defaults.DefaultProperties
import com.privovik.commander.data.features.auth.AuthManager
import com.privovik.common.data.environment.EnvironmentProvider
import com.privovik.common.debugpanel.addBackendEnvironmentSection
import com.privovik.common.debugpanel.createSectionBasicDeviceInfo
import com.privovik.debugpanel.DebugPanelPagesProvider
import javax.inject.Inject
import kotlin.system.exitProcess

class DebugPanelPagesProviderImpl @Inject constructor(
    private val environmentProvider: EnvironmentProvider,
    private val authManager: AuthManager
) : DebugPanelPagesProvider {

    override fun getPages(pages: Pages, activity: Activity): Pages {
        val generalPage = pages.addNewPage("General")
        generalPage.add(
            Hood.ext().createSection("App")
                .add(
                    PackageInfoAssembler(
                        PackageInfoAssembler.Type.APK_VERSION_INFO,
                        PackageInfoAssembler.Type.SIGNATURE,
                    ).createSection(activity, false)
                )
        )
        generalPage.add(createSectionBasicDeviceInfo())
        generalPage.add(DefaultProperties.createDetailedDeviceInfo(activity))

        // killApp runs as this section's callback and needs the activity only for its toast.
        addBackendEnvironmentSection(generalPage, environmentProvider) {
            killApp(activity)
        }

        // The same Pages instance that was passed in is returned, now with the page added.
        return pages
    }

    private fun killApp(activity: Activity) {
        Toast.makeText(activity, "Environment switched, please restart the app", Toast.LENGTH_LONG).show()
        authManager.logout()

        // Exit is posted one second later on the main looper, after logout has run. exitProcess(0)
        // ends the whole process, not just this activity.
        Handler(Looper.getMainLooper()).postDelayed({
            exitProcess(0)
        }, 1000)
    }
}
