/*
 * Builds debug panel content with the Hood library: a Device section that lists manufacturer,
 * model, Android release and SDK level, and a backend environment header plus spinner on a given
 * page. The spinner lists every environment from EnvironmentProvider, keyed by name, and shows the
 * current one by matching names. When a different entry is picked, it switches the environment and
 * then runs the caller's callback.
 */
package com.privovik.common.debugpanel

import android.os.Build
import at.favre.lib.hood.Hood
import at.favre.lib.hood.interfaces.Page
import at.favre.lib.hood.interfaces.Section
import at.favre.lib.hood.interfaces.actions.SingleSelectListConfigAction
import at.favre.lib.hood.interfaces.values.SpinnerElement
import at.favre.lib.hood.interfaces.values.SpinnerValue
import com.privovik.common.data.environment.EnvironmentProvider

fun createSectionBasicDeviceInfo(): Section.ModifiableHeaderSection {
    val sectionInfo = Hood.ext().createSection("Device")
    sectionInfo.add(Hood.get().createPropertyEntry("model", "${Build.MANUFACTURER} ${Build.MODEL}"))
    sectionInfo.add(Hood.get().createPropertyEntry("Android version", "${Build.VERSION.RELEASE} ${Build.VERSION.SDK_INT}"))

    return sectionInfo
}

fun addBackendEnvironmentSection(
    firstPage: Page,
    environmentProvider: EnvironmentProvider,
    onConfigChanged: () -> Unit,
) {
    firstPage.add(
        Hood.get().createHeaderEntry("Backend environment")
    )
    firstPage.add(
        Hood.get().createSpinnerEntry(
            SingleSelectListConfigAction(
                "Url",
                object : SpinnerValue<List<SpinnerElement>, SpinnerElement>() {
                    // Each element's id is the environment name, and changeEnvironment receives
                    // that id.
                    private val elements = environmentProvider.environments.map {
                        SpinnerElement.Default(it.name, "${it.name}: ${it.serverUrl}")
                    }

                    override fun onChange(value: SpinnerElement) {
                        // Picking the entry already shown does nothing, so the callback runs only
                        // on a real switch.
                        if (this.value != value) {
                            environmentProvider.changeEnvironment(value.id)
                            onConfigChanged()
                        }
                    }

                    override fun getValue(): SpinnerElement? {
                        // Null when the current environment's name matches no listed one.
                        return elements.firstOrNull { it.id == environmentProvider.get().name }
                    }

                    override fun getAllPossibleValues(): List<SpinnerElement> {
                        return elements
                    }
                }
            )
        )
    )
}
