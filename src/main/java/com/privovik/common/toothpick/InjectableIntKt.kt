/*
 * Extension that wraps the receiver Int in an InjectableInt.
 */
package com.privovik.common.toothpick

fun Int.toInjectable() = InjectableInt(this)
