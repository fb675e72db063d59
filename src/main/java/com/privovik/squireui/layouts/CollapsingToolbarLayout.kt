/*
 * A MotionLayout that, once attached directly inside an AppBarLayout, registers for the bar's
 * offset changes and maps how far the bar has collapsed onto its motion progress.
 */
package com.privovik.squireui.layouts

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.motion.widget.MotionLayout
import com.google.android.material.appbar.AppBarLayout

class CollapsingToolbarLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MotionLayout(context, attrs, defStyleAttr), AppBarLayout.OnOffsetChangedListener {

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        (parent as? AppBarLayout)?.addOnOffsetChangedListener(this)
    }

    // Drives the motion progress from how far the app bar has been collapsed.
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        // The offset goes from 0 down to minus totalScrollRange, so with a range of 200 and an
        // offset of -50 the progress is 50 / 200 = 0.25.
        setProgress((-verticalOffset).toFloat() / appBarLayout?.totalScrollRange?.toFloat()!!)
    }
}
