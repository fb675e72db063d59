/*
 * Scope choice for a recurring appointment; with NONE, neither cancel-screen checkbox is checked.
 */
package com.privovik.commander.screens.appointment.cancel.data

enum class ModifyingRecurringEvent {

    NONE,

    ONLY_THIS,

    ALL,
}
