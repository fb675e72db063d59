package com.privovik.common.presentation.fragments.bottom_sheet

import com.privovik.common.presentation.fragments.bottom_sheet.appearance.BottomSheetAppearance

// Little helper method to make adding callbacks less verbose
fun SquireBottomSheetBehavior<*>.addAppearanceCallback(
    onAppearanceIdle: (BottomSheetAppearance) -> Unit = { },
    onAppearanceMoving: (fromAppearance: BottomSheetAppearance, toAppearance: BottomSheetAppearance, percent: Float) -> Unit = { _,_,_ -> }
): SquireBottomSheetBehavior.AppearanceCallback {

    // Both lambdas default to no-ops, so a caller can pass just the one event it needs.
    val callback = object: SquireBottomSheetBehavior.AppearanceCallback {

        override fun onAppearanceIdle(
            appearance: BottomSheetAppearance
        ) {
            onAppearanceIdle.invoke(appearance)
        }

        override fun onAppearanceMoving(
            fromAppearance: BottomSheetAppearance,
            toAppearance: BottomSheetAppearance,
            percent: Float
        ) {
            onAppearanceMoving.invoke(fromAppearance, toAppearance, percent)
        }
    }

    // Returning the callback is the only way a caller can keep a reference to it, since the object
    // is anonymous and already registered.
    appearanceCallbacks.add(callback)
    return callback
}
