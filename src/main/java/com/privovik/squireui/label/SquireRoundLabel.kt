/*
 * Builds a fixed-size round badge: an oval background coloured from styled attributes, with an
 * icon shown in an inflated child ImageView. Construction reads the attributes once. Later changes
 * go through state, whose setter swaps the icon drawable.
 */
package com.privovik.squireui.label

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.res.getColorOrThrow
import com.privovik.squireui.R
import com.privovik.squireui.utils.dimen

class SquireRoundLabel @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(
    context, attrs, R.attr.squireRoundLabel, R.style.SquireRoundLabel
) {

    private val icon: ImageView

    /**
     * The initializer sets the field directly and skips the setter, so icon need not exist yet;
     * the init block assigns state again after icon is found.
     */
    var state = State()
        set(value) {
            field = value
            icon.setImageDrawable(field.icon)
        }

    init {
        inflate(context, R.layout.label_round_squire, this)

        icon = findViewById(R.id.icon)

        context.obtainStyledAttributes(
            attrs, R.styleable.SquireRoundLabel,
            R.attr.squireRoundLabel, R.style.SquireRoundLabel
        ).run {
            val drawable = getDrawable(R.styleable.SquireRoundLabel_iconSrc)
            // When there is no icon, the safe call skips this argument, so iconTint is only
            // required when iconSrc is set; getColorOrThrow throws if it is missing.
            drawable?.setTint(getColorOrThrow(R.styleable.SquireRoundLabel_iconTint))

            val backgroundColor = getColorOrThrow(R.styleable.SquireRoundLabel_backgroundColor)

            recycle()

            val background = ShapeDrawable()
            background.shape = OvalShape()
            background.paint.color = backgroundColor

            this@SquireRoundLabel.background = background

            state = State(
                icon = drawable
            )
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Children are measured with the incoming specs, then this view's own size is forced to
        // grid_8 in both directions whatever the parent asks.
        setMeasuredDimension(dimen(R.dimen.grid_8), dimen(R.dimen.grid_8))
    }

    class State(
        val icon: Drawable? = null
    )

}
