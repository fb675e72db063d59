/*
 * A checkable Material card that shows one service's title, description, cost and duration, and
 * switches between an idle look and a selected look. Assigning `state` drives that switch. Its
 * setter calls updateState, which either paints the target colors at once through initCard or,
 * through animateCard, builds from/to pairs with the getColorsFor and getAlphasForInfo helpers and
 * plays them in parallel. Separately, the two info animators grow or shrink both the card and the
 * description view by the description's height. They are returned unstarted, so the caller must
 * start them.
 */
package com.privovik.squireui.widgets

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Guideline
import com.privovik.squireui.R
import com.privovik.squireui.utils.resolveThemeColor
import com.google.android.material.card.MaterialCardView

class ServiceWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : MaterialCardView(context, attrs, defStyleAttr) {

    /**
     * withAnimation picks the path in updateState: true cross-fades from the opposite state's
     * colors, and false applies the target colors immediately.
     */
    sealed class State {
        abstract val withAnimation: Boolean

        class Idle(override val withAnimation: Boolean = false) : State()
        class Selected(override val withAnimation: Boolean = false) : State()
    }

    companion object {

        private const val DEFAULT_DURATION = 300L
        private const val DESCRIPTION_SHOW_DURATION = 150L
        private const val DESCRIPTION_HIDE_DURATION = 100L
        private const val INFO_DURATION = 50L
        private const val ALPHA_IN_VALUE = 1f
        private const val ALPHA_OUT_VALUE = 0f
    }

    /**
     * These colors are resolved from the theme once, when the card is constructed, and all later
     * state changes reuse them.
     */
    private val defaultPrimaryTextColor = context.resolveThemeColor(R.attr.squireColorPrimaryLabel)
    private val selectedPrimaryTextColor = context.resolveThemeColor(R.attr.squireColorOnPrimary)
    private val defaultSecondaryTextColor = context.resolveThemeColor(R.attr.squireColorSecondaryLabel)
    private val selectedSecondaryTextColor = context.resolveThemeColor(R.attr.squireColorOnPrimary)
    private val defaultCardColor = context.resolveThemeColor(R.attr.squireColorSystemGray6)
    private val selectedCardColor = context.resolveThemeColor(R.attr.squireColorPrimary)
    private val defaultStrokeColor = context.resolveThemeColor(R.attr.squireColorSystemGray3)
    private val selectedStrokeColor = context.resolveThemeColor(R.attr.squireColorPrimary)

    init {
        isCheckable = true

        // Inflating inside an init block placed above the findViewById fields is required.
        // Property initializers and init blocks run in source order, so moving this below them
        // would make every lookup search an empty card.
        inflate(context, R.layout.widget_service, this)
    }

    private val titleView: TextView = findViewById(R.id.service_title)

    private val descriptionView: TextView = findViewById(R.id.service_description)

    private val costView: TextView = findViewById(R.id.service_cost)

    private val durationView: TextView = findViewById(R.id.service_duration)

    private val infoView: ImageView = findViewById(R.id.service_info)

    private val topGuideline: Guideline = findViewById(R.id.topGuideline)

    private val bottomGuideline: Guideline = findViewById(R.id.bottomGuideline)

    var onInfoClickListener: ((Point) -> Unit)? = null

    /**
     * Null is ignored and the previous state is kept. The comparison is by reference, because the
     * State subclasses don't override equals. Assigning a fresh Idle() while already Idle
     * therefore re-applies the colors, while reassigning the same instance does nothing.
     */
    var state: State? = null
        set(value) {
            if (value != null && field != value) {
                field = value

                updateState(value)
            }
        }

    var animationDuration: Long = DEFAULT_DURATION

    init {
        // The listener receives the card's top-left position in the window
        infoView.setOnClickListener {
            onInfoClickListener?.invoke(getTopLeftPoint())
        }

        val styledAttrs = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.ServiceWidget, 0, 0
        )
        // -1 is a sentinel default, so each guideline moves only when its attribute is set. For
        // example, guidelineTop of 16dp at density 2 gives setGuidelineBegin(32); otherwise the
        // layout's own guideline position stays.
        styledAttrs.getDimensionPixelSize(R.styleable.ServiceWidget_guidelineTop, -1)
            .takeIf { it != -1 }
            ?.let { topGuideline.setGuidelineBegin(it) }
        styledAttrs.getDimensionPixelSize(R.styleable.ServiceWidget_guidelineBottom, -1)
            .takeIf { it != -1 }
            ?.let { bottomGuideline.setGuidelineEnd(it) }
        with(styledAttrs) {
            // The hasValue check keeps the layout's own tint when the attribute is absent, instead
            // of overwriting it with whatever getColorStateList returns for a missing value.
            if (hasValue(R.styleable.ServiceWidget_infoIconTint)) {
                infoView.imageTintList = getColorStateList(R.styleable.ServiceWidget_infoIconTint)
            }
        }

        // Recycling returns the TypedArray to the framework, so styledAttrs must not be read after
        // this line.
        styledAttrs.recycle()
    }

    private fun updateState(state: State) {
        if (state.withAnimation) {
            animateCard(state)
        } else {
            initCard(state)
        }
    }

    /**
     * Only the title, cost and duration are recolored; the description keeps its text color in
     * both states. In Selected the info icon is hidden by alpha 0 only, so it stays laid out and
     * still receives clicks.
     */
    private fun initCard(state: State) {
        when (state) {
            is State.Idle -> {
                setCardBackgroundColor(defaultCardColor)
                strokeColor = defaultStrokeColor
                titleView.setTextColor(defaultPrimaryTextColor)
                costView.setTextColor(defaultPrimaryTextColor)
                durationView.setTextColor(defaultSecondaryTextColor)
                infoView.alpha = ALPHA_IN_VALUE
            }
            is State.Selected -> {
                setCardBackgroundColor(selectedCardColor)
                strokeColor = selectedStrokeColor
                titleView.setTextColor(selectedPrimaryTextColor)
                costView.setTextColor(selectedPrimaryTextColor)
                durationView.setTextColor(selectedSecondaryTextColor)
                infoView.alpha = ALPHA_OUT_VALUE
            }
        }
    }

    /**
     * Each animator runs from the opposite state's value to the target's, all over
     * animationDuration in parallel. For example, going to Selected with the default 300 ms, the
     * background blends from defaultCardColor to selectedCardColor while the info icon fades from
     * 1 to 0. The start values are fixed per state rather than read from the screen, so a change
     * made mid-animation first jumps to the opposite state's colors.
     */
    private fun animateCard(state: State) {
        val backgroundAnimator = getColorsForBackground(state).createArgbAnimator {
            setCardBackgroundColor(it)
        }

        val strokeAnimator = getColorsForStroke(state).createArgbAnimator {
            strokeColor = it
        }

        val primaryTextAnimator = getColorsForPrimaryText(state).createArgbAnimator {
            titleView.setTextColor(it)
            costView.setTextColor(it)
        }

        val secondaryTextAnimator = getColorsForSecondaryText(state).createArgbAnimator {
            durationView.setTextColor(it)
        }

        // The pair becomes a two-element list and then a spread FloatArray, giving exactly two
        // keyframes: from and to.
        val infoAnimator = ObjectAnimator.ofFloat(
            infoView,
            View.ALPHA,
            *getAlphasForInfo(state).toList().toFloatArray()
        ).apply { duration = animationDuration }

        AnimatorSet().apply {
            playTogether(
                backgroundAnimator,
                strokeAnimator,
                primaryTextAnimator,
                secondaryTextAnimator,
                infoAnimator
            )
        }.start()
    }

    /**
     * The receiver pair is ordered (from, to). ofArgb blends each color channel separately instead
     * of interpolating the packed ints, and each frame hands the blended color to updateAction.
     */
    private fun Pair<Int, Int>.createArgbAnimator(updateAction: (Int) -> Unit) =
        ValueAnimator.ofArgb(*this.toList().toIntArray()).apply {
            duration = animationDuration
            addUpdateListener {
                updateAction(it.animatedValue as Int)
            }
        }

    /**
     * Idle means leaving the selected look, so the pair starts at the selected color; any other
     * state, which here is only Selected, goes the other way. The three helpers below follow the
     * same rule.
     */
    private fun getColorsForBackground(state: State): Pair<Int, Int> {
        return when (state) {
            is State.Idle -> selectedCardColor to defaultCardColor
            else -> defaultCardColor to selectedCardColor
        }
    }

    private fun getColorsForPrimaryText(state: State): Pair<Int, Int> {
        return when (state) {
            is State.Idle -> selectedPrimaryTextColor to defaultPrimaryTextColor
            else -> defaultPrimaryTextColor to selectedPrimaryTextColor
        }
    }

    private fun getColorsForSecondaryText(state: State): Pair<Int, Int> {
        return when (state) {
            is State.Idle -> selectedSecondaryTextColor to defaultSecondaryTextColor
            else -> defaultSecondaryTextColor to selectedSecondaryTextColor
        }
    }

    private fun getColorsForStroke(state: State): Pair<Int, Int> {
        return when (state) {
            is State.Idle -> selectedStrokeColor to defaultStrokeColor
            else -> defaultStrokeColor to selectedStrokeColor
        }
    }

    /**
     * The info icon fades in toward Idle and out toward Selected, matching the alphas that
     * initCard sets directly.
     */
    private fun getAlphasForInfo(state: State): Pair<Float, Float> {
        return when (state) {
            is State.Idle -> ALPHA_OUT_VALUE to ALPHA_IN_VALUE
            else -> ALPHA_IN_VALUE to ALPHA_OUT_VALUE
        }
    }

    /**
     * The info icon is shown whenever description is non-null, including an empty string. Setting
     * isChecked updates only the card's checked state and does not touch `state`, so the colors
     * are driven separately.
     */
    fun bind(
        title: String,
        description: String?,
        cost: String,
        duration: String,
        isChecked: Boolean
    ) {
        titleView.text = title
        descriptionView.text = description
        infoView.visibility = if (description == null) View.GONE else View.VISIBLE
        costView.text = cost
        durationView.text = duration

        this.isChecked = isChecked
    }

    /**
     * The description is measured at the card's full width with unbounded height to learn its
     * natural height. It is made visible before its height animates up from 0, so it lays out
     * while growing. For example, a card of height 200 and a measured description of 60 give a
     * card of 200 to 260 and a description of 0 to 60 over 150 ms.
     */
    fun getShowingInfoAnimator(): Animator {
        descriptionView.measure(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )
        descriptionView.visibility = View.VISIBLE

        // Writing the height into the layout params and reassigning them on each frame requests a
        // new layout, which is what actually resizes the card.
        val heightAnimator = ValueAnimator.ofInt(height, height + descriptionView.measuredHeight)
            .apply {
                duration = DESCRIPTION_SHOW_DURATION
                addUpdateListener {
                    (layoutParams as ViewGroup.MarginLayoutParams).apply {
                        height = it.animatedValue as Int
                    }.also { layoutParams = it }
                }
            }

        val descriptionHeightAnimator =
            ValueAnimator.ofInt(0, descriptionView.measuredHeight).apply {
                duration = DESCRIPTION_SHOW_DURATION
                addUpdateListener {
                    (descriptionView.layoutParams as ViewGroup.MarginLayoutParams).apply {
                        height = it.animatedValue as Int
                    }.also { descriptionView.layoutParams = it }
                }
            }

        val alphaAnimator =
            ObjectAnimator.ofFloat(descriptionView, View.ALPHA, ALPHA_OUT_VALUE, ALPHA_IN_VALUE)
                .apply {
                    duration = DESCRIPTION_SHOW_DURATION
                }

        // The icon tint runs over 50 ms, so it finishes well before the 150 ms height and fade
        // animators.
        val infoAnimator =
            ValueAnimator.ofArgb(defaultSecondaryTextColor, selectedStrokeColor).apply {
                duration = INFO_DURATION

                addUpdateListener {
                    infoView.setColorFilter(
                        it.animatedValue as Int,
                        PorterDuff.Mode.SRC_IN
                    )
                }
            }

        return AnimatorSet().apply {
            playTogether(heightAnimator, descriptionHeightAnimator, alphaAnimator, infoAnimator)
        }
    }

    /**
     * This uses the description's current laid-out height, so it mirrors the show animation only
     * once that animation has finished: a card of 260 with a description of 60 shrinks back to
     * 200. If the description was never shown, its height is 0 and the card keeps its size.
     */
    fun getHidingInfoAnimator(): Animator {
        val heightAnimator = ValueAnimator.ofInt(height, height - descriptionView.height)
            .apply {
                duration = DESCRIPTION_HIDE_DURATION
                addUpdateListener {
                    (layoutParams as ViewGroup.MarginLayoutParams).apply {
                        height = it.animatedValue as Int
                    }.also { layoutParams = it }
                }
            }

        val descriptionHeightAnimator =
            ValueAnimator.ofInt(descriptionView.height, 0).apply {
                duration = DESCRIPTION_HIDE_DURATION
                addUpdateListener {
                    (descriptionView.layoutParams as ViewGroup.MarginLayoutParams).apply {
                        height = it.animatedValue as Int
                    }.also { descriptionView.layoutParams = it }
                }
            }

        val alphaAnimator =
            ObjectAnimator.ofFloat(descriptionView, View.ALPHA, ALPHA_IN_VALUE, ALPHA_OUT_VALUE)
                .apply {
                    duration = DESCRIPTION_HIDE_DURATION
                }

        val infoAnimator =
            ValueAnimator.ofArgb(selectedStrokeColor, defaultSecondaryTextColor).apply {
                duration = INFO_DURATION

                addUpdateListener {
                    infoView.setColorFilter(
                        it.animatedValue as Int,
                        PorterDuff.Mode.SRC_IN
                    )
                }
            }

        return AnimatorSet().apply {
            playTogether(heightAnimator, descriptionHeightAnimator, alphaAnimator, infoAnimator)
        }
    }

    /**
     * Coordinates come from getLocationInWindow, and the right and bottom edges add the icon's
     * current size. Before layout, the rect therefore has zero size at the icon's position.
     */
    fun getInfoIconRect(): Rect {
        val coordinates = IntArray(2).apply { infoView.getLocationInWindow(this) }

        return Rect(
            coordinates[0],
            coordinates[1],
            coordinates[0] + infoView.width,
            coordinates[1] + infoView.height,
        )
    }

    /**
     * This uses the same window coordinate space as getInfoIconRect, so the two results can be
     * compared directly.
     */
    fun getTopLeftPoint(): Point {
        val coordinates = IntArray(2).apply { getLocationInWindow(this) }

        return Point(coordinates[0], coordinates[1])
    }
}
