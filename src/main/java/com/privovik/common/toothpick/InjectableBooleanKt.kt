/*
 * Extension that wraps the receiver Boolean in an InjectableBoolean.
 */
package com.privovik.common.toothpick

fun Boolean.toInjectable() = InjectableBoolean(this)
