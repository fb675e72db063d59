/*
 * Effect that ignores its first argument and hides the soft keyboard through the KeyboardManager
 * dependency.
 */
package com.privovik.common.presentation.effects

import com.privovik.common.keyboard.KeyboardManager
import com.privovik.mvu.v2.Effekt

object KeyboardEffects {

    object HideKeyboard : Effekt<KeyboardManager, Unit> by Effekt.onMain.idle({ _, keyboardManager: KeyboardManager ->
        keyboardManager.hideKeyboard()
    })

}
