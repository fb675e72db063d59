/*
 * Shows one appointment as a Material card built from the cell_appointment layout, which is
 * inflated into the card when it is constructed. Callers fill the child views through the setters
 * and the public view properties. Assigning state switches between a tall Primary form and a
 * compact Secondary form by resizing the photo and the action button and toggling the time and
 * chevron. The lazy view lookups depend on the layout being inflated first, which happens in init.
 */
package com.privovik.squireui.cells

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.privovik.resources.Text
import com.privovik.squireui.R
import com.privovik.squireui.buttons.PrimaryButton
import com.privovik.squireui.utils.dipToPixels
import com.privovik.squireui.utils.resolveThemeColor
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView

class AppointmentCell @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MaterialCardView(context, attrs, defStyleAttr) {

    /**
     * Primary is the expanded form and Secondary the compact one; see updateState for the sizes
     * each one uses.
     */
    enum class State {
        Primary,
        Secondary
    }

    /**
     * Each view is looked up once, on first access, and then cached.
     */
    val locationPhoto: ImageView by lazy {
        findViewById(R.id.location_photo)
    }
    val placeholderAddressView: MaterialTextView by lazy {
        findViewById(R.id.placeholder_address)
    }
    val barberAvatar: ImageView by lazy {
        findViewById(R.id.barberAvatar)
    }
    val shopName: TextView by lazy {
        findViewById(R.id.shopName)
    }
    val barberName: TextView by lazy {
        findViewById(R.id.barberName)
    }
    val avatarPlaceholder: TextView by lazy {
        findViewById(R.id.avatarPlaceholder)
    }
    val appointmentTime: TextView by lazy {
        findViewById(R.id.appointment_time)
    }
    val chevronUp: ImageView by lazy {
        findViewById(R.id.chevron_up)
    }
    val recurringIcon: ImageView by lazy {
        findViewById(R.id.recurringIcon)
    }
    val actionButton: PrimaryButton by lazy {
        findViewById(R.id.button_action)
    }

    /**
     * Read in init after inflation and used only to choose the placeholder's text colors.
     */
    private val colorOnSecondary: Int by lazy {
        resolveThemeColor(context, R.attr.colorOnSecondary)
    }

    /**
     * The setter calls updateState on every assignment, even with an unchanged value. Until the
     * first assignment, the sizes from the layout XML apply.
     */
    var state: State = State.Primary
        set(value) {
            field = value
            updateState()
        }

    init {
        // Inflating into this card must come before any lazy view is read, since findViewById
        // searches this card's children.
        inflate(context, R.layout.cell_appointment, this)

        preventCornerOverlap = false
        radius = resources.getDimension(R.dimen.card_corner_radius)
        elevation = resources.getDimension(R.dimen.card_elevation)

        // Fills the parent's width, and the height follows the content.
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // Pick the text color selector that contrasts with the theme's colorOnSecondary
        if (colorOnSecondary == Color.BLACK) {
            // Only an exact match with opaque black takes this branch. Any other colorOnSecondary,
            // including near-black, gets the white-black selector.
            avatarPlaceholder.setTextColor(
                ContextCompat.getColorStateList(
                    context,
                    R.color.selector_text_black_white
                )
            )
        } else {
            avatarPlaceholder.setTextColor(
                ContextCompat.getColorStateList(
                    context,
                    R.color.selector_text_white_black
                )
            )
        }
    }

    fun setLocationPhoto(drawable: Drawable) {
        locationPhoto.setImageDrawable(drawable)
    }

    fun setBarberAvatar(drawable: Drawable) {
        barberAvatar.setImageDrawable(drawable)
    }

    fun setShopName(name: String) {
        shopName.text = name
    }

    fun setBarberName(name: Text) {
        // The Text is resolved against this view's context at call time, so later changes to its
        // source are not reflected.
        barberName.text = name.resolve(context)
    }

    fun setActionClickListener(listener: View.OnClickListener) {
        actionButton.setOnClickListener(listener)
    }

    fun setLocationPlaceholder(text: String?) {
        // Null and "" both hide the view. The text is still assigned, so an empty string clears
        // any old text.
        placeholderAddressView.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
        placeholderAddressView.text = text
    }

    private fun updateState() {
        when (state) {
            State.Primary -> {
                // The layout params are reassigned, not just mutated, because the assignment is
                // what makes the view lay itself out again.
                locationPhoto.layoutParams = locationPhoto.layoutParams.apply {
                    height = dipToPixels(150, resources)
                }
                actionButton.layoutParams = actionButton.layoutParams.apply {
                    height = dipToPixels(48, resources)
                }
                appointmentTime.visibility = View.GONE
                chevronUp.visibility = View.GONE
            }
            State.Secondary -> {
                locationPhoto.layoutParams = locationPhoto.layoutParams.apply {
                    height = dipToPixels(32, resources)
                }
                actionButton.layoutParams = actionButton.layoutParams.apply {
                    // A height of 0 dp converts to 0 px, which collapses the button while leaving
                    // it VISIBLE.
                    height = dipToPixels(0, resources)
                }
                appointmentTime.visibility = View.VISIBLE
                chevronUp.visibility = View.VISIBLE
            }
        }
    }
}
