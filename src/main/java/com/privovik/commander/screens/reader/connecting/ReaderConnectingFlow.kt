/*
 * Runs card-reader discovery as an update loop: init shows the discover screen and starts
 * discovery, and update turns each TerminalManager.DiscoverStatus into a new State plus a set of
 * effects. A Discovered status stores the readers in state, pushes them to the shared
 * DiscoveredReaders flow, and switches the screen between discovering and choosing a reader. A
 * Failure shows a global error and reports ConnectingFailed to the parent. Effects reach the
 * router, terminal manager, error manager, reader flow and parent through Deps, which is built by
 * injection.
 */
package com.privovik.commander.screens.reader.connecting

import com.privovik.commander.R
import com.privovik.commander.base.GlobalErrorEffects
import com.privovik.commander.data.payments.TerminalManager
import com.privovik.commander.screens.Screens
import com.privovik.common.globalerror.GlobalErrorManager
import com.privovik.common.presentation.effects.NavigationEffects
import com.privovik.mvu.v2.Effekt
import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.noEffects
import com.privovik.mvu.v2.with
import com.privovik.resources.Text
import com.github.terrakok.cicerone.Router
import com.stripe.stripeterminal.external.models.Reader
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import javax.inject.Inject

object ReaderConnectingFlow {

    /**
     * Results handed to ParentListener by the NotifyParent effect.
     */
    sealed class Output {
        object ReaderConnected : Output()
        object ConnectingFailed : Output()
    }

    interface ParentListener {
        fun handle(output: Output)
    }

    sealed class Msg {
        class DiscoverStatus(val status: TerminalManager.DiscoverStatus) : Msg()
    }

    data class State(
            val discoveredReaders: List<Reader>,
            val readerSerial: String?,
            val step: Step
    )

    enum class Step {
        Discovering,
        ChooseReader
    }

    object Effects {

        /**
         * Emits the readers into the shared flow and produces no message, so screens observing
         * Deps.discoveredReaders get the latest list.
         */
        class NotifyReadersDiscovered(
                readers: List<Reader>
        ) : Effekt<Deps, Msg> by Effekt.idle({ _, deps ->
            deps.discoveredReaders.emit(readers)
        })

        class NotifyParent(
                output: Output
        ) : Effekt<Deps, Msg> by Effekt.idle({ _, deps ->
            deps.parentListener.handle(output)
        })

        /**
         * Wraps every status from the discovery flow in Msg.DiscoverStatus, so each status comes
         * back into update.
         */
        class DiscoverReaders : Effekt<Deps, Msg> by Effekt.flow({ _, deps ->
            deps.terminalManager.discoverReaders(0).map {
                Msg.DiscoverStatus(it)
            }
        })

    }

    /**
     * Starts in Discovering with no readers, and the Replace navigation and discovery start are
     * issued together as the first effects.
     */
    fun init(): Upd<State, Msg, Deps> {
        return with(
                State(
                        discoveredReaders = emptyList(),
                        readerSerial = null,
                        step = ReaderConnectingFlow.Step.Discovering
                ),
                setOf(
                        NavigationEffects.Replace(Screens.Reader.Connecting.discover()) { router },
                        Effects.DiscoverReaders()
                )
        )
    }

    fun update(msg: Msg, state: State): Upd<State, Msg, Deps> {
        return when (msg) {
            is Msg.DiscoverStatus -> when (msg.status) {
                is TerminalManager.DiscoverStatus.Success -> {
                    // Success keeps the state unchanged and adds no effects.
                    with(
                            state,
                            noEffects()
                    )
                }
                is TerminalManager.DiscoverStatus.Failure -> {
                    // Show needs a GlobalErrorManager, so below it runs inside an effect that
                    // takes it from Deps.
                    val effect = GlobalErrorEffects.Show(
                            Text.ResText(R.string.general_error)
                    )
                    with(
                            state,
                            setOf(
                                    // Runs the error effect against the global error manager and emits no messages
                                    Effekt { deps: Deps ->
                                        effect.run(this, deps.globalErrorManager)
                                        null
                                    },
                                    Effects.NotifyParent(Output.ConnectingFailed)
                            )
                    )
                }
                is TerminalManager.DiscoverStatus.Discovered -> {
                    // An empty list goes back to Discovering; for example, a list of two readers
                    // gives ChooseReader.
                    val nextState = when {
                        msg.status.readers.isEmpty() -> Step.Discovering
                        else -> Step.ChooseReader
                    }
                    val effects = buildSet<Effekt<Deps, Msg>> {

                        // Added for every Discovered status, including an empty list, so observers
                        // also see the list emptied.
                        add(Effects.NotifyReadersDiscovered(msg.status.readers))
                        // Navigates only when the step changes, so repeated non-empty lists don't
                        // replace the choose screen again; going from ChooseReader to an empty
                        // list replaces it with the discover screen.
                        if (state.step != nextState) {
                            add(
                                    when (nextState) {
                                        Step.Discovering -> {
                                            NavigationEffects.Replace(Screens.Reader.Connecting.discover()) { router }
                                        }

                                        Step.ChooseReader -> {
                                            NavigationEffects.Replace(Screens.Reader.Connecting.chooseReader()) { router }
                                        }
                                    }

                            )
                        }
                    }
                    // The step and the latest reader list are stored together, so the next status
                    // compares against the screen now shown.
                    with(
                            state.copy(
                                    step = nextState,
                                    discoveredReaders = msg.status.readers
                            ),
                            effects
                    )
                }
            }
        }
    }

    class Deps @Inject constructor(
            val router: Router,
            val terminalManager: TerminalManager,
            val globalErrorManager: GlobalErrorManager,
            val discoveredReaders: DiscoveredReaders,
            val parentListener: ParentListener,
    )

    /**
     * Backed by a MutableStateFlow that starts empty, so it holds only the latest list, a new
     * collector gets it at once, and emitting an equal list again is dropped.
     */
    class DiscoveredReaders: MutableSharedFlow<List<Reader>> by MutableStateFlow(emptyList())
}
