/*
 * Extension that wraps a non-null receiver String in an InjectableString.
 */
package com.privovik.common.toothpick

fun String.toInjectable() = InjectableString(this)
