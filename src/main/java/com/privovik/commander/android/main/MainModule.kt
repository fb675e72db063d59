/*
 * Builds the activity-scoped Toothpick module. It binds the activity and a few helpers, an IO
 * coroutine context, and one Cicerone router and holder pair under FlowNavigation. It also sends
 * three manager interfaces to the activity's view model.
 */
package com.privovik.commander.android.main

import androidx.fragment.app.FragmentActivity
import com.privovik.commander.data.notifications.SquireNotifications
import com.privovik.common.external.WebPageOpener
import com.privovik.common.globalerror.GlobalErrorManager
import com.privovik.common.keyboard.KeyboardManager
import com.privovik.features.permissions.AndroidPermissionsManager
import com.privovik.features.permissions.PermissionsManager
import com.privovik.squireui.widgets.TopNotificationManager
import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.NavigatorHolder
import com.github.terrakok.cicerone.Router
import kotlinx.coroutines.Dispatchers
import toothpick.smoothie.module.SmoothieAndroidXActivityModule
import kotlin.coroutines.CoroutineContext

/**
 * Main module we set up using Toothpick.
 */
class MainModule(activity: MainActivity) : SmoothieAndroidXActivityModule(activity as FragmentActivity) {

    init {
        bind(MainActivity::class.java).toInstance(activity)
        bind(WebPageOpener::class.java).toInstance(WebPageOpener(activity))
        // Any unqualified CoroutineContext injected in this scope gets Dispatchers.IO.
        bind(CoroutineContext::class.java).toInstance(Dispatchers.IO)

        bind(PermissionsManager::class.java).to(AndroidPermissionsManager::class.java)

        // Navigation of the activity's flow
        val cicerone = Cicerone.create()
        // Router and holder come from the same Cicerone, so router commands reach whatever
        // navigator is set on this holder; both are injected only with @FlowNavigation.
        bind(Router::class.java).withName(FlowNavigation::class.java).toInstance(cicerone.router)
        bind(NavigatorHolder::class.java).withName(FlowNavigation::class.java).toInstance(cicerone.getNavigatorHolder())

        /*
         * The activity's view model implements these managers
         */
        bind(GlobalErrorManager::class.java).toProviderInstance { activity.viewModel }
        // These provider lambdas read activity.viewModel when a dependency is resolved, rather
        // than when the module is constructed.
        bind(KeyboardManager::class.java).toProviderInstance { activity.viewModel }

        // A new SquireNotifications is created per module, so each MainModule has its own
        // instance.
        bind(SquireNotifications::class.java).toInstance(SquireNotifications())

        bind(TopNotificationManager::class.java).toProviderInstance { activity.viewModel }
    }
}
