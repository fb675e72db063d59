/*
 * Declares one effect that calls KeyboardManager.hideKeyboard, built through Effekt.onMain.idle.
 */
package com.privovik.commander.base

import com.privovik.common.keyboard.KeyboardManager
import com.privovik.mvu.v2.Effekt

object KeyboardEffects {
    object HideKeyboard : Effekt<KeyboardManager, Unit> by Effekt.onMain.idle({ _, m -> m.hideKeyboard() })
}
