/*
 * Holds a value; update stores the new value and returns whether it differs from the old one by
 * equality.
 */
package com.privovik.commander.screens.booking_flow.services

class ViewDataWrapper<T>(value : T) {
    var value : T = value
        private set

    fun update(value : T) : Boolean {
        val prev = this.value
        this.value = value
        return prev != value
    }
}
