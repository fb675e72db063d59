/*
 * Declares an effect that passes its message to GlobalErrorManager.show, built through
 * Effekt.onMain.idle.
 */
package com.privovik.commander.base

import com.privovik.common.globalerror.GlobalErrorManager
import com.privovik.mvu.v2.Effekt
import com.privovik.resources.Text

object GlobalErrorEffects {
    data class Show(
        private val message: Text
    ) : Effekt<GlobalErrorManager, Unit> by Effekt.onMain.idle({ _, m -> m.show(message) })
}
