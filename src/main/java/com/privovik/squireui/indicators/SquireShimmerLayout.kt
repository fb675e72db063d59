/*
 * Shimmer placeholder container that, on showShimmer, fills its descendant TextViews with random
 * runs of spaces and gives them a shimmer background, then clears that background on hideShimmer.
 * The shimmer colours and base alpha come from the ShimmerFrameLayout styleable attributes, with
 * fallbacks from resolveThemeColor for the gray theme attributes. Auto-start is turned off, so the
 * shimmer runs only when asked. The show and hide overrides act only on the leaf list that
 * onFinishInflate caches, so inflation must finish before they can reach any child. Each child's
 * String tag picks the stub length or exempts the child.
 */
package com.privovik.squireui.indicators

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import com.facebook.shimmer.Shimmer
import com.facebook.shimmer.ShimmerFrameLayout
import com.privovik.squireui.R
import com.privovik.squireui.utils.resolveThemeColor

class SquireShimmerLayout @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = R.attr.squireShimmerLayout,
) : ShimmerFrameLayout(context, attributeSet, defStyleAttr) {

    /**
     * Tags are matched against a TextView's tag by string equality, so a tag set in a layout must
     * equal these resource strings exactly.
     */
    private val shortShimmerTag: String = context.getString(R.string.short_shimmer)
    private val mediumShimmerTag: String = context.getString(R.string.medium_shimmer)
    private val longShimmerTag: String = context.getString(R.string.long_shimmer)
    private val customShimmerTag: String = context.getString(R.string.custom_shimmer)
    private val noShimmerTag: String = context.getString(R.string.no_shimmer)
    /**
     * Leaf views are cached at inflation, so views added later are not touched by show or hide.
     */
    private var allChildren: List<View> = emptyList()

    init {
        val squireShimmerLayout = context.obtainStyledAttributes(
            attributeSet,
            R.styleable.ShimmerFrameLayout,
            defStyleAttr,
            0
        )
        val baseColor = squireShimmerLayout.getColor(
            R.styleable.ShimmerFrameLayout_shimmer_base_color,
            resolveThemeColor(context, defSquireColor = R.attr.squireColorSystemGray4)
        )
        val highlightColor = squireShimmerLayout.getColor(
            R.styleable.ShimmerFrameLayout_shimmer_highlight_color,
            resolveThemeColor(context, defSquireColor = R.attr.squireColorSystemGray3)
        )
        val baseAlpha =
            squireShimmerLayout.getFloat(R.styleable.ShimmerFrameLayout_shimmer_base_alpha, 1f)
        squireShimmerLayout.recycle()

        setShimmer(
            Shimmer.ColorHighlightBuilder()
                .setAutoStart(false)
                .setBaseColor(baseColor)
                .setBaseAlpha(baseAlpha)
                .setHighlightColor(highlightColor)
                .build()
        )
        // This runs while allChildren is still empty, so only the superclass hide takes effect
        // here.
        hideShimmer()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        allChildren = getChildrenRecursively(this)
    }

    override fun showShimmer(startShimmer: Boolean) {
        // The visibility guard stops a second call from re-randomizing stubs that are already
        // shown.
        if (!isShimmerVisible) {
            allChildren.forEach { view ->
                if (view !is TextView) return@forEach

                val tag = view.tag as? String
                // An untagged TextView, or one with an unknown tag, gets a medium stub of 30 to 50
                // spaces, while the custom tag keeps the current text.
                view.text = when (tag) {
                    shortShimmerTag -> generateShortTextStub()
                    mediumShimmerTag -> generateMediumTextStub()
                    longShimmerTag -> generateLongTextStub()
                    customShimmerTag -> view.text
                    else -> generateMediumTextStub()
                }

                view.setBackgroundResource(R.drawable.background_shimmered_text)
            }
        }

        super.showShimmer(startShimmer)
    }

    override fun hideShimmer() {
        allChildren.forEach { view ->
            if (view is TextView) {
                view.background = null
            }
        }

        super.hideShimmer()
    }

    private fun getChildrenRecursively(viewGroup: ViewGroup): List<View> {
        val views = mutableListOf<View>()
        viewGroup.children.forEach {
            if (it is ViewGroup) {
                views.addAll(getChildrenRecursively(it))
            } else {
                views.add(it)
            }
        }
        // Only leaves are collected, so a ViewGroup with the no-shimmer tag is still walked into.
        // The filter drops only leaf views that carry that tag.
        return views.filter { it.tag as? String != noShimmerTag }
    }

    private fun generateShortTextStub(): String {
        // The range is inclusive, so the stub is 10 to 20 spaces long.
        val spaceCount = (10..20).random()
        return buildString {
            repeat(spaceCount) {
                append(" ")
            }
        }
    }

    private fun generateMediumTextStub(): String {
        val spaceCount = (30..50).random()
        return buildString {
            repeat(spaceCount) {
                append(" ")
            }
        }
    }

    private fun generateLongTextStub(): String {
        val spaceCount = (60..100).random()
        return buildString {
            repeat(spaceCount) {
                append(" ")
            }
        }
    }
}
