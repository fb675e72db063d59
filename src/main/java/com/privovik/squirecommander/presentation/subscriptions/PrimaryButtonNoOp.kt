/*
 * Function object whose invoke does nothing when it is called.
 */
package com.privovik.squirecommander.presentation.subscriptions

private object PrimaryButtonNoOp : () -> Unit {
    override fun invoke() {
        // Intentionally left blank
    }
}
