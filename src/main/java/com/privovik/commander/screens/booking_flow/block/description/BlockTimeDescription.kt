/*
 * A small update-loop screen edits a nullable block-time description. It starts from an injected
 * string and keeps every edit in its state. Save sends the current text to the parent and then
 * closes the screen; back just closes it. The parent is reached through the ParentListener held in
 * Deps, which the NotifyParent effect calls.
 */
package com.privovik.commander.screens.booking_flow.block.description

import android.os.Parcelable

import com.privovik.common.presentation.effects.NavigationEffects
import com.privovik.common.toothpick.InjectableString
import com.privovik.mvu.v2.Effekt
import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.noEffects
import com.privovik.mvu.v2.with
import com.github.terrakok.cicerone.Router

import javax.inject.Inject

import kotlinx.parcelize.Parcelize

object BlockTimeDescription {

    @Parcelize
    data class State(val description: String?) : Parcelable

    sealed class Msg {

        object OnBackClicked : Msg()

        /**
         * A null description is kept as-is, so clearing the text can hand null to the parent on
         * save.
         */
        class OnDescriptionChanged(val description: String?) : Msg()

        object OnSaveClicked : Msg()
    }

    /**
     * The starting text comes from the injected InjectableString, so a new screen shows whatever
     * the caller passed in.
     */
    fun init(description: InjectableString): Upd<State, Msg, Deps> =
        State(description = description.value) with noEffects()

    fun restore(state: State): Upd<State, Msg, Deps> =
        state with noEffects()

    /**
     * Edits exist only in state until save, so the back path exits without telling the parent and
     * the unsaved text is dropped.
     */
    fun update(msg: Msg, state: State): Upd<State, Msg, Deps> = when (msg) {

        is Msg.OnBackClicked -> state with NavigationEffects.Exit { router }

        is Msg.OnDescriptionChanged -> state.copy(description = msg.description) with noEffects()

        is Msg.OnSaveClicked -> state with setOf(
            Effects.NotifyParent(Output.DescriptionUpdated(state.description)),
            NavigationEffects.Exit { router }
        )
    }

    class Deps @Inject constructor(
        val description: InjectableString,
        val router: Router,
        val parentListener: ParentListener
    )

    sealed class Output {

        data class DescriptionUpdated(
            val description: String?
        ) : Output()
    }

    interface ParentListener {

        fun handle(output: Output)
    }

    object Effects {

        /**
         * As a data class, two notifications with equal outputs compare equal and would collapse
         * into one entry in a set of effects.
         */
        data class NotifyParent(
            val output: Output
        ) : Effekt<Deps, Msg> by Effekt.idle({ deps -> deps.parentListener.handle(output) })
    }
}
