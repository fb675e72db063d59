/*
 * Adds a shake-to-open debug screen and a floating launch button to every started activity except
 * the debug screen itself. A count of started activities turns shake detection on when the first
 * one starts and off when the count falls back to zero, so shaking works only while some activity
 * is started. The button belongs to one activity at a time: on each start it is removed from its
 * old activity and rebuilt in the new activity's decor view. It is forgotten when its activity is
 * destroyed.
 */
package com.privovik.debugpanel

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import at.favre.lib.hood.Hood
import at.favre.lib.hood.extended.PopHoodActivity
import java.util.concurrent.atomic.AtomicInteger

open class BaseDebugPanelCreator {

    open fun init(application: Application) {
        // Starting an activity from a non-activity context such as the Application requires
        // FLAG_ACTIVITY_NEW_TASK.
        val intent = PopHoodActivity.createIntent(application, DebugPanelActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        val shakeControl = Hood.ext().registerShakeToOpenDebugActivity(application, intent)

        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            private val activityCounter: AtomicInteger = AtomicInteger()
            private var movableDebugPanelStartView: MovableDebugPanelStartView? = null

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                // ignore
            }

            override fun onActivityStarted(activity: Activity) {
                if (isHood(activity)) return
                // getAndIncrement returns the old value. Going from 0 to 1 starts shake detection,
                // while a second activity starting (1 to 2) does nothing.
                if (activityCounter.getAndIncrement() == 0) {
                    shakeControl.start()
                }
                // A null button also differs from the activity, and in that case nothing is
                // removed.
                if (movableDebugPanelStartView?.context != activity) {
                    movableDebugPanelStartView?.parent
                        .let { it as? ViewGroup }
                        .also { it?.removeView(movableDebugPanelStartView) }
                    movableDebugPanelStartView = null
                }
                if (movableDebugPanelStartView == null) {
                    MovableDebugPanelStartView(activity).also { panelStartView ->
                        panelStartView.setOnClickListener {
                            activity.startActivity(intent)
                        }
                        (activity.window.decorView as ViewGroup).also {
                            it.addView(panelStartView)
                        }
                        movableDebugPanelStartView = panelStartView
                    }
                }
            }

            override fun onActivityResumed(activity: Activity) {
                // ignore
            }

            override fun onActivityPaused(activity: Activity) {
                // ignore
            }

            override fun onActivityStopped(activity: Activity) {
                if (isHood(activity)) return
                // The count is decremented before the check, so going from 1 to 0 stops detection.
                if (activityCounter.decrementAndGet() == 0) {
                    shakeControl.stop()
                }
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            }

            override fun onActivityDestroyed(activity: Activity) {
                if (movableDebugPanelStartView?.context == activity) {
                    movableDebugPanelStartView = null
                }
            }

            // The debug screen is recognised by matching its class name against the intent's
            // target, so it is neither counted nor given a button.
            private fun isHood(activity: Activity): Boolean =
                intent.component?.className == activity.javaClass.name
        })
    }
}
