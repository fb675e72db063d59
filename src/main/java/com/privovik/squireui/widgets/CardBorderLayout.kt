/*
 * Draws a rounded border around its children using an extra child view at index 0, whose
 * MaterialShapeDrawable stroke is animated. Init reads the margin, radius and inside-border
 * attributes, builds the drawable and hides the border with resetState. Once that view has a
 * nonzero measured size, onSizeChanged or the first onLayout builds an AnimatorSet. The set grows
 * the view by borderMargins per side while the stroke swells and darkens, then returns to normal.
 */
package com.privovik.squireui.widgets

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.privovik.common.lazySet
import com.privovik.squireui.R
import com.privovik.squireui.utils.dipToPixels
import com.privovik.squireui.utils.getColorCompat
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel

/**
 * Frame layout that draws border around its children
 */
class CardBorderLayout @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
  /**
   * Null until the border view is measured at a nonzero size; each rebuild replaces it.
   */
  var flashingAnimator: Animator? = null
    private set

  var strokeDefaultColor: Int by lazySet(
    getColorCompat(
      context, R.color.systemGray4
    )
  ) { updateFlashingBorderAnim() }

  var strokeDarkerColor: Int by lazySet(
    getColorCompat(
      context, R.color.systemGray2
    )
  ) { updateFlashingBorderAnim() }

  private val strokeNormalWidth by lazySet(
    dipToPixels(DEFAULT_STROKE_WIDTH, resources)
  ) { updateFlashingBorderAnim() }

  private val strokeBigWidth by lazySet(dipToPixels(2.0f, resources)) { updateFlashingBorderAnim() }

  private val cardBorderView = View(context)

  /**
   * How far the border grows outward on each side during the flash, and also the padding used with
   * useInsideBorder.
   */
  private var borderMargins: Int by lazySet(dipToPixels(4, resources)) {
    updateFlashingBorderAnim()
  }

  private var borderRadius by lazySet(dipToPixels(DEFAULT_RADIUS, resources)) {
    updateFlashingBorderAnim()
  }

  var isBorderEnabled: Boolean by lazySet(true) {
    cardBorderView.isVisible = isBorderEnabled
  }

  private val bgShapeDrawable: MaterialShapeDrawable

  init {
    context.obtainStyledAttributes(attrs, R.styleable.CardBorderLayout, defStyleAttr, 0).apply {
      borderMargins = getDimensionPixelSize(
        R.styleable.CardBorderLayout_borderMargins,
        borderMargins
      )
      borderRadius = getDimension(R.styleable.CardBorderLayout_borderRadius, borderRadius)

      // Padding equal to the margins leaves room for the border to grow into, and turning off
      // clipping lets the scaled border view draw over that padding.
      val isUsingInsideBorders = getBoolean(R.styleable.CardBorderLayout_useInsideBorder, false)
      if (isUsingInsideBorders) {
        clipToPadding = false
        clipChildren = false
        setPadding(borderMargins, borderMargins, borderMargins, borderMargins)
      }

      recycle()
    }

    // Built after the attributes are read so the corners use the styled radius; the fill stays
    // transparent so only the stroke shows.
    bgShapeDrawable = MaterialShapeDrawable(
      ShapeAppearanceModel.builder().setAllCorners(
        CornerFamily.ROUNDED, borderRadius
      ).build()
    ).also {
      it.fillColor = ColorStateList.valueOf(Color.TRANSPARENT)
    }

    cardBorderView.background = bgShapeDrawable

    // Zero stroke width and zero alpha keep the border hidden until an animator starts; index 0
    // puts it beneath the children inflated later from XML.
    resetState()
    addView(cardBorderView, 0)
  }

  /**
   * Throws IllegalArgumentException before the first layout with a nonzero size.
   */
  fun requireFlashingBorderAnimator(): Animator {
    return requireNotNull(flashingAnimator) { "animator is not set" }
  }

  private fun updateFlashingBorderAnim() {
    // A zero size would make the scale factors divide by zero.
    if (cardBorderView.measuredWidth == 0 || cardBorderView.measuredHeight == 0) return
    val isAlreadyStarted = flashingAnimator?.isStarted == true
    flashingAnimator?.end()
    val newAnimator = createFlashingBorderAnim()
    // A running flash continues with the new geometry. Otherwise start then end jumps the set to
    // its end values, and the start listener sets alpha to 1, which shows the border.
    if (isAlreadyStarted) {
      newAnimator.start()
    } else {
      newAnimator.start()
      newAnimator.end()
    }
    flashingAnimator = newAnimator
  }

  private fun createFlashingBorderAnim(): AnimatorSet = AnimatorSet().apply {
    addListener(object : Animator.AnimatorListener {
      override fun onAnimationStart(p0: Animator) {
        cardBorderView.alpha = 1.0f
      }

      override fun onAnimationEnd(p0: Animator) {
        /* noop */
      }

      override fun onAnimationCancel(p0: Animator) {
        /* noop */
      }

      override fun onAnimationRepeat(p0: Animator) {
        /* noop */
      }

    })
    playTogether(getScaleUpAnimator(), getStrokeWidthAnimator(), getStrokeColorAnimator())
  }

  /**
   * Throws like requireFlashingBorderAnimator. Jumping to the end leaves full scale, normal stroke
   * width, default color and alpha 1.
   */
  fun showBorderWithoutAnim() {
    isBorderEnabled = true
    requireFlashingBorderAnimator().apply {
      start()
      end()
    }
  }

  private fun getScaleUpAnimator(): Animator {
    // Example: a 200 px wide view with 8 px margins gives scaleX = 216 / 200 = 1.08, so it grows 8
    // px per side over 300 ms, half the 600 ms of the stroke animations.
    val scaleX = (cardBorderView.measuredWidth.toFloat() + borderMargins * 2) /
        cardBorderView.measuredWidth.toFloat()
    val scaleY = (cardBorderView.measuredHeight.toFloat() + borderMargins * 2) /
        cardBorderView.measuredHeight.toFloat()
    return ValueAnimator.ofFloat(0f, 1f).apply {
      duration = FLASH_DURATION
      addUpdateListener { valueAnim ->
        cardBorderView.scaleX = 1 + (scaleX - 1) * valueAnim.animatedValue as Float
        cardBorderView.scaleY = 1 + (scaleY - 1) * valueAnim.animatedValue as Float
      }
    }
  }

  private fun getStrokeWidthAnimator(): ValueAnimator = ValueAnimator.ofFloat(
    strokeNormalWidth, strokeBigWidth, strokeNormalWidth
  ).apply {
    duration = 2 * FLASH_DURATION
    addUpdateListener { valueAnim ->
      bgShapeDrawable.strokeWidth = valueAnim.animatedValue as Float
    }
  }

  private fun getStrokeColorAnimator(): ValueAnimator = ValueAnimator.ofArgb(
    strokeDefaultColor, strokeDarkerColor, strokeDefaultColor
  ).apply {
    duration = 2 * FLASH_DURATION
    addUpdateListener { valueAnim ->
      bgShapeDrawable.setStrokeTint(valueAnim.animatedValue as Int)
    }
  }

  /**
   * Hides the border again without touching the animator; a later start sets alpha back to 1.
   */
  fun resetState() {
    bgShapeDrawable.setStrokeTint(strokeDefaultColor)
    bgShapeDrawable.strokeWidth = 0f
    cardBorderView.alpha = 0f
    cardBorderView.scaleX = 1f
    cardBorderView.scaleY = 1f
  }

  override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
    super.onSizeChanged(w, h, oldw, oldh)
    updateFlashingBorderAnim()
  }

  override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
    // init anim for `cardBorderView`, when `cardBorderView` measured immediately after creation
    if (flashingAnimator == null) {
      updateFlashingBorderAnim()
    }
    super.onLayout(changed, l, t, r, b)
  }

  companion object {
    private const val DEFAULT_RADIUS = 19f
    private const val DEFAULT_STROKE_WIDTH = 1f

    private const val FLASH_DURATION = 300L
    private const val UN_FLASH_DURATION = 300L
  }
}
