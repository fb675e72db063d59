/*
 * Makes the reset token injectable as a String named Token.
 */
package com.privovik.commander.screens.auth_flow.set_password

import toothpick.config.Module

class SetPasswordModule(
    token : String
):Module() {
    init {
        bind(String::class.java).withName("Token").toInstance(token)
    }
}
