/*
 * Runs a model-view-update flow that checks a barber's subscription and shows the screen that
 * matches its status. init takes the status from Deps and, when access is blocked or an invoice is
 * due, replaces the current screen through the router. OnStart starts a repository check, and its
 * result comes back as CheckSubscriptionResult. update then does nothing, tells the parent to
 * close, or stores the new status and replaces the screen. The state holds only the last status
 * handled, so a repeated identical result causes no navigation.
 */
package com.privovik.commander.screens.subscription_flow

import android.os.Parcelable
import com.privovik.commander.data.UserBarber
import com.privovik.commander.screens.Screens
import com.privovik.commander.screens.subscription_flow.data.SubscriptionRepository
import com.privovik.commander.screens.subscription_flow.data.SubscriptionStatus
import com.privovik.common.presentation.effects.NavigationEffects
import com.privovik.common.trymonad.Try
import com.privovik.mvu.v2.Effekt
import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.with
import com.privovik.mvu.v2.noEffects
import com.github.terrakok.cicerone.Router
import javax.inject.Inject
import kotlinx.parcelize.Parcelize

object SubscriptionFlow {

    @Parcelize
    data class State(
        val status: SubscriptionStatus,
    ) : Parcelable

    sealed class Msg {
        // events
        object OnStart : Msg()

        // effects
        class CheckSubscriptionResult(val result: Try<SubscriptionStatus>) : Msg()
    }

    sealed class Output {
        object Close : Output()
    }

    interface ParentListener {
        fun handle(output: Output)
    }

    class Deps @Inject constructor(
        val parentListener: ParentListener,
        val router: Router,
        val barber: UserBarber,
        val status: SubscriptionStatus,
        val subscriptionRepository: SubscriptionRepository,
    )

    /**
     * Any status other than AccessBlocked or ChargeInvoice is stored without a navigation effect.
     */
    fun init(deps: Deps): Upd<State, Msg, Deps> {
        return when (val status = deps.status) {
            is SubscriptionStatus.AccessBlocked -> State(status = deps.status)
                .with(NavigationEffects.Replace(Screens.Subscription.accessBlocked(status)) { router })
            is SubscriptionStatus.ChargeInvoice -> State(status = deps.status)
                .with(NavigationEffects.Replace(Screens.Subscription.chargeInvoice(status)) { router })
            else -> State(status = deps.status) with noEffects()
        }
    }

    fun restore(state: State): Upd<State, Msg, Deps> {
        return state with noEffects()
    }

    /**
     * OnStart only schedules the check; the state changes later, when CheckSubscriptionResult
     * arrives.
     */
    fun update(msg: Msg, state: State): Upd<State, Msg, Deps> = when (msg) {
        is Msg.OnStart -> state with Effects.CheckSubscriptionStatus
        is Msg.CheckSubscriptionResult -> handleSubscriptionStatusResult(state, msg.result)
    }

    private fun handleSubscriptionStatusResult(
        state: State,
        result: Try<SubscriptionStatus>,
    ): Upd<State, Msg, Deps> {
        when (result) {
            is Try.Success -> {
                val status = result.value
                return when (status) {
                    // Matching by equality comes first, so a result equal to the stored status
                    // does nothing even when it is blocked or invoiced, and the same screen is not
                    // replaced again.
                    state.status -> state with noEffects()
                    is SubscriptionStatus.AccessGranted -> state with
                            // Access granted keeps the old status and hands control back to the
                            // parent through Output.Close.
                            Effects.NotifyParent(Output.Close)
                    is SubscriptionStatus.AccessBlocked -> state.copy(status = status) with
                            NavigationEffects.Replace(Screens.Subscription.accessBlocked(status)) { router }
                    is SubscriptionStatus.ChargeInvoice -> state.copy(status = status) with
                            NavigationEffects.Replace(Screens.Subscription.chargeInvoice(status)) { router }
                }
            }
            is Try.Failure -> {
                // errors leave the state unchanged
                val e = result.error
            }
        }

        // Reached only from the Failure branch, since every Success branch returns.
        return state with noEffects()
    }

    // effects //
    object Effects {

        /**
         * Looks up the status by the barber's shop brandId and wraps the Try result in a message
         * that goes back to update.
         */
        object CheckSubscriptionStatus : Effekt<Deps, Msg> by Effekt.single({ _, deps ->
            val status = deps.subscriptionRepository
                .getSubscriptionStatus(deps.barber.shop.brandId)

            Msg.CheckSubscriptionResult(result = status)
        })

        /**
         * Produces no message; it only passes the given output to the parent listener.
         */
        data class NotifyParent(val output: Output) : Effekt<Deps, Msg> by Effekt.idle({ _, deps ->
            deps.parentListener.handle(output)
        })
    }
}
