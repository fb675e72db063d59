/*
 * Starts a platform drag from this view using an available-state CurrentTimeShadowBuilder,
 * placeholder text/plain clip data, no local state and the opaque flag.
 */
package com.privovik.commander.screens.home.calendar.calendar.threedays.shadows

import android.content.ClipData
import android.graphics.Bitmap
import android.view.View

fun View.starDragWithTimedShadow(
    shadow: Bitmap,
    touchPointProvider: CurrentTimeShadowBuilder.TouchPointProvider,
    labelTextProvider: CurrentTimeShadowBuilder.LabelTextProvider
): CurrentTimeShadowBuilder {
    val builder = CurrentTimeShadowBuilder(shadow, touchPointProvider, labelTextProvider, context, true)
    startDragAndDrop(
        ClipData("", arrayOf("text/plain"), ClipData.Item("")),
        builder,
        null,
        View.DRAG_FLAG_OPAQUE
    )
    // The builder is returned so the caller can read the metrics it records during the drag.
    return builder
}
