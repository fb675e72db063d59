package com.privovik.squirecommander.presentation.subscriptions

/**
 * Returns its Int argument unchanged, the same as UpdateCardUIIdentity2.
 */
internal object UpdateCardUIIdentity3 : (Int) -> Int {
    override fun invoke(identity: Int): Int {
        return identity
    }
}
