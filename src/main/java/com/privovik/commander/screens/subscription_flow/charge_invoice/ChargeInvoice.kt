/*
 * Drives a screen that retries charging an unpaid subscription invoice as an update loop. init
 * builds the state from the injected status text, and update turns each message into a new state
 * plus effects. restore restarts the charge if the saved state was mid-request. The TryAgain
 * button sets isLoading and starts ChargeInvoiceEffect, whose result returns as
 * ChargeInvoiceResult. On success the parent flow is told to close, an HTTP failure sets
 * isChargeFailed, and any other error goes to the global error manager.
 */
package com.privovik.commander.screens.subscription_flow.charge_invoice

import android.os.Parcel
import android.os.Parcelable
import com.privovik.commander.base.GlobalErrorEffects
import com.privovik.commander.data.UserBarber
import com.privovik.commander.screens.Screens
import com.privovik.commander.screens.subscription_flow.SubscriptionFlow
import com.privovik.commander.screens.subscription_flow.data.SubscriptionRepository
import com.privovik.commander.screens.subscription_flow.data.SubscriptionStatus
import com.privovik.common.globalerror.GlobalErrorManager
import com.privovik.common.network.SquireException
import com.privovik.common.presentation.effects.NavigationEffects
import com.privovik.common.trymonad.Try
import com.privovik.common.trymonad.toErrorMessage
import com.privovik.mvu.v2.Effekt
import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.noEffects
import com.privovik.mvu.v2.with
import com.github.terrakok.cicerone.Router
import javax.inject.Inject

object ChargeInvoice {
    data class State(
        val isLoading: Boolean,
        val title: String,
        val description: String,
        val isChargeFailed: Boolean
    ) : Parcelable {
        override fun describeContents() = 0
        /**
         * Writes the four fields in constructor order, with booleans as 1 or 0; createFromParcel
         * reads them back in the same order, so the two must change together.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(if (isLoading) 1 else 0)
            dest.writeString(title)
            dest.writeString(description)
            dest.writeInt(if (isChargeFailed) 1 else 0)
        }

        companion object CREATOR : Parcelable.Creator<State> {
            /**
             * Reads the fields in the order writeToParcel wrote them; the non-null assertions hold
             * because State declares title and description non-null.
             */
            override fun createFromParcel(source: Parcel): State {
                return State(
                    source.readInt() != 0,
                    source.readString()!!,
                    source.readString()!!,
                    source.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<State?> {
                return arrayOfNulls(size)
            }
        }
    }

    sealed class Msg {
        object OnBackClicked : Msg()
        /**
         * id must be the name of an Item constant, for example "TryAgain", because update parses
         * it with Item.valueOf, which throws on any other string.
         */
        class OnButtonClicked(val id: String) : Msg()
        class ChargeInvoiceResult(val result: Try<Unit>) : Msg()
    }

    class Deps @Inject constructor(
        val status: SubscriptionStatus.ChargeInvoice,
        val barber: UserBarber,
        val subscriptionRepository: SubscriptionRepository,
        val globalErrorManager: GlobalErrorManager,
        val router: Router,
        val parentListener: SubscriptionFlow.ParentListener
    )

    enum class Item {
        TryAgain, UpdateCard
    }

    object Effects {
        /**
         * Charges using the invoice and subscription ids from the injected status, then wraps the
         * Try result in ChargeInvoiceResult so that it comes back through update.
         */
        object ChargeInvoiceEffect : Effekt<Deps, Msg> by Effekt.single({ deps ->
            deps.subscriptionRepository.chargeInvoice(
                invoiceId = deps.status.invoiceId,
                subscriptionId = deps.status.subscriptionId
            ).let { Msg.ChargeInvoiceResult(it) }
        })

        /**
         * Passes output to the parent flow's listener, for example Close when the user goes back
         * or the charge succeeds.
         */
        data class NotifyParent(val output: SubscriptionFlow.Output) :
            Effekt<Deps, Msg> by Effekt.idle({ deps ->
                deps.parentListener.handle(output)
            })
    }

    fun init(deps: Deps): Upd<State, Msg, Deps> = State(
        isLoading = false,
        title = deps.status.title,
        description = deps.status.description,
        isChargeFailed = false
    ) with noEffects()

    /**
     * A state saved with isLoading true is resumed by starting the charge again, so the loading
     * state always has a request behind it.
     */
    fun restore(state: State): Upd<State, Msg, Deps> = when {
        state.isLoading -> state with Effects.ChargeInvoiceEffect
        else -> state with noEffects()
    }

    fun update(msg: Msg, state: State): Upd<State, Msg, Deps> = when (msg) {
        Msg.OnBackClicked -> state with Effects.NotifyParent(output = SubscriptionFlow.Output.Close)
        is Msg.OnButtonClicked -> when (Item.valueOf(msg.id)) {
            // isLoading is set before the effect runs, so a state saved during the request makes
            // restore start the charge again.
            Item.TryAgain -> state.copy(isLoading = true) with Effects.ChargeInvoiceEffect
            // The lambda takes the router out of Deps for the navigation effect, and the state
            // stays unchanged.
            Item.UpdateCard -> state with NavigationEffects.NavigateTo(Screens.Subscription.updateCard()) {
                router
            }
        }
        is Msg.ChargeInvoiceResult -> when (val result = msg.result) {
            is Try.Success -> state.copy(isLoading = false) with
                // On success loading is cleared and the flow closes; an HTTP error keeps the
                // screen open with isChargeFailed set; any other error clears loading and shows a
                // global error.
                Effects.NotifyParent(output = SubscriptionFlow.Output.Close)
            is Try.Failure -> when (val e = result.error) {
                is SquireException.HttpException ->
                    state.copy(isLoading = false, isChargeFailed = true) with noEffects()
                else -> {
                    val effect = GlobalErrorEffects.Show(e.toErrorMessage())
                    // Runs the global error effect against the error manager; it emits no messages.
                    state.copy(isLoading = false) with Effekt.invoke { deps: Deps ->
                        effect.run(this, deps.globalErrorManager)
                        null
                    }
                }
            }
        }
    }
}
