/*
 * Small UI helpers: converting dp and dimension resources to pixels, reading colors and resources
 * through theme attributes, and snapshotting a view into a bitmap. Others suspend until an
 * animation ends or a layout or draw pass comes, turn EditText text into a Flow, report
 * RecyclerView snap positions and test on-screen overlap. Several helpers come both as an
 * extension and as a plain function with its own JvmName, so Java callers see distinct names. Each
 * suspending helper registers a one-shot listener that removes itself when it fires.
 */
package com.privovik.squireui.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import android.view.ViewPropertyAnimator
import android.view.ViewTreeObserver
import android.widget.EditText
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.widget.doOnTextChanged
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import kotlin.coroutines.resume
import kotlin.math.roundToInt
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.suspendCancellableCoroutine

/** Density-independent pixels to pixels, rounded. */
fun dipToPixels(dip: Int, resources: Resources): Int = dipToPixels(dip.toFloat(), resources).roundToInt()

/**
 * applyDimension multiplies by the display density, so 16 dp at density 2.75 gives 44.0 pixels.
 * The Int overload rounds, so 3 dp at 1.5 gives 4.5 and then 5.
 */
fun dipToPixels(dip: Float, resources: Resources): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, resources.displayMetrics)

/**
 * The extension compiles to dipToPixels(int, Resources), the same JVM signature as the top-level
 * function, so it needs its own JvmName. The same holds for the float, resToPx, dimen and
 * resolveThemeColor pairs.
 */
@JvmName("intDipToPixels")
fun Int.dipToPixels(resources: Resources): Int = dipToPixels(this, resources)

@JvmName("floatDipToPixels")
fun Float.dipToPixels(resources: Resources): Float = dipToPixels(this, resources)

/** A dimension resource in pixels. */
fun resToPx(@DimenRes resId: Int, resources: Resources): Float = resources.getDimension(resId)

@JvmName("intResToPx")
fun Int.resToPx(resources: Resources): Float = resToPx(this, resources)

/** A dimension resource in whole pixels. */
fun Resources.dimen(@DimenRes resId: Int): Int = getDimensionPixelSize(resId)

/**
 * getDimensionPixelSize rounds to whole pixels and gives at least 1 for a non-zero size, while
 * resToPx keeps the fraction.
 */
fun View.dimen(@DimenRes resId: Int): Int = resources.dimen(resId)

@JvmName("dimenOf")
fun dimen(view: View, @DimenRes resId: Int): Int = view.dimen(resId)

/** The color a theme attribute points at (a color or a color state list's default). */
@ColorInt
fun Context.resolveThemeColor(@AttrRes attr: Int): Int {
    val value = TypedValue()
    theme.resolveAttribute(attr, value, true)
    // resolveAttribute follows references, so a color given through a resource ends with
    // resourceId set and is read with ContextCompat.getColor, which also takes a color state
    // list's default. A literal color in the theme leaves resourceId 0 and sits in data.
    return if (value.resourceId != 0) ContextCompat.getColor(this, value.resourceId) else value.data
}

@ColorInt
@JvmName("resolveThemeColorOf")
fun resolveThemeColor(context: Context, @AttrRes defSquireColor: Int): Int = context.resolveThemeColor(defSquireColor)

/**
 * Wraps one color, so any per-state colors the attribute had collapse into the default for every
 * state.
 */
fun Context.resolveThemeColorStateList(@AttrRes attr: Int): ColorStateList =
    ColorStateList.valueOf(resolveThemeColor(attr))

/** The resource (e.g. a style) a theme attribute points at. */
fun Context.resolveThemeAttributeResId(@AttrRes attr: Int): Int {
    val value = TypedValue()
    theme.resolveAttribute(attr, value, true)
    // Gives 0 when the attribute holds a literal value rather than a reference.
    return value.resourceId
}

/** The view as drawn now, or null before it has a size. */
fun View.toBitmap(): Bitmap? {
    // createBitmap rejects a zero width or height, hence the early null. Each call allocates width
    // × height × 4 bytes, so 400 by 300 takes 480,000 bytes.
    if (width == 0 || height == 0) return null
    return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also { draw(Canvas(it)) }
}

suspend fun Animator.awaitEnd() = suspendCancellableCoroutine<Unit> { continuation ->
    continuation.invokeOnCancellation { cancel() }
    // Cancelling the coroutine cancels the animator, which also ends it; the end callback then
    // finds the continuation inactive and skips resume. The listener removes itself, so later runs
    // of the same animator do not call it.
    addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            animation.removeListener(this)
            if (continuation.isActive) continuation.resume(Unit)
        }
    })
}

suspend fun ViewPropertyAnimator.awaitEnd() = suspendCancellableCoroutine<Unit> { continuation ->
    continuation.invokeOnCancellation { cancel() }
    // setListener replaces the single listener the ViewPropertyAnimator holds. Clearing it at the
    // end keeps later animations of this view from calling back here.
    setListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            setListener(null)
            if (continuation.isActive) continuation.resume(Unit)
        }
    })
}

suspend fun View.awaitNextLayout() = suspendCancellableCoroutine<Unit> { continuation ->
    val listener = object : View.OnLayoutChangeListener {
        override fun onLayoutChange(v: View, l: Int, t: Int, r: Int, b: Int, ol: Int, ot: Int, or: Int, ob: Int) {
            // The listener is removed before resuming, so the coroutine is resumed once even if
            // more layouts follow.
            v.removeOnLayoutChangeListener(this)
            continuation.resume(Unit)
        }
    }
    continuation.invokeOnCancellation { removeOnLayoutChangeListener(listener) }
    addOnLayoutChangeListener(listener)
}

suspend fun View.awaitOnPreDraw() = suspendCancellableCoroutine<Unit> { continuation ->
    val listener = object : ViewTreeObserver.OnPreDrawListener {
        override fun onPreDraw(): Boolean {
            viewTreeObserver.removeOnPreDrawListener(this)
            continuation.resume(Unit)
            return true
        }
    }
    continuation.invokeOnCancellation { viewTreeObserver.removeOnPreDrawListener(listener) }
    viewTreeObserver.addOnPreDrawListener(listener)
}

fun getColorCompat(context: Context, @ColorRes color: Int): Int = ContextCompat.getColor(context, color)

fun drawableResToDrawable(@DrawableRes drawable: Int, context: Context): Drawable? = ContextCompat.getDrawable(context, drawable)

/** The current text on subscription, then the text after each change, as the user types. */
fun EditText.textChanges(): Flow<CharSequence> = callbackFlow {
    // The first value is the current text, with null read as empty, so a collector has a value
    // before any typing. trySend never suspends and drops a value if the flow's buffer is full.
    trySend(text ?: "")
    val watcher = doOnTextChanged { text, _, _, _ -> trySend(text ?: "") }
    awaitClose { removeTextChangedListener(watcher) }
}

/**
 * Snaps the list's items with [snapHelper] and reports the adapter position of each newly snapped
 * item once the list settles.
 */
fun RecyclerView.attachSnapHelperWithListener(
    snapHelper: SnapHelper,
    onSnapPositionChangeListener: OnSnapPositionChangeListener
) {
    snapHelper.attachToRecyclerView(this)
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        private var snapPosition = RecyclerView.NO_POSITION

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState != RecyclerView.SCROLL_STATE_IDLE) return
            val snapView = layoutManager?.let { snapHelper.findSnapView(it) } ?: return
            val position = getChildAdapterPosition(snapView)
            // snapPosition starts at NO_POSITION, so the first settle on a bound item reports.
            // Settling again on the same item, say 3 after 3, reports nothing.
            if (position != RecyclerView.NO_POSITION && position != snapPosition) {
                snapPosition = position
                onSnapPositionChangeListener.onSnapPositionChange(position)
            }
        }
    })
}

object UiUtils {
    /** A ColorStateList from (states, color) pairs, first match wins. */
    fun colorStateListOf(vararg mapping: Pair<IntArray, Int>): ColorStateList =
        ColorStateList(mapping.map { it.first }.toTypedArray(), mapping.map { it.second }.toIntArray())
}

/**
 * Whether this view and [other] overlap vertically on screen, with this view's bottom pushed down by
 * [verticalMarginExtra] pixels.
 */
fun View.overlapsWithView(other: View, verticalMarginExtra: Int = 0): Boolean {
    val thisLocation = IntArray(2).also { getLocationOnScreen(it) }
    val otherLocation = IntArray(2).also { other.getLocationOnScreen(it) }
    val thisBottom = thisLocation[1] + height + verticalMarginExtra
    val otherBottom = otherLocation[1] + other.height
    // Both tops are screen coordinates, and edges that only touch do not count. This view at top
    // 100, height 50 and extra 10 ends at 160, so it overlaps another view spanning 150 to 190.
    // With extra 0 its bottom is 150, and 150 < 150 fails.
    return thisLocation[1] < otherBottom && otherLocation[1] < thisBottom
}
