/*
 * Fragment lifecycle callback that dispatches a ScreenStarted message with the analytics screen
 * name each time an EffektFragment starts.
 */
package com.privovik.commander.android.main

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.privovik.common.presentation.fragments.EffektFragment

/**
 * Reports the analytics screen name of every started [EffektFragment].
 */
internal class ScreenTrackingCallbacks(private val activity: MainActivity) :
    FragmentManager.FragmentLifecycleCallbacks() {
    override fun onFragmentStarted(fm: FragmentManager, f: Fragment) {
        // Other fragments are ignored; a fragment that starts again after stopping is reported
        // again.
        if (f is EffektFragment<*, *, *>) {
            activity.dispatch(Main.Msg.ScreenStarted(f.analyticsScreenName))
        }
    }
}
