package androidx.constraintlayout.motion.widget

import android.content.Context
import android.util.AttributeSet

/**
 * The root of the appointment details sheet's header (fragment_appointment_details_header): a plain
 * MotionLayout, which the fragment moves between its short and full presentations.
 */
class BottomSheetMotionLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MotionLayout(context, attrs, defStyleAttr) {

    /** The height the layout wraps to in its start state, as the last measure found it. */
    fun getStartWrapHeight(): Int = mStartWrapHeight
}
