/*
 * Runs a promo-code entry screen as a state machine. Text edits update State. Apply starts a
 * validation effect, and the message carrying its result either shows an error or closes the
 * screen. Logic.update only computes the next State and the effects to run, while Effects do the
 * repository call and the parent notification through Deps. The entered code moves from State into
 * ValidatePromoCode and, on success, into Output.PromoCodeApplied, and isProcessing stops a second
 * validation from starting while one is in flight.
 */
package com.privovik.commander.screens.charges.promo

import com.privovik.commander.R
import com.privovik.commander.base.NotificationEffects
import com.privovik.commander.data.features.appointments.AppointmentsRepository
import com.privovik.commander.data.features.charges.OrderData
import com.privovik.common.presentation.effects.NavigationEffects
import com.privovik.common.trymonad.Try
import com.privovik.mvu.v2.Effekt
import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.adaptIdle
import com.privovik.mvu.v2.noEffects
import com.privovik.mvu.v2.with
import com.privovik.resources.Text
import com.privovik.squireui.widgets.TopNotificationManager
import com.github.terrakok.cicerone.Router

import javax.inject.Inject

object ApplyPromo {

    /**
     * Shortest code that enables Apply: "ab" gives length 2 and stays disabled, null counts as 0,
     * and "abc" gives 3 and is enabled.
     */
    private const val MIN_LENGTH = 3

    class Deps @Inject constructor(
        val orderData: OrderData,
        val router: Router,
        val appointmentsRepository: AppointmentsRepository,
        val topNotificationManager: TopNotificationManager,
        val parentListener: ParentListener
    )

    /**
     * error is cleared by every edit. isEnabled is recomputed from promoCode on every edit, and
     * isProcessing is true from Apply until the validation result arrives.
     */
    data class State(
        val error: Text? = null,
        val promoCode: String? = null,
        val isProcessing: Boolean = false,
        val isEnabled: Boolean = false
    )

    sealed class Msg {

        object OnBackClicked : Msg()
        class OnPromoCodeUpdated(val promoCode: String?) : Msg()
        object OnApplyClicked : Msg()
        /**
         * Carries the repository's outcome back into update. Only Success versus Failure matters,
         * since the value is Unit.
         */
        class PromoCodeValidated(val result: Try<Unit>) : Msg()
    }

    /**
     * Results handed to ParentListener rather than returned through State.
     */
    sealed class Output {

        data class PromoCodeApplied(val promoCode: String) : Output()
    }

    object Logic {

        /**
         * Starts with no code, disabled, and with no effects.
         */
        val initialUpdate: Upd<State, Msg, Deps> = State() with noEffects()

        fun update(msg: Msg, state: State): Upd<State, Msg, Deps> = when (msg) {
            is Msg.OnBackClicked -> state with NavigationEffects.Exit { router }
            is Msg.OnApplyClicked -> if (!state.isProcessing) {
                // Expects promoCode to be non-null here, because the !! throws otherwise. The code
                // is captured now, so the later success path reads the same promoCode from State,
                // since isProcessing blocks new validations until the result arrives.
                state.copy(isProcessing = true) with Effects.ValidatePromoCode(state.promoCode!!)
            } else {
                // A repeated Apply while validating is ignored, so only one validation runs at a
                // time.
                state with noEffects()
            }
            is Msg.OnPromoCodeUpdated -> state.copy(
                error = null,
                promoCode = msg.promoCode,
                isEnabled = msg.promoCode?.length ?: 0 >= MIN_LENGTH
            ) with noEffects()
            is Msg.PromoCodeValidated -> handleValidationResult(state, msg.result)
        }

        /**
         * Success reads promoCode from the current State with !!, relying on it still holding the
         * validated code. Failure keeps the code and only sets the error text, so the user can
         * edit and retry.
         */
        private fun handleValidationResult(
            state: State,
            result: Try<Unit>
        ): Upd<State, Msg, Deps> = when(result) {
            is Try.Success -> state.copy(
                isProcessing = false
            ) with setOf<Effekt<Deps, Msg>>(
                Effects.NotifyParent(Output.PromoCodeApplied(state.promoCode!!)),
                // The notification effect runs against the TopNotificationManager taken from Deps
                NotificationEffects.ShowTopNotification(
                    Text.ResText(R.string.promo_code_notification)
                ).adaptIdle { deps: Deps -> deps.topNotificationManager },
                NavigationEffects.Exit { router }
            )
            is Try.Failure -> state.copy(
                error = Text.ResText(R.string.invalid_promo_code),
                isProcessing = false
            ) with noEffects()
        }
    }

    object Effects {

        /**
         * Looks up the appointment from OrderData, which must be non-null, validates the code
         * against it, and turns the returned Try into a PromoCodeValidated message.
         */
        data class ValidatePromoCode(private val promoCode: String): Effekt<Deps, Msg> by Effekt.single(
            { _, deps ->
                Msg.PromoCodeValidated(
                    deps.appointmentsRepository.validatePromoCode(
                        deps.orderData.appointment!!, promoCode
                    )
                )
            }
        )

        /**
         * Calls the parent synchronously and feeds no message back into update.
         */
        data class NotifyParent(private val output: Output): Effekt<Deps, Msg> by Effekt.idle(
            { _, deps -> deps.parentListener.handle(output) }
        )
    }

    enum class Item {
        Input, Apply
    }

    /**
     * Implemented by whoever hosts this screen. It is resolved from the DI scope through Deps.
     */
    interface ParentListener {
        fun handle(output: Output)
    }
}
