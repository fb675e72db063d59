package com.privovik.squireui.list

import android.view.View
import androidx.core.view.doOnLayout
import androidx.fragment.app.Fragment

/**
 * Starts the fragment's postponed enter transition once [view] (usually its list) is laid out, so
 * the transition runs over the filled content.
 */
fun Fragment.startPostponedTransitionOnLayout(view: View) {
    view.doOnLayout { startPostponedEnterTransition() }
}

@JvmName("startPostponedTransitionOnLayoutOf")
fun startPostponedTransitionOnLayout(fragment: Fragment, view: View) = fragment.startPostponedTransitionOnLayout(view)
