package com.privovik.mvu.v2

import android.os.Handler
import android.os.Looper
import java.util.concurrent.ConcurrentLinkedQueue
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

/**
 * A side effect of an update: run by [EffektRuntime] in its own coroutine with the screen's Deps.
 * The Flow it returns (if any) is collected and each value is dispatched back as a message.
 */
interface Effekt<Deps, out Msg> {

    val run: suspend CoroutineScope.(Deps) -> Flow<Msg>?

    /**
     * `Effekt.single/idle/flow` start in the dispatch that launches them and go on, after their first
     * suspension, on the runtime's dispatcher; `Effekt.onMain` and `Effekt.onIO` run on the main
     * thread and the IO pool. Main-thread effects run in turn, each after the main-thread work the
     * one before queued (a navigator's commands), so navigation steps apply in the order they were
     * sent.
     */
    companion object : Builders(null) {

        operator fun <Deps, Msg> invoke(run: suspend CoroutineScope.(Deps) -> Flow<Msg>?): Effekt<Deps, Msg> =
            object : Effekt<Deps, Msg> {
                override val run = run
            }

        val onMain = Builders(MainInTurn)

        val onIO = Builders(Dispatchers.IO)
    }
}

/**
 * Runs the blocks on the main thread one at a time, in the order they came; each is posted once the
 * one before has run, so it comes after the main-thread work that one queued.
 */
private object MainInTurn : CoroutineDispatcher() {
    private val blocks = ConcurrentLinkedQueue<Runnable>()
    @Volatile
    private var running = false
    private val handler = Handler(Looper.getMainLooper()) { message ->
        running = true
        try {
            blocks.poll()?.run()
        } finally {
            running = false
        }
        if (blocks.isNotEmpty()) message.target.sendEmptyMessage(0)
        true
    }

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        blocks.add(block)
        // While a block runs, the handler posts the next one once it returns.
        if (!running && !handler.hasMessages(0)) handler.sendEmptyMessage(0)
    }
}

/**
 * single emits the one message its block returns, idle emits nothing, flow emits what its Flow does.
 * Each takes a block of Deps, or of the effect's CoroutineScope and Deps.
 */
open class Builders(private val dispatcher: CoroutineDispatcher?) {

    fun <Deps, Msg> single(block: suspend (Deps) -> Msg): Effekt<Deps, Msg> =
        effekt { _, deps -> flowOf(block(deps)) }

    fun <Deps, Msg> single(block: suspend (CoroutineScope, Deps) -> Msg): Effekt<Deps, Msg> =
        effekt { scope, deps -> flowOf(block(scope, deps)) }

    fun <Deps, Msg> idle(block: suspend (Deps) -> Unit): Effekt<Deps, Msg> =
        effekt { _, deps -> block(deps); null }

    fun <Deps, Msg> idle(block: suspend (CoroutineScope, Deps) -> Unit): Effekt<Deps, Msg> =
        effekt { scope, deps -> block(scope, deps); null }

    fun <Deps, Msg> flow(block: suspend (Deps) -> Flow<Msg>): Effekt<Deps, Msg> =
        effekt { _, deps -> block(deps) }

    fun <Deps, Msg> flow(block: suspend (CoroutineScope, Deps) -> Flow<Msg>): Effekt<Deps, Msg> =
        effekt { scope, deps -> block(scope, deps) }

    private fun <Deps, Msg> effekt(block: suspend (CoroutineScope, Deps) -> Flow<Msg>?): Effekt<Deps, Msg> =
        if (dispatcher == null) Effekt { deps -> block(this, deps) }
        else Effekt { deps -> withContext(dispatcher) { block(this, deps) }?.flowOn(dispatcher) }
}

/**
 * Runs a child effect (e.g. GlobalErrorEffects.Show) with deps taken from the screen's deps; its
 * messages, if any, are dropped.
 */
fun <ChildDeps, Deps, Msg> Effekt<ChildDeps, *>.adaptIdle(depsMapper: (Deps) -> ChildDeps): Effekt<Deps, Msg> =
    Effekt { deps -> this@adaptIdle.run(this, depsMapper(deps))?.collect {}; null }
