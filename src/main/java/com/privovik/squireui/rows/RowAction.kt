/*
 * A row view that inflates R.layout.row_action into itself, then fills an action label and an
 * optional hint from XML attributes. Setters replace the text or icon later, and touches dim the
 * row while it is held.
 */
package com.privovik.squireui.rows

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import com.privovik.squireui.R
import com.google.android.material.textview.MaterialTextView

class RowAction @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0

) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val action: MaterialTextView
    private val hint: MaterialTextView

    init {
        val inflater = LayoutInflater.from(context)
        // Inflation must come before the findViewById calls, or both lookups would find nothing.
        val root = inflater.inflate(R.layout.row_action, this, true)

        action = root.findViewById(R.id.action)
        hint = root.findViewById(R.id.hint)

        // Theme and default-style values fill in any attribute the XML leaves out, and the array
        // is recycled once read.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.RowAction, defStyleAttr, defStyleRes)
        val title = typedArray.getString(R.styleable.RowAction_action)
        // This local shadows the hint field, which is why the view below is reached through
        // this.hint.
        val hint = typedArray.getString(R.styleable.RowAction_hint)
        val icon = typedArray.getDrawable(R.styleable.RowAction_icon)
        typedArray.recycle()

        action.text = title

        if (icon != null) {
            action.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
        }
        // A null or empty hint attribute hides the hint view completely, so it takes no space.
        if (hint.isNullOrEmpty()) {
            this.hint.visibility = View.GONE
        } else {
            this.hint.text = hint
            this.hint.visibility = View.VISIBLE
        }

    }

    fun setAction(text: String) {
        this.action.text = text
    }

    fun setHing(text: String) {
        this.hint.text = text
    }

    /**
     * Takes a drawable resource id, and zeros leave no drawable on the other sides.
     */
    fun setIcon(icon: Int) {
        this.action.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> alpha = 0.5f
            // ACTION_MOVE falls through unchanged, so the row stays at 0.5 until the gesture ends
            // or is cancelled.
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> alpha = 1.0f
        }
        return super.onTouchEvent(event)
    }
}
