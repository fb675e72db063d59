/*
 * Messages sent to appearance callbacks: either the sheet rests on one appearance, or it is part
 * way (percent) between two appearances.
 */
package com.privovik.common.presentation.fragments.bottom_sheet.material

import com.privovik.common.presentation.fragments.bottom_sheet.appearance.BottomSheetAppearance

sealed class AppearanceNotification {
    data class Idle constructor(val appearance: BottomSheetAppearance) : AppearanceNotification()
    data class Moving constructor(val from: BottomSheetAppearance, val to: BottomSheetAppearance, val percent: Float) : AppearanceNotification()
}
