/*
 * Returns a lambda that hides the splash view by setting it to GONE.
 */
package com.privovik.commander.android.main

import androidx.core.view.isVisible
import com.privovik.commander.databinding.ActivityMainBinding

internal fun SplashHider(binding: ActivityMainBinding) =
    { binding.splash.isVisible = false }
