package com.privovik.commander.screens.auth_flow.recover_password

import com.privovik.commander.R
import com.privovik.commander.data.features.auth.AuthManager
import com.privovik.commander.data.features.auth.AuthRepository
import com.privovik.common.utils.isValidEmail
import com.privovik.mvu.v2.Effekt
import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.noEffects
import com.privovik.mvu.v2.with
import com.privovik.resources.Text

import javax.inject.Inject

object RecoverPassword {

    //region Dependencies used in update and effect methods
    class Dependencies @Inject constructor(
        val authManager: AuthManager,
        val authRepository: AuthRepository,
        val parentListener: ParentListener
    )
    //endregion

    //region States that will be rendered by view
    data class State(
        val loading: Boolean = false,
        val email: String = "",
        val error: Text? = null,
        val isFabShown: Boolean = false
    )
    //endregion

    //region Messages that will change the states in Logic object
    sealed class Msg {
        class EmailUpdated(val input: String) : Msg()
        object Submit : Msg()
        object Success : Msg()
        object Error : Msg()

        object OnBackClicked : Msg()
    }
    //endregion

    //region Output that will be transferred to parent listener
    sealed class Output {
        object Success : Output()

        object Close : Output()
    }
    //endregion

    //region Methods of the parent component that this part is used in
    interface ParentListener {
        fun handleRecoverPasswordMsg(msg: Output)
    }
    //endregion

    //region Logic methods that will be triggered on every Msg type
    object Logic {
        val initialUpdate: Upd<State, Msg, Dependencies> = State().with(noEffects())

        /**
         * Success, Error and OnBackClicked all clear loading and hide the FAB. Only Success and
         * OnBackClicked notify the parent.
         */
        fun update(msg: Msg, state: State): Upd<State, Msg, Dependencies> = when(msg) {
            is Msg.EmailUpdated -> handleEmailUpdate(state, msg)
            is Msg.Submit -> handleSubmit(state)
            is Msg.Success -> state.copy(
                loading = false,
                isFabShown = false
            ).with(Effects.Success)
            is Msg.Error -> state.copy(
                loading = false,
                isFabShown = false
            ).with(noEffects())
            is Msg.OnBackClicked -> state.copy(
                loading = false,
                isFabShown = false
            ).with(Effects.Close)
        }

        /**
         * Both the error and the FAB follow one validity check. Invalid input shows emailErrorText
         * and hides the FAB, and valid input clears the error and shows the FAB.
         */
        private fun handleEmailUpdate(state: State, msg: Msg.EmailUpdated): Upd<State, Msg, Dependencies> =
            state.copy(
                email = msg.input,
                error = if (msg.input.isValidEmail()) null else emailErrorText,
                isFabShown = msg.input.isValidEmail()
            ).with(noEffects())

        private fun handleSubmit(state: State): Upd<State, Msg, Dependencies> = when {
            // A Submit that arrives while a request is loading changes nothing, so only one
            // restore-link request runs at a time.
            state.loading -> state.with(noEffects())
            // Submit checks the email again, so an invalid address shows the error text even if no
            // EmailUpdated came before it.
            !state.email.isValidEmail() -> state.copy(
                error = emailErrorText
            ).with(noEffects())
            else -> state.copy(
                loading = true,
                error = null
            ).with(Effects.Submit(state.email))
        }
    }
    //endregion

    //region Effects that will be done when Msg is triggered
    object Effects {
        /**
         * Any exception from the request becomes Msg.Error. No error text is set, so the state
         * only stops loading and hides the FAB.
         */
        data class Submit(val email: String) : Effekt<Dependencies, Msg> by Effekt.single({ dependencies ->
            try {
                dependencies.authRepository.requestRestorePasswordLink(email)
                Msg.Success
            } catch (e: Exception) {
                Msg.Error
            }
        })

        /**
         * Passes Output.Success to the parent once the link request returns without an exception.
         */
        object Success : Effekt<Dependencies, Msg> by Effekt.idle({ dependencies ->
            dependencies.parentListener.handleRecoverPasswordMsg(Output.Success)
        })

        object Close : Effekt<Dependencies, Msg> by Effekt.idle({ dependencies ->
            dependencies.parentListener.handleRecoverPasswordMsg(Output.Close)
        })
    }
    //endregion

    //region Strings which are used in Logic methods
    private val emailErrorText = Text.ResText(R.string.error_email)
    //endregion
}
