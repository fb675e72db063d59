/*
 * Wraps a message as an effect whose action passes it to the TopNotificationManager's
 * showNotification and yields Unit.
 */
package com.privovik.commander.base

import com.privovik.mvu.v2.Effekt
import com.privovik.resources.Text
import com.privovik.squireui.widgets.TopNotificationManager

object NotificationEffects {

    data class ShowTopNotification(val message: Text) :
        Effekt<TopNotificationManager, Unit> by Effekt.onMain.idle({ _, manager ->
            manager.showNotification(message)
        })
}
