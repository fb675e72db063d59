package com.privovik.mvu.v2

import com.privovik.common.Const
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds the state of one screen. [init] gives the first state and effects; each dispatched message
 * goes through [update], the new state goes to the listeners, and each effect is launched in this
 * scope with [dependencies]; the messages its Flow emits are dispatched in turn. A failed effect
 * reaches [onError] and leaves the runtime running; cancelling the scope stops every effect.
 */
class EffektRuntime<State, Msg, Deps>(
    init: () -> Upd<State, Msg, Deps>,
    private val update: (Msg, State) -> Upd<State, Msg, Deps>,
    private val dependencies: Deps,
    onError: CoroutineExceptionHandler
) : CoroutineScope {

    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Default + onError

    private val listeners = CopyOnWriteArrayList<(State) -> Unit>()
    private val lastThrottled = HashMap<Class<*>, Long>()
    private var state: State

    init {
        val upd = init()
        state = upd.state
        upd.effects.forEach(::launchEffekt)
    }

    /** The listener gets the current state at once, then every new one. */
    fun listenState(listener: (State) -> Unit) {
        synchronized(this) {
            listeners += listener
            listener(state)
        }
    }

    fun dispatch(msg: Msg) {
        val upd = synchronized(this) {
            if (isThrottled(msg)) return
            update(msg, state).also { upd ->
                state = upd.state
                listeners.forEach { it(upd.state) }
            }
        }
        upd.effects.forEach(::launchEffekt)
    }

    private fun isThrottled(msg: Msg): Boolean {
        if (msg !is CanBeThrottledByTimestamp) return false
        val last = lastThrottled[msg.javaClass]
        if (last != null && msg.createdAt - last in 0 until Const.defaultThrottleDelay) return true
        lastThrottled[msg.javaClass] = msg.createdAt
        return false
    }

    /**
     * An effect starts in the dispatch that launches it, and its messages are handled on the main
     * thread, so effects and messages keep the order they were caused in (a result comes after the
     * progress posted before it).
     */
    private fun launchEffekt(effekt: Effekt<Deps, Msg>) {
        launch(start = CoroutineStart.UNDISPATCHED) {
            effekt.run(this, dependencies)?.collect { withContext(Dispatchers.Main.immediate) { dispatch(it) } }
        }
    }
}
