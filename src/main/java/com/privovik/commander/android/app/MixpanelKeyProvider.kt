package com.privovik.commander.android.app

import javax.inject.Inject
import javax.inject.Provider

/**
 * The Mixpanel project token. The key is a placeholder, as the app's other service keys are.
 */
class MixpanelKeyProvider @Inject constructor() : Provider<String> {
    override fun get(): String = "YOUR_MIXPANEL_TOKEN"
}
