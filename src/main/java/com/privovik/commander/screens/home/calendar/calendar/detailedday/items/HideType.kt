/*
 * Kinds of hidden slots: those before work and those after work.
 */
package com.privovik.commander.screens.home.calendar.calendar.detailedday.items

enum class HideType {
    PRE_WORK,
    AFTER_WORK
}
