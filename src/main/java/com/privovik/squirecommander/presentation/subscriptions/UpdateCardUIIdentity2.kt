package com.privovik.squirecommander.presentation.subscriptions

/**
 * Returns its Int argument unchanged, as a reusable function object.
 */
internal object UpdateCardUIIdentity2 : (Int) -> Int {
    override fun invoke(identity: Int): Int {
        return identity
    }
}
