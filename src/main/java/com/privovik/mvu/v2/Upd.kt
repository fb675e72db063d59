/*
 * Pairs a state with the effects to run after it. The with helpers build that pair from one effect
 * or from a set, and noEffects gives an empty set of any element type.
 */
package com.privovik.mvu.v2

/**
 * What init, restore and update return: the new state and the effects to run.
 */
data class Upd<State, out Msg, Deps>(
    val state: State,
    val effects: Set<Effekt<Deps, Msg>> = emptySet()
)

infix fun <State, Msg, Deps> State.with(effekt: Effekt<Deps, Msg>): Upd<State, Msg, Deps> = Upd(this, setOf(effekt))

infix fun <State, Msg, Deps> State.with(effekts: Set<Effekt<Deps, Msg>>): Upd<State, Msg, Deps> = Upd(this, effekts)

@JvmName("withEffekt")
fun <State, Msg, Deps> with(state: State, effekt: Effekt<Deps, Msg>): Upd<State, Msg, Deps> = Upd(state, setOf(effekt))

@JvmName("withEffekts")
fun <State, Msg, Deps> with(state: State, effekts: Set<Effekt<Deps, Msg>>): Upd<State, Msg, Deps> = Upd(state, effekts)

fun <E> noEffects(): Set<E> = emptySet()
