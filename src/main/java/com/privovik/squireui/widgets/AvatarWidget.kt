/*
 * Shows a person's avatar image stacked over a text fallback of initials. Text appearance and
 * color come from XML attributes. If no appearance was given, the first measure picks one by the
 * initials view's width. setData shows the image only when a URL is present and always sets the
 * initials underneath.
 */
package com.privovik.squireui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.annotation.StyleRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.privovik.squireui.R
import com.privovik.squireui.utils.dipToPixels
import com.privovik.squireui.utils.drawableResToDrawable
import com.google.android.material.textview.MaterialTextView

class AvatarWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val initials = MaterialTextView(context).apply {
        gravity = Gravity.CENTER
        background = drawableResToDrawable(R.drawable.background_rounded_icon_bg_12, context)
    }
    private val avatar = AppCompatImageView(context)

    @StyleRes
    private var initialsTextAppearance: Int = 0

    @ColorInt
    private var initialsTextColor: Int = 0

    init {
        context.theme.obtainStyledAttributes(attrs, R.styleable.AvatarWidget, 0, 0).apply {
            setInitialsTextAppearance(getResourceId(R.styleable.AvatarWidget_android_textAppearance, 0))
            setInitialsTextColor(getColor(R.styleable.AvatarWidget_android_textColor, 0))
            recycle()
        }

        addView(initials)
        // Added after the initials so the image draws on top and hides them while visible.
        addView(avatar)
    }

    /**
     * Skips unchanged values. Because the field starts at 0, passing 0 keeps the default
     * appearance and leaves onMeasure's size-based choice active.
     */
    private fun setInitialsTextAppearance(@StyleRes value: Int) {
        if (initialsTextAppearance != value) {
            initialsTextAppearance = value
            initials.setTextAppearance(value)
        }
    }

    private fun setInitialsTextColor(@ColorInt value: Int) {
        if (initialsTextColor != value) {
            initialsTextColor = value
            initials.setTextColor(value)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Runs only while no appearance is set. Once one is chosen the field is non-zero, so later
        // measures skip this.
        if (initialsTextAppearance == 0) {
            setInitialsTextAppearance(getInitialsTextAppearance(initials.measuredWidth))
        }
    }

    fun setData(url: String?, firstName: String?, lastName: String?) {
        val hasAvatar = url.isNullOrEmpty().not()
        avatar.isVisible = hasAvatar
        if (hasAvatar) {
            setAvatar(url)
        }
        setInitials(firstName, lastName)
    }

    fun setInitials(firstName: String?, lastName: String?) {
        // Takes the first character of each name: "Ada" with null gives "A", and both null or
        // empty gives "?".
        val finalInitials = "${firstName?.firstOrNull() ?: ""}${lastName?.firstOrNull() ?: ""}"
        initials.text = finalInitials.ifEmpty { "?" }
    }

    fun setInitials(initials: String?) {
        this.initials.text = initials
    }

    fun setInitialsFromText(text: String?) {
        // Splits on single spaces, so "Ada Byron King" uses only "Ada" and "Byron", and "Ada
        // Byron" yields an empty second part, giving "A".
        val nameParts = text?.split(" ")
        setInitials(nameParts?.getOrNull(0), nameParts?.getOrNull(1))
    }

    fun setAvatar(url: String?) {
        Glide.with(this).load(url).transform(
            CenterCrop(),
            RoundedCorners(resources.getDimensionPixelSize(R.dimen.avatar_corners))
        ).into(avatar)
    }

    @StyleRes
    private fun getInitialsTextAppearance(viewSize: Int): Int {
        // Widths under 50 dp get the smaller style: 40 dp gives Title2, while 50 dp or more gives
        // LargeTitle.
        return if (viewSize < dipToPixels(50, resources)) {
            R.style.TextAppearance_Squire_Title2
        } else {
            R.style.TextAppearance_Squire_LargeTitle
        }
    }
}
