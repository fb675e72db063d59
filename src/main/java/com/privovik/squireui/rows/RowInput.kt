package com.privovik.squireui.rows

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.privovik.resources.Text
import com.privovik.squireui.R
import com.privovik.squireui.utils.dipToPixels
import com.privovik.squireui.utils.resolveThemeAttributeResId
import com.google.android.material.textview.MaterialTextView
import kotlin.math.roundToInt

/**
 * Row to show and or fill input information
 * It can be configured to expand the input or the label to fill the row, it can also show an
 * ImageView to let the user know that on the click of this view should display more options or
 * information.
 * This view is a [LinearLayout] that consists of 2 MaterialTextViews, label and input
 */

class RowInput @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * The label associated to this row
     */
    private val label = MaterialTextView(context, attrs, defStyleAttr, defStyleRes)

    /**
     * The input associated to this view
     */
    private val input = MaterialTextView(context, attrs, defStyleAttr, defStyleRes)

    /**
     * This view is public and created up front; it joins the layout only when showMore is called.
     */
    val showMore = ImageView(context, attrs, defStyleAttr, defStyleRes)

    /**
     * These flags are read by configureLabel, configureInput and setFilled, so changing them later
     * has no effect until those run again.
     */
    var inputInBold = false
    var inputAlmostPrimary = false
    var labelShouldExpand = false

    init {
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.RowInput, defStyleAttr, defStyleRes)

        val labelText = typedArray.getString(R.styleable.RowInput_label)
        val inputText = typedArray.getString(R.styleable.RowInput_input)
        val isFilled = typedArray.getBoolean(R.styleable.RowInput_isFilled, true)
        inputInBold = typedArray.getBoolean(R.styleable.RowInput_inputInBold, false)
        inputAlmostPrimary = typedArray.getBoolean(R.styleable.RowInput_inputAlmostPrimary, false)
        labelShouldExpand = typedArray.getBoolean(R.styleable.RowInput_labelShouldExpand, false)
        val offerToShowMoreInput = typedArray.getBoolean(R.styleable.RowInput_showMore, false)
        val labelIcon = typedArray.getDrawable(R.styleable.RowInput_labelIcon)
        typedArray.recycle()

        configureLabel(labelText, labelIcon)

        // The add order sets child order: label, then the optional showMore icon, then input.
        addView(label)

        if (offerToShowMoreInput) {
            showMore()
        }

        configureInput(inputText, isFilled)

        addView(input)
    }

    /**
     * The same view is added each time, so a second call throws because it already has a parent.
     * Called after init, the icon lands after the input.
     */
    fun showMore(@DrawableRes icon: Int = R.drawable.ic_expand_more_24dp) {
        configureShowMoreView(icon)
        addView(showMore)
    }

    private fun configureShowMoreView(
        @DrawableRes icon: Int
    ): LayoutParams {
        // The icon is a 16dp square, centred vertically, with a grid_0_5 left margin.
        val columnSize = dipToPixels(16, resources)
        val showMoreLP = LayoutParams(columnSize, columnSize)
        showMoreLP.gravity = Gravity.CENTER_VERTICAL
        showMoreLP.setMargins(context.resources.getDimension(R.dimen.grid_0_5).roundToInt(), 0, 0, 0)
        showMore.setImageResource(icon)
        showMore.layoutParams = showMoreLP
        return showMoreLP
    }

    private fun configureLabel(
        labelText: String?,
        labelIcon: Drawable?,
    ) {
        // Zero width plus weight 1 lets the expanding view take all remaining width. Label and
        // input swap these settings, so exactly one of them fills the row.
        val labelLP = LayoutParams(if (labelShouldExpand) 0 else LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        labelLP.weight = if (labelShouldExpand) 1f else 0f

        label.id = View.generateViewId()
        label.text = labelText
        label.layoutParams = labelLP

        TextViewCompat.setTextAppearance(
            label,
            context.resolveThemeAttributeResId(R.attr.textAppearanceBody2)
        )

        label.setCompoundDrawablesWithIntrinsicBounds(null, null, labelIcon, null)
    }

    private fun configureInput(inputText: String?, isFilled: Boolean) {
        val inputLp = LayoutParams(if (labelShouldExpand) LayoutParams.WRAP_CONTENT else 0, LayoutParams.WRAP_CONTENT)
        inputLp.marginStart = resources.getDimensionPixelSize(R.dimen.grid_1)
        inputLp.weight = if (labelShouldExpand) 0f else 1f

        input.text = inputText
        input.layoutParams = inputLp
        input.gravity = Gravity.END

        // Filled styling is applied last so its overrides sit on top of this layout setup.
        setFilled(isFilled)
    }

    /**
     * Sets a String as the label for this view
     * @param text The string to be used as label
     */
    fun setLabel(text: String?) {
        label.text = text
    }

    /**
     * Sets a String as the input for this view
     * @param text The string to be used as input
     */
    fun setInput(text: String?) {
        input.text = text
    }

    /**
     * Sets a [Text] as the input for this view
     */
    fun setInput(text: Text?) {
        // A null Text clears the input.
        input.text = text?.resolve(context)
    }

    fun setOnInputClickListener(listener: OnClickListener) {
        input.setOnClickListener(listener)
    }

    fun setOnRowClickListener(listener: OnClickListener) {
        setOnClickListener(listener)
    }

    /**
     * Sets whether the input associated to this view is styled as filled or as a link.
     *
     * If the input is set to be filled the style it appears as a filled row if not it looks like
     * a link
     * @param isFilled Determines if the input is styled as filled or as a link
     */
    fun setFilled(isFilled: Boolean) {
        TextViewCompat.setTextAppearance(
            input, context.resolveThemeAttributeResId(
                if (isFilled) R.attr.textAppearanceBody1 else R.attr.textAppearanceLink1
            )
        )
        // Typeface and colour are set after the text appearance, which would otherwise replace
        // them.
        input.typeface = if (inputInBold) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        // Without this flag, the colour comes from the text appearance.
        if (inputAlmostPrimary) {
            input.setTextColor(ContextCompat.getColor(context, R.color.almostPrimaryLabel))
        }
    }

    /**
     * Overwrites the text size of this view
     * @param sizeDimension The resource ID to be set as text size
     */
    fun setTextSize(sizeDimension: Int) {
        // getDimension already returns pixels, so PX avoids scaling the size a second time.
        label.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(sizeDimension))
        input.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(sizeDimension))
    }

    /**
     * Style the label as highlighted
     */
    fun setHighlightedLabel() {
        TextViewCompat.setTextAppearance(
            label, context.resolveThemeAttributeResId(R.attr.textAppearanceBody1)
        )
        // Bold is set after the appearance so the appearance does not override it.
        label.typeface = Typeface.DEFAULT_BOLD
    }
}
