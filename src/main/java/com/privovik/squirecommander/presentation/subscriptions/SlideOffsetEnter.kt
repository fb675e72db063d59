/*
 * Enter offset function that ignores the measured size and always returns x 0, y 1200 pixels, so
 * content used with it starts 1200 pixels lower.
 */
package com.privovik.squirecommander.presentation.subscriptions

import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

internal object SlideOffsetEnter : Function1<IntSize, IntOffset> {
    override fun invoke(fullSize: IntSize): IntOffset {
        return IntOffset(x=0, y=1200)
    }

}
