// Stand-in for indicator-fast-scroll (com.reddit.indicatorfastscroll.FastScrollerView), which no registry here
// serves: a column of indicators, one for each distinct indicator the list's items give, kept in step with the
// RecyclerView's adapter; touching one reports it to the callbacks and, with the default scroller, scrolls the
// list to its first item.
package com.reddit.indicatorfastscroll

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class FastScrollerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    interface ItemIndicatorSelectedCallback {
        fun onItemIndicatorSelected(indicator: FastScrollItemIndicator, indicatorCenterY: Int, itemPosition: Int)
    }

    val itemIndicatorSelectedCallbacks: MutableList<ItemIndicatorSelectedCallback> = ArrayList()

    /** Told when a touch on the indicators ends. */
    internal var onTouchEnded: () -> Unit = {}

    private var recyclerView: RecyclerView? = null
    private var getItemIndicator: (Int) -> FastScrollItemIndicator? = { null }
    private var useDefaultScroller = true
    private var indicators: List<Pair<FastScrollItemIndicator.Text, Int>> = emptyList()
    private var lastSelected: FastScrollItemIndicator? = null

    private val adapterObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() = updateIndicators()
        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) = updateIndicators()
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = updateIndicators()
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = updateIndicators()
        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) = updateIndicators()
    }

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
    }

    /**
     * Shows an indicator for each distinct value [getItemIndicator] gives for the items of [recyclerView]'s
     * adapter (null for none), pointing at the first item that gives it.
     */
    fun setupWithRecyclerView(
        recyclerView: RecyclerView,
        getItemIndicator: (Int) -> FastScrollItemIndicator?,
        useDefaultScroller: Boolean = true
    ) {
        this.recyclerView = recyclerView
        this.getItemIndicator = getItemIndicator
        this.useDefaultScroller = useDefaultScroller
        recyclerView.adapter?.registerAdapterDataObserver(adapterObserver)
        updateIndicators()
    }

    private fun updateIndicators() {
        val adapter = recyclerView?.adapter
        val found = LinkedHashMap<FastScrollItemIndicator.Text, Int>()
        for (position in 0 until (adapter?.itemCount ?: 0)) {
            val indicator = getItemIndicator(position) as? FastScrollItemIndicator.Text ?: continue
            found.putIfAbsent(indicator, position)
        }
        indicators = found.toList()
        removeAllViews()
        indicators.forEach { (indicator, _) ->
            addView(TextView(context).apply {
                text = indicator.text
                gravity = Gravity.CENTER
            }, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
            isPressed = false
            lastSelected = null
            onTouchEnded()
            return true
        }
        isPressed = true
        val y = event.y.toInt()
        val index = (0 until childCount).firstOrNull { y >= getChildAt(it).top && y < getChildAt(it).bottom }
            ?: return true
        val (indicator, position) = indicators.getOrNull(index) ?: return true
        if (indicator != lastSelected) {
            lastSelected = indicator
            val child = getChildAt(index)
            val centerY = (child.top + child.bottom) / 2
            if (useDefaultScroller) recyclerView?.scrollToPosition(position)
            itemIndicatorSelectedCallbacks.forEach { it.onItemIndicatorSelected(indicator, centerY, position) }
        }
        return true
    }
}
