/*
 * Runs the main screen as an update loop: initialUpdate starts with an Idle splash and the Start
 * effect, whose message picks the first flow from the current auth state. update maps each Msg to
 * a State plus effects, and effects read their services and router from Deps. The splash moves
 * from Idle to Splash on ViewReady, then to Content when the delayed ShowContent arrives.
 * Notifications, deep links, analytics and the environment switcher only trigger effects and leave
 * State unchanged.
 */
package com.privovik.commander.android.main

import android.os.Parcelable
import com.privovik.commander.data.features.auth.AuthManager
import com.privovik.commander.data.features.auth.AuthState
import com.privovik.commander.data.notifications.SquireNotification
import com.privovik.commander.data.notifications.SquireNotifications
import com.privovik.commander.screens.Screens
import com.privovik.commander.utils.DeepLinkResult
import com.privovik.common.analytics.AnalyticsScreenName
import com.privovik.common.analytics.AnalyticsService
import com.privovik.common.presentation.effects.NavigationEffects
import com.privovik.common.presentation.splash.SquireSplashView
import com.privovik.mvu.v2.Effekt
import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.noEffects
import com.privovik.mvu.v2.with
import com.privovik.resources.Text
import com.github.terrakok.cicerone.Router
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.parcelize.Parcelize

object Main {
    /**
     * The only screen state is which splash phase is shown: Idle, Splash or Content.
     */
    data class State(
        val splashState: SquireSplashView.State
    )

    /**
     * Parcelable, so these events can be put into an Android Bundle or Parcel.
     */
    sealed class UiEvent : Parcelable {
        @Parcelize
        class ShowTopNotification(val message: Text) : UiEvent()

        @Parcelize
        object HideKeyboard : UiEvent()
    }

    /**
     * The Router is injected under the FlowNavigation qualifier; every navigation effect here uses
     * it.
     */
    class Deps @Inject constructor(
        @FlowNavigation val router: Router,
        val authManager: AuthManager,
        val squireNotifications: SquireNotifications,
        val analyticsService: AnalyticsService,
    )

    sealed class Msg {
        data class Start(val authState: AuthState) : Msg()
        data class HandleDeepLinkResult(val result: DeepLinkResult) : Msg()
        data class NotificationReceived(val notification: SquireNotification) : Msg()
        data class ScreenStarted(val analyticsScreenName: AnalyticsScreenName) : Msg()
        object ShowContent : Msg()
        object ViewReady : Msg()
        object OnShowEnvironmentSwitcherClicked : Msg()
    }

    object Logic {

        /**
         * Start is scheduled immediately, so the first flow is chosen as soon as the loop begins,
         * before ViewReady arrives.
         */
        fun initialUpdate(): Upd<State, Msg, Deps> =
            with(State(splashState = SquireSplashView.State.Idle), setOf(Effects.Start))

        fun update(msg: Msg, state: Main.State): Upd<State, Msg, Deps> =
            when (msg) {
                Msg.ViewReady ->
                    if (state.splashState == SquireSplashView.State.Idle) {
                        with(state.copy(splashState = SquireSplashView.State.Splash), Effects.Splash)
                    } else {
                        with(state, noEffects())
                    }
                Msg.ShowContent ->
                    with(state.copy(splashState = SquireSplashView.State.Content), noEffects())
                is Msg.NotificationReceived ->
                    with(state, Effects.DispatchNotification(msg.notification))
                is Msg.HandleDeepLinkResult -> when (msg.result) {
                    is DeepLinkResult.SetPassword ->
                        with(state, Effects.TryToShowSetPasswordScreen(msg.result.token))
                }
                is Msg.Start -> {
                    // A Barber with a selected barber goes to the logged-in flow; a Barber with a
                    // null selectedBarber, or any other auth state, goes to Auth.
                    val screen = when (val authState = msg.authState) {
                        is AuthState.Barber ->
                            if (authState.selectedBarber != null) {
                                Screens.LoggedIn.flow()
                            } else {
                                Screens.Auth.flow()
                            }
                        else ->
                            Screens.Auth.flow()
                    }
                    // Replaces the current screen instead of pushing one, so the chosen flow
                    // becomes the root of the flow router.
                    with(state, NavigationEffects.Replace(screen) { router })
                }
                is Msg.ScreenStarted ->
                    with(state, Effects.SendScreenViewEvent(msg.analyticsScreenName))
                Msg.OnShowEnvironmentSwitcherClicked ->
                    with(state, NavigationEffects.NavigateTo(Screens.environmentSwitcher(), false) { router })
            }

    }

    object Effects {
        /**
         * Reads authManager.state once, at the moment the effect runs, and feeds it back to update
         * as Msg.Start.
         */
        object Start : Effekt<Deps, Msg> by Effekt.single({ Msg.Start(it.authManager.state) })

        // Keeps the splash visible for two seconds before showing the content.
        object Splash : Effekt<Deps, Msg> by Effekt.single({
            delay(2000)
            Msg.ShowContent
        })

        /**
         * Produces no message; it only passes the notification to squireNotifications.
         */
        class DispatchNotification(notification: SquireNotification) : Effekt<Deps, Msg> by Effekt.idle({
            it.squireNotifications.emit(notification)
        })

        data class SendScreenViewEvent(val analyticsScreenName: AnalyticsScreenName) :
            Effekt<Deps, Msg> by Effekt.idle({
                // DoNotTrack sends nothing; ClassName reports the simple class name, and
                // ExplicitName reports the given name.
                when (analyticsScreenName) {
                    is AnalyticsScreenName.ClassName ->
                        it.analyticsService.screenView(analyticsScreenName.screenClass.simpleName)
                    is AnalyticsScreenName.ExplicitName ->
                        it.analyticsService.screenView(analyticsScreenName.name)
                    is AnalyticsScreenName.DoNotTrack -> Unit
                }
            })

        data class TryToShowSetPasswordScreen(private val token: String) :
            Effekt<Deps, Msg> by Effekt.onMain.idle({
                // The set-password deep link is acted on only when nobody is logged in; in any
                // other auth state it is dropped.
                if (it.authManager.state is AuthState.Unauthenticated) {
                    it.router.replaceScreen(Screens.Auth.flow(token))
                }
            })
    }

}
