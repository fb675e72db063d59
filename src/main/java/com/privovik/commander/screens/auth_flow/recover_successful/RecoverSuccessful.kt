/*
 * RecoverSuccessful holds the pure logic for the screen shown after recovery succeeds. State has
 * no data, so update never changes it and only chooses an effect. Return-to-login yields
 * NotifyParent(ReturnToLogin), and back yields NotifyParent(Close). The injected ParentListener
 * receives that Output and decides what happens next.
 */
package com.privovik.commander.screens.auth_flow.recover_successful

import com.privovik.mvu.v2.Effekt
import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.with
import javax.inject.Inject

object RecoverSuccessful {

    val initialUpdate: Upd<State, Msg, Dependencies> = Upd(State)

    fun update(msg: Msg, state: State): Upd<State, Msg, Dependencies> {
        return when (msg) {
            is Msg.OnReturnToLoginClicked -> state.with(
                Effects.NotifyParent(Output.ReturnToLogin)
            )

            is Msg.OnBackClicked -> state.with(
                Effects.NotifyParent(Output.Close)
            )
        }
    }

    object State

    sealed class Msg {
        object OnReturnToLoginClicked : Msg()
        object OnBackClicked : Msg()
    }

    class Dependencies @Inject constructor(
        val parentListener: ParentListener
    )

    interface ParentListener {
        fun handleRecoverSuccessfulMsg(output: Output)
    }

    sealed class Output {
        object ReturnToLogin : Output()
        object Close : Output()
    }

    object Effects {
        /**
         * The class takes its Effekt behaviour by delegation from the built object, and the lambda
         * captures output. Its first argument is ignored.
         */
        class NotifyParent(output: Output) : Effekt<Dependencies, Msg> by Effekt.onMain.idle(
            { _, dependencies -> dependencies.parentListener.handleRecoverSuccessfulMsg(output) }
        )
    }
}
