package com.privovik.common.presentation.fragments.bottom_sheet

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout

import androidx.core.view.WindowCompat

import com.privovik.common.presentation.R
import com.privovik.common.presentation.fragments.bottom_sheet.material.MaterialBottomSheetDialog

open class SquireBottomSheetDialog(
    context: Context,
    private val backButtonCallback: () -> Unit
): MaterialBottomSheetDialog(context) {

    init {

        // No dimming behind the sheet
        window!!.apply {
            clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            attributes.windowAnimations = R.style.SquireBottomSheetAnimationStyle // Replaces default
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dismissWithAnimation = true
        // Touching outside no longer dismisses the sheet, and back is routed to backButtonCallback
        // by onBackPressed.
        cancelable = false // Don't want user to dismiss this bottomsheet dialog

    }

    override fun ensureContainerAndBehavior(): FrameLayout {
        try {
            return super.ensureContainerAndBehavior()
        }
        finally {
            // finally runs after super has built the container and behavior, so the default
            // callback is removed once it exists, even if super throws.
            removeDefaultCallback() // Removes the default callback provided
        }

    }

    override fun createBehavior(bottomSheet: FrameLayout): SquireBottomSheetBehavior<FrameLayout> {
        // Always returning this subclass is what makes the cast in getBehavior hold.
        return SquireBottomSheetBehavior(bottomSheet.context)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Unlike init, this tolerates a null window instead of asserting with !!.
        window?.apply {
            // Tells the system we will handle insets, but we'll do it programatically
            WindowCompat.setDecorFitsSystemWindows(this, false)
        }

        // The parents around the bottomsheet should not fit system windows either
        findViewById<View>(com.google.android.material.R.id.container)?.fitsSystemWindows = false
        // Both wrappers must be cleared, or either would still pad for the system bars.
        findViewById<View>(com.google.android.material.R.id.coordinator)?.fitsSystemWindows = false
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Delegates that to the user
        backButtonCallback.invoke()
    }

    @Suppress("UNCHECKED_CAST")
    override fun getBehavior(): SquireBottomSheetBehavior<FrameLayout> {
        // The cast holds because createBehavior only ever returns SquireBottomSheetBehavior.
        return super.getBehavior() as SquireBottomSheetBehavior<FrameLayout>
    }
}
