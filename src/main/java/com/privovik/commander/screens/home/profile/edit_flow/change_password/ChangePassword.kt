package com.privovik.commander.screens.home.profile.edit_flow.change_password

/**
 * This is true only when all three checks pass. Any single failing check keeps the password not
 * ready.
 */
internal fun ChangePassword.State.isNewPasswordReady(): Boolean {
    return hasDigitOrSpecialChar
            && hasLetters
            && isLongEnough
}
