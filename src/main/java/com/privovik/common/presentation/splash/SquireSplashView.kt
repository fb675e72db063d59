/*
 * Full-screen splash overlay whose look follows the state property. Splash runs the lines
 * animation and the logo shimmer. Error dims and pauses the lines, lifts the logo and shows the
 * retry block with a message. Content starts a chained exit: the lines fade, then a bullet crosses
 * the view, then a bitmap of splashedContent opens out from its centre line while the logo splits
 * into halves that fly up and down. onRemoved fires when the content scale-in ends, so
 * splashedContent must be set before Content is assigned.
 */
package com.privovik.common.presentation.splash

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.RectEvaluator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Interpolator
import android.widget.FrameLayout
import androidx.core.view.animation.PathInterpolatorCompat
import com.privovik.common.lazySet
import com.privovik.common.presentation.databinding.ViewSquireSplashBinding
import com.privovik.common.utils.context
import com.privovik.resources.Text
import com.privovik.squireui.utils.dipToPixels
import com.privovik.squireui.utils.toBitmap
import timber.log.Timber

class SquireSplashView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    sealed class State {
        object Splash : State()
        object Content : State()
        object Idle : State()
        class Error(val message: Text) : State()
    }

    /**
     * Starts as Idle, which render ignores; new values reach render through the lazySet delegate.
     */
    var state: State by lazySet(State.Idle) { render(it) }
    var onRemoved: () -> Unit = {}
    var onRetry: () -> Unit = {}
    var onEasterEgg: () -> Unit = {}
    /**
     * Must be non-null and laid out by the split stage, because retrieveHomeScreenshot
     * force-unwraps its bitmap.
     */
    var splashedContent: View? = null

    private val binding: ViewSquireSplashBinding
    /**
     * Cubic Bézier with control points (0.13, 0) and (0.11, 1): a quick start and a long, soft
     * settle. It is shared by every split-stage animator.
     */
    private val customEaseAnimator: Interpolator =
        PathInterpolatorCompat.create(0.13f, 0f, 0.11f, 1f)

    init {
        binding = ViewSquireSplashBinding.inflate(LayoutInflater.from(context), this)
        with(binding) {
            buttonRetry.setOnClickListener { onRetry() }
            // Fires onEasterEgg and consumes the press only while attached and parented; otherwise
            // it returns false so the press is not consumed.
            splashSquireLogo.setOnLongClickListener {
                if (isAttachedToWindow && parent != null) {
                    onEasterEgg()
                    true
                } else false
            }
            root.isFocusableInTouchMode = true
            root.isFocusable = true
            // Failures of the lines view are only logged and do not change state.
            splashLines.setFailureListener { err ->
                Timber.e(err)
            }
        }
    }

    private fun render(state: State) {
        when (state) {
            is State.Splash -> showSplash()
            is State.Content -> showContent()
            is State.Error -> showError(state.message)
            State.Idle -> Unit
        }
    }

    private fun showSplash() {
        // Resumes lines that showError may have paused, then fades them to full opacity over 500
        // ms.
        binding.splashLines.resumeAnimation()
        binding.splashLines.animate()
            .alpha(1f)
            .setDuration(SPLASH_LINES_FADE_IN_DURATION)
        binding.splashSquireLogo.startShimmer()
        // Hides the retry block and animates the logo back to its baseline, undoing the 60 dp lift
        // from showError.
        binding.retry.visibility = View.INVISIBLE
        binding.splashSquireLogo.visibility = View.VISIBLE
        binding.splashSquireLogo.animate().translationY(0f)
    }

    private fun showContent() {
        binding.splashLinesForeground.animate()
            .alpha(0f)
            .setDuration(SPLASH_LINES_FADE_OUT_DURATION)
        // Both line layers fade over 600 ms, but only this one carries the listener, so the chain
        // continues exactly once.
        binding.splashLines.animate()
            .alpha(0f)
            .setDuration(SPLASH_LINES_FADE_OUT_DURATION)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    binding.splashLines.cancelAnimation()
                    binding.splashSquireLogo.stopShimmer()
                    // Slides the bullet by the full root width over 460 ms, then hands off to the
                    // split stage.
                    binding.splashBullet.animate()
                        .translationX(binding.root.width.toFloat())
                        .setDuration(BULLET_ANIMATION_DURATION)
                        .setListener(animateTheSlidingHalves())
                }
            })
    }

    private fun showError(error: Text) {
        binding.apply {
            // Lines are dimmed to 30% and frozen, not hidden.
            splashLines.animate().alpha(0.3f)
            splashLines.pauseAnimation()
            splashSquireLogo.stopShimmer()
            retry.visibility = VISIBLE
            // Lifts the logo 60 dp; showSplash animates translationY back to 0.
            splashSquireLogo.animate().translationY(-60.dipToPixels(context().resources).toFloat())
            splashSquireLogo.visibility = VISIBLE
            labelFailed.text = error.resolve(context())
        }
    }

    private fun retrieveHomeScreenshot() {
        // Stays invisible while the bitmap is set; animateHomeContent makes it visible after
        // starting its animators.
        binding.homeContentView.visibility = INVISIBLE
        binding.homeContentView.setImageBitmap(splashedContent?.toBitmap()!!)
    }

    private fun animateTheSlidingHalves() = object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            retrieveHomeScreenshot()
            animateHomeContent()

            // The logo bitmap is captured before hideSplashElements makes splashLogo invisible;
            // both halves are cut from this one bitmap.
            val logoBitmap = getLogoBitmap()
            val containerHeight = binding.root.height

            hideSplashElements()

            animateLogoHalf(true, logoBitmap, containerHeight)
            animateLogoHalf(false, logoBitmap, containerHeight)
        }

        private fun getLogoBitmap(): Bitmap? = binding.splashLogo.toBitmap()

        private fun animateLogoHalf(isTopHalf: Boolean, logo: Bitmap?, containerHeight: Int) {
            val logoHalf = if (isTopHalf) binding.topHalf else binding.bottomHalf
            // A null logo bitmap leaves the half's current image, but the half still resizes and
            // animates.
            logo?.let { bitmap ->
                logoHalf.setImageBitmap(
                    if (isTopHalf) {
                        Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height / 2)
                    } else {
                        // For a bitmap of height 101, the top half covers rows 0 to 49 (height
                        // 50). The bottom half starts at row 50 with height 101 - 50 - 1 = 50, so
                        // the last row is left out.
                        Bitmap.createBitmap(
                            bitmap,
                            0,
                            bitmap.height / 2,
                            bitmap.width,
                            bitmap.height - bitmap.height / 2 - 1
                        )
                    }
                )
            }

            val lp = logoHalf.layoutParams
            // Each half is sized to half the container height.
            lp.height = containerHeight / 2
            logoHalf.layoutParams = lp

            val fadeAnimator =
                ObjectAnimator.ofFloat(logoHalf, "alpha", 0f).apply {
                    duration = LOGO_FADE_OUT_DURATION
                    interpolator = customEaseAnimator
                }
            // Moves the top half up by the whole container height and the bottom half down. Alpha
            // reaches 0 after 150 ms, while the move runs for 680 ms.
            val rotateAnimator =
                ObjectAnimator.ofFloat(
                    logoHalf,
                    "translationY",
                    if (isTopHalf) -containerHeight.toFloat() else containerHeight.toFloat()
                ).apply {
                    duration = LOGO_SPLIT_TRANSLATE_DURATION
                    interpolator = customEaseAnimator
                }
            AnimatorSet().apply {
                playTogether(fadeAnimator, rotateAnimator)
            }.start()
        }

        private fun hideSplashElements() {
            binding.retry.visibility = INVISIBLE
            binding.splashLogo.visibility = INVISIBLE
            binding.splashSquireLogo.visibility = INVISIBLE
        }

        private fun animateHomeContent() {
            val startRect =
                Rect().also {
                    binding.homeContentView.getLocalVisibleRect(it)
                }
            // Zero-height line through the vertical centre. Because the animator runs from endRect
            // to startRect, a visible rect of 0,0,1080,1920 starts clipped to 0,960,1080,960 and
            // opens outward over 400 ms.
            val endRect = Rect(startRect.left, startRect.centerY(), startRect.right, startRect.centerY())
            val evaluator = RectEvaluator()

            ObjectAnimator.ofObject(
                binding.homeContentView,
                "clipBounds",
                evaluator,
                endRect,
                startRect
            ).apply {
                duration = CONTENT_SCALE_DURATION
                interpolator = customEaseAnimator
            }.start()

            // Scales up from 75% alongside the clip animation. onRemoved runs from this
            // animation's end action at 400 ms, while the logo halves are still moving.
            binding.homeContentView.scaleX = 0.75f
            binding.homeContentView.scaleY = 0.75f
            binding.homeContentView.animate()
                .scaleX(1f)
                .scaleY(1f)
                .setDuration(CONTENT_SCALE_DURATION)
                .setInterpolator(customEaseAnimator)
                .withEndAction { onRemoved() }
            binding.homeContentView.visibility = VISIBLE
        }
    }
}

/**
 * All durations are in milliseconds.
 */
private const val SPLASH_LINES_FADE_IN_DURATION = 500L
private const val SPLASH_LINES_FADE_OUT_DURATION = 600L
private const val BULLET_ANIMATION_DURATION = 460L
private const val CONTENT_SCALE_DURATION = 400L
private const val LOGO_FADE_OUT_DURATION = 150L
private const val LOGO_SPLIT_TRANSLATE_DURATION = 680L
