@file:JvmName("ModalpresenterKt")

package com.privovik.squireui.utils

import android.content.Context
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * Gets a color from the color resources.
 */
fun Context.getColorCompat(@ColorRes color: Int) = ContextCompat.getColor(this, color)
