/*
 * Toothpick module binding ChooseBarberFragment to the given fragment instance.
 */
package com.privovik.commander.screens.auth_flow.choose_barber

import toothpick.config.Module

class ChooseBarberModule(
    fragment: ChooseBarberFragment
) : Module() {
    init {
        bind(ChooseBarberFragment::class.java).toInstance(fragment)
    }
}
