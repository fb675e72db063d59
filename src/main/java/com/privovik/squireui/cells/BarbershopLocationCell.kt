/*
 * A card view that inflates its own location layout, styles itself as a card, and fills its photo,
 * logo, name, address and button text from XML attributes when it is built. Afterwards, callers
 * update the same child views through the setters and show/hide toggles. Each child view is looked
 * up by id on first use, so it can only be found once init has inflated the layout, which init
 * does as its first step.
 */
package com.privovik.squireui.cells

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.privovik.squireui.R
import com.privovik.squireui.buttons.PrimaryButton
import com.privovik.squireui.utils.resolveThemeColorStateList
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView

@Suppress("UNUSED")
class BarbershopLocationCell @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : MaterialCardView(context, attrs, defStyleAttr) {
    /**
     * These lookups search this card's view tree, so they must first run after the inflate call in
     * init; before that, the ids are not present.
     */
    val imageView: ImageView by lazy { findViewById(R.id.location_photo) }
    val placeholderAddressView: MaterialTextView by lazy { findViewById(R.id.placeholder_address) }
    val logo: ImageView by lazy { findViewById(R.id.logo) }
    val distanceText: TextView by lazy { findViewById(R.id.location_distance) }
    private val locationName: TextView by lazy { findViewById(R.id.location_name) }
    private val locationAddress: TextView by lazy { findViewById(R.id.location_address) }
    private val locationAlias: TextView by lazy { findViewById(R.id.location_alias) }
    val actionButton: PrimaryButton by lazy { findViewById(R.id.button_action) }

    init {
        // Passing this card as the parent attaches the layout's children here, which the lazy
        // lookups below depend on.
        inflate(context, R.layout.cell_barbershop_location, this)

        preventCornerOverlap = false
        radius = resources.getDimension(R.dimen.card_corner_radius)
        elevation = resources.getDimension(R.dimen.card_elevation)
        rippleColor = context.resolveThemeColorStateList(android.R.attr.colorControlHighlight)

        logo.clipToOutline = true

        // No default style is given, so any attribute that is missing gives resource id 0 or a
        // null string.
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.BarbershopLocationCell,
            0,
            0
        )

        // A missing image attribute gives resource id 0, which leaves the image view with no
        // drawable.
        imageView.setImageResource(
            typedArray.getResourceId(R.styleable.BarbershopLocationCell_location_image, 0)
        )

        logo.setImageResource(
            typedArray.getResourceId(R.styleable.BarbershopLocationCell_logo, 0)
        )

        locationName.text = typedArray
            .getString(R.styleable.BarbershopLocationCell_location_name)

        locationAddress.text = typedArray
            .getString(R.styleable.BarbershopLocationCell_location_address)

        actionButton.setText(typedArray
            .getString(R.styleable.BarbershopLocationCell_action_text))

        // Recycle only after the last read, since the typed array must not be used once it is
        // recycled.
        typedArray.recycle()

        // Replaces any existing layout params so the card fills the parent's width and wraps its
        // content's height.
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    fun setImage(drawable: Drawable) {
        imageView.setImageDrawable(drawable)
    }

    fun setLogo(drawable: Drawable) {
        logo.setImageDrawable(drawable)
    }

    fun setLocationName(name: String?) {
        locationName.text = name
    }

    fun setLocationAddress(address: String?) {
        locationAddress.text = address
    }

    fun showLocationAddress(show: Boolean) {
        locationAddress.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun setLocationAlias(alias: String) {
        locationAlias.text = alias
    }

    fun showLocationAlias(show: Boolean) {
        locationAlias.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun setActionButtonText(text: String) {
        actionButton.setText(text)
    }

    fun setLocationPlaceholder(text: String?) {
        // Null or empty text hides the placeholder, and the text is still assigned, so an empty
        // string clears it.
        placeholderAddressView.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
        placeholderAddressView.text = text
    }

    /**
     * The button keeps one click listener, so each call replaces the action set by the previous
     * call.
     */
    fun setActionClickListener(action: () -> Unit) {
        actionButton.setOnClickListener { action() }
    }
}
