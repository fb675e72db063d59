/*
 * Dispatches ViewReady on every fragment start, without checking the fragment type, so it can fire
 * many times per activity.
 */
package com.privovik.commander.android.main

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Reports that a fragment has started.
 */
internal class ViewReadyCallbacks(private val activity: MainActivity) : FragmentManager.FragmentLifecycleCallbacks() {
    override fun onFragmentStarted(fm: FragmentManager, f: Fragment) {
        activity.dispatch(Main.Msg.ViewReady)
    }
}
