/*
 * Builds a barber list cell by inflating its layout and recolouring its labels, divider and lock
 * icon whenever the cell's selection or its about-link flag changes. Both the setSelected override
 * and the canClickAbout setter route through render, which reads the lazily resolved theme colours
 * and picks one palette for the selected state and another for the unselected state.
 */
package com.privovik.squireui.cells

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.privovik.squireui.R
import com.privovik.squireui.utils.resolveThemeColor

class BarberCell @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Each lookup runs on first access, so these views can be reached only after init has inflated
     * the layout into this cell.
     */
    val barberAvatar by lazy { findViewById<ImageView>(R.id.barberAvatar) }
    val barberName by lazy { findViewById<TextView>(R.id.barberName) }
    val avatarPlaceholder by lazy { findViewById<TextView>(R.id.avatarPlaceholder) }
    val availabilityText by lazy { findViewById<TextView>(R.id.textAvailability) }
    val aboutButton by lazy { findViewById<TextView>(R.id.buttonAbout) }
    val barberLock by lazy { findViewById<ImageView>(R.id.barberLock) }
    val divider by lazy { findViewById<View>(R.id.divider) }

    /**
     * When an about button has a link, it uses the `linkColor`
     * If an about button only shows text, it uses `textColorSecondary`
     */
    var canClickAbout = true
        set(value) {
            field = value
            render()
        }

    private val linkColor by lazy {
        ContextCompat.getColor(context, R.color.linkColor)
    }

    private val primaryTextColor by lazy {
        context.resolveThemeColor(android.R.attr.textColorPrimary)
    }

    private val secondaryTextColor by lazy {
        context.resolveThemeColor(android.R.attr.textColorSecondary)
    }

    private val colorOnSecondary by lazy {
        context.resolveThemeColor(R.attr.colorOnSecondary)
    }

    private val colorDividerOnSurface by lazy {
        context.resolveThemeColor(R.attr.squireColorDividerOnSurface)
    }

    /**
     * Wraps the single colour so the lock icon gets the same tint in every view state while
     * selected.
     */
    private val colorOnSecondaryColorStateList by lazy {
        ColorStateList.valueOf(colorOnSecondary)
    }

    private val almostPrimaryLabelColorStateList by lazy {
        ContextCompat.getColorStateList(context, R.color.almostPrimaryLabel)
    }

    init {
        inflate(context, R.layout.cell_barber, this)
        // Copying the parent's state lets these children draw pressed or selected states from
        // their own state-list colours when the cell is pressed or selected.
        listOf(
            barberName,
            avatarPlaceholder,
            availabilityText,
            aboutButton,
            divider,
        ).forEach { view ->
            view.isDuplicateParentStateEnabled = true
        }

        // Only an exact opaque black matches, so 0xFF000000 gets the black-white selector while
        // any other colour, even a near-black one, gets the white-black selector.
        if (colorOnSecondary == Color.BLACK) {
            avatarPlaceholder.setTextColor(
                ContextCompat.getColorStateList(context, R.color.selector_text_black_white)
            )
        } else {
            avatarPlaceholder.setTextColor(
                ContextCompat.getColorStateList(context, R.color.selector_text_white_black)
            )
        }
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        render()
    }

    private fun render() {
        // When selected, all five elements share colorOnSecondary; when unselected, each takes its
        // own theme colour and the about button also depends on canClickAbout.
        if (isSelected) {
            barberName.setTextColor(colorOnSecondary)
            availabilityText.setTextColor(colorOnSecondary)
            aboutButton.setTextColor(colorOnSecondary)
            divider.setBackgroundColor(colorOnSecondary)
            barberLock.imageTintList = colorOnSecondaryColorStateList
        } else {
            barberName.setTextColor(primaryTextColor)
            availabilityText.setTextColor(secondaryTextColor)

            if (canClickAbout) {
                aboutButton.setTextColor(linkColor)
            } else {
                aboutButton.setTextColor(secondaryTextColor)
            }

            divider.setBackgroundColor(colorDividerOnSurface)
            barberLock.imageTintList = almostPrimaryLabelColorStateList
        }

        // This runs in both branches, so the about button stays clickable exactly when
        // canClickAbout is true, whether or not the cell is selected.
        aboutButton.isClickable = canClickAbout
    }
}
