/*
 * Offset function that ignores the size and always returns (0, 2400), a fixed shift downward.
 */
package com.privovik.squirecommander.presentation.self_onboarding

import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

internal object ScreenOffsetOutLambda : Function1<IntSize, IntOffset> {
    override fun invoke(size: IntSize) = IntOffset(0, 2400)
}
