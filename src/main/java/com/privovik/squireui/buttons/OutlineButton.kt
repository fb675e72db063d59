/*
 * A horizontal, checkable row holding a text view, an optional icon and an indeterminate spinner,
 * styled as an outlined button. The init block reads styled attributes once, then sizes and adds
 * the three children. While Processing, the state setter swaps the icon for the spinner, disables
 * the row and the text, and fades the text. The children copy the row's drawable state, so its
 * pressed, enabled and checked states drive their selectors.
 */
package com.privovik.squireui.buttons

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.widget.Checkable
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

import com.privovik.squireui.R
import com.privovik.squireui.utils.dipToPixels
import com.google.android.material.textview.MaterialTextView

import kotlin.math.roundToInt

/**
 * Same as a Material button but with an Outlined (stroked) background
 */
class OutlineButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.squireOutlineButton,
) : LinearLayout(context, attrs, defStyleAttr), Checkable {

    enum class State {
        Idle,
        Processing
    }

    /**
     * Built from the same attrs and default style as the row, so text attributes given in XML
     * apply to this text view.
     */
    private val button: MaterialTextView =
        MaterialTextView(context, attrs, defStyleAttr)
    private val progressBar: ProgressBar
    private val icon: ImageView

    private val idleTextColorList: ColorStateList
    private val processingTextColorList: ColorStateList

    /**
     * The initializer sets the backing field without calling this setter, which would otherwise
     * touch children that are not yet created; init calls the setter later.
     */
    var state: State = State.Idle
        set(value) {
            field = value
            when (state) {
                State.Idle -> {
                    progressBar.visibility = GONE
                    icon.visibility = VISIBLE
                    button.isEnabled = true
                    isEnabled = true
                    button.setTextColor(idleTextColorList)
                }
                State.Processing -> {
                    progressBar.visibility = VISIBLE
                    icon.visibility = GONE
                    button.isEnabled = false
                    isEnabled = false
                    button.setTextColor(processingTextColorList)
                }
                else -> {}
            }
        }

    init {
        progressBar = ProgressBar(context)
        icon = ImageView(context).apply {
            scaleType = ImageView.ScaleType.CENTER_INSIDE
        }
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        // Passing defStyleAttr lets the theme's squireOutlineButton style supply any value the XML
        // leaves out.
        val attributes = context.obtainStyledAttributes(
            attrs,
            R.styleable.OutlineButton,
            defStyleAttr,
            0
        )
        background = ContextCompat.getDrawable(
            context,
            attributes.getResourceId(
                R.styleable.OutlineButton_android_background,
                R.drawable.background_outline_button_secondary_16dp
            )
        )
        foreground = ContextCompat.getDrawable(
            context,
            attributes.getResourceId(
                R.styleable.OutlineButton_android_foreground,
                R.drawable.ripple_radius_16dp
            )
        )
        val paddingHorizontal = attributes.getDimension(
            R.styleable.OutlineButton_rootPaddingHorizontal,
            0f,
        ).toInt()
        val paddingVertical = attributes.getDimension(
            R.styleable.OutlineButton_rootPaddingVertical,
            0f
        ).toInt()
        setPadding(
            paddingHorizontal,
            paddingVertical,
            paddingHorizontal,
            paddingVertical
        )
        idleTextColorList = attributes.getColorStateList(R.styleable.OutlineButton_idleTextColor)
            ?: context.getColorStateList(R.color.selector_text_primary_on_secondary)
        // Alpha 127 of 255 is roughly half opacity, used for both the processing text and the
        // spinner tint.
        processingTextColorList = idleTextColorList.withAlpha(127)
        attributes.getDrawable(R.styleable.OutlineButton_icon)?.let {
            icon.setImageDrawable(it)
        }
        val iconSize =
            attributes.getDimension(R.styleable.OutlineButton_iconSize, 24f.dipToPixels(attributes.resources)).toInt()
        val iconPadding =
            attributes.getDimension(R.styleable.OutlineButton_iconPadding, 0f).toInt()
        icon.imageTintList = attributes.getColorStateList(R.styleable.OutlineButton_iconTint)
            ?: idleTextColorList
        icon.layoutParams = LayoutParams(iconSize, iconSize)
        // Padding sits inside the iconSize box, so with CENTER_INSIDE it shrinks the image: a 24dp
        // icon with 8dp iconPadding draws in a 16dp by 22dp area.
        icon.setPadding(iconPadding, 2.dipToPixels(icon.resources), 0, 0)
        icon.isDuplicateParentStateEnabled = true
        val progressSize = 16.dipToPixels(attributes.resources)
        progressBar.layoutParams = LayoutParams(progressSize, progressSize).also {
            // Top and bottom margins center the 16dp spinner against the icon height. At 3x
            // density a 24dp icon gives (72 - 48) / 2 = 12 pixels.
            val padding = if (iconSize > progressSize) {
                ((iconSize - progressSize) / 2f).roundToInt()
            } else {
                0
            }
            it.setMargins(8.dipToPixels(progressBar.resources), padding, 0, padding)
        }
        progressBar.isIndeterminate = true
        progressBar.indeterminateTintList = processingTextColorList
        progressBar.isDuplicateParentStateEnabled = true

        // Int.MAX_VALUE marks an unset maxLines. All reads finish here, before the typed array is
        // recycled.
        button.maxLines = attributes.getInteger(R.styleable.OutlineButton_maxLines, Int.MAX_VALUE)
        attributes.recycle()
        val maxLinesDefined = button.maxLines != Int.MAX_VALUE
        if (maxLinesDefined) {
            button.ellipsize = TextUtils.TruncateAt.END
        }
        val buttonParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT,
        ).also {
            it.gravity = Gravity.CENTER
            // With an explicit line limit, weight lets a long text shrink to leave room for the
            // icon and spinner and end in an ellipsis.
            if (maxLinesDefined) it.weight = 1f
        }
        button.layoutParams = buttonParams
        // The text view shares the row's attributes, so it may get the same background and
        // foreground. Clearing them leaves the outline and ripple to the row alone.
        button.background = null
        button.foreground = null
        button.isDuplicateParentStateEnabled = true
        addView(button)
        addView(icon)
        addView(progressBar)

        // Runs the setter now that all children exist, which puts the button in its idle look.
        state = State.Idle
        progressBar.visibility = GONE
    }

    fun setText(text: String) {
        button.text = text
    }

    fun setIcon(@DrawableRes iconRes: Int) {
        icon.setImageResource(iconRes)
    }

    fun setIconDrawable(drawable: Drawable) {
        icon.setImageDrawable(drawable)
    }

    /**
     * Declared after init, so while the constructor runs both fields hold JVM defaults. Checked is
     * false then, so onCreateDrawableState never reaches the still-null array.
     */
    private val checkedStateSet = intArrayOf(android.R.attr.state_checked)

    private var checked = false

    override fun isChecked(): Boolean {
        return checked
    }

    override fun toggle() {
        this.isChecked = !checked
    }

    override fun setChecked(checked: Boolean) {
        if (this.checked != checked) {
            this.checked = checked
            refreshDrawableState()
        }
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // One extra slot is reserved so that merging state_checked fits into the array.
        val states = super.onCreateDrawableState(extraSpace + 1)
        if (isChecked) {
            mergeDrawableStates(states, checkedStateSet)
        }
        return states
    }
}
