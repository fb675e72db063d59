/*
 * Gets its Toothpick scope from a ScopeHolderViewModel by scopeId and injects itself from that
 * scope. Only then does it let the platform restore fragments and build the view. The view model
 * drives the screen: its errors go to the global error delegate, its UI events go through
 * EventObserver to UiEventObserver, and its state sets the splash. Launch intents and new intents
 * both reach the view model as messages through dispatch. The Cicerone navigator is attached only
 * between onResume and onPause.
 */
package com.privovik.commander.android.main

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.github.terrakok.cicerone.NavigatorHolder
import com.github.terrakok.cicerone.androidx.AppNavigator
import com.privovik.commander.R
import com.privovik.commander.data.notifications.AppointmentNotification
import com.privovik.commander.databinding.ActivityMainBinding
import com.privovik.commander.utils.DeepLinkHelper
import com.privovik.common.event.EventObserver
import com.privovik.common.presentation.fragments.ScopeHolderViewModel
import com.privovik.common.presentation.fragments.ScopeProvider
import com.privovik.squireui.globalerror.SquireGlobalErrorDelegate
import java.util.UUID
import javax.inject.Inject
import toothpick.Toothpick

/**
 * The new app's single activity: shows the splash, then the auth or logged-in flow in its
 * container, and hands it the links and notifications it is opened with.
 */
class MainActivity : AppCompatActivity(), ScopeProvider {

    @Inject
    lateinit var viewModel: MainViewModel

    @Inject
    @field:FlowNavigation
    lateinit var navigatorHolder: NavigatorHolder

    lateinit var binding: ActivityMainBinding

    /**
     * Kept in the saved state, so a recreated activity and its restored screens find their scopes
     * again.
     */
    override var scopeId: String = "MainActivity@${UUID.randomUUID()}"
        private set

    /**
     * Lazy, so one AppNavigator is made on the first onResume and reused at every later resume.
     */
    private val navigator by lazy { AppNavigator(this, R.id.container) }

    override fun onCreate(savedInstanceState: Bundle?) {
        // With a saved id, the activity asks for the scope it had before; without one, it keeps
        // the fresh random id.
        savedInstanceState?.getString(SCOPE_ID_KEY)?.let { scopeId = it }
        // The scope opens before super.onCreate restores the fragments, whose scopes open under it.
        val scope = ViewModelProvider(ViewModelStoreProvider(this)(), DefaultViewModelFactoryProvider(this)())
            .get(ScopeHolderViewModel::class.java)
            .provideScope(application, scopeId, ModulesProvider(this))
        // Fills viewModel and navigatorHolder. Everything below reads them, so injection must come
        // first.
        Toothpick.inject(this, scope)
        super.onCreate(savedInstanceState)

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The true argument makes both callbacks also fire for child fragments nested at any
        // depth.
        supportFragmentManager.registerFragmentLifecycleCallbacks(ScreenTrackingCallbacks(this), true)
        supportFragmentManager.registerFragmentLifecycleCallbacks(ViewReadyCallbacks(this), true)

        binding.splash.splashedContent = binding.container
        binding.splash.onRemoved = SplashHider(binding)
        binding.splash.onEasterEgg = ShowEnvironmentSwitcherAction(this)

        val globalErrorDelegate = SquireGlobalErrorDelegate(this)
        viewModel.errors.observe(this) { globalErrorDelegate.handle(it) }
        viewModel.uiEvents.observe(this, EventObserver(UiEventObserver(this)))
        viewModel.state.observe(this) { binding.splash.state = it.splashState }
        viewModel.onCreated()

        // A cold start hands its launch intent over here; later intents arrive through
        // onNewIntent.
        handleIntent(intent)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back at the start of onCreate, so the recreated activity reuses this scope id.
        outState.putString(SCOPE_ID_KEY, scopeId)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        // Cicerone holds commands issued while no navigator is set and runs them once this one
        // attaches.
        navigatorHolder.setNavigator(navigator)
    }

    override fun onPause() {
        // Detached before super.onPause, so no navigation command runs against a pausing activity.
        navigatorHolder.removeNavigator()
        super.onPause()
    }

    fun dispatch(msg: Main.Msg) {
        viewModel.dispatch(msg)
    }

    /**
     * A password-reset link and a tapped appointment notification each become a message.
     */
    private fun handleIntent(intent: Intent) {
        DeepLinkHelper().parseIntent(intent)?.let { dispatch(Main.Msg.HandleDeepLinkResult(it)) }
        // Removing the extra means a later pass over this same Intent object does not report the
        // notification twice.
        intent.getStringExtra(APPOINTMENT_ID_EXTRA)?.let { appointmentId ->
            intent.removeExtra(APPOINTMENT_ID_EXTRA)
            dispatch(Main.Msg.NotificationReceived(AppointmentNotification(appointmentId)))
        }
    }

    private companion object {
        const val APPOINTMENT_ID_EXTRA = "appointmentId"
        const val SCOPE_ID_KEY = "main_activity_scope_id"
    }
}
