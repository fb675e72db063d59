/*
 * Exit offset function that returns the same fixed offset as the enter one, x 0 and y 1200 pixels,
 * whatever the measured size.
 */
package com.privovik.squirecommander.presentation.subscriptions

import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

internal object SlideOffsetExit : Function1<IntSize, IntOffset> {
    override fun invoke(fullSize: IntSize): IntOffset {
        return IntOffset(x=0, y=1200)
    }

}
