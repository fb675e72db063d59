/*
 * Updates the wrapper under id and reports the change; a missing id throws.
 */
package com.privovik.commander.screens.booking_flow.services

fun <T> Map<Int, ViewDataWrapper<*>>.update(id : Int, value : T) : Boolean {
    val wrapper = this[id] as? ViewDataWrapper<T> ?: error("wrapper can't be null")
    return wrapper.update(value)
}
