/*
 * A RecyclerView that creates its own linear layout manager, item decoration and SquireListAdapter
 * at construction and rejects any other adapter, so delegates and items go through to that
 * adapter. Its scrollToPosition waits for the next layout and, if the list is idle at that point,
 * sends a zero-distance non-touch nested scroll up the parent chain. A nested scrolling parent
 * then receives a start, a pre-scroll and a stop sequence after a jump that involved no touch.
 */
package com.privovik.squireui.list

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.ViewParentCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privovik.squireui.list.decoration.SquireItemDecoration
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

class SquireRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    init {
        layoutManager = LinearLayoutManager(context)
        addItemDecoration(SquireItemDecoration(context))
        // The super call is needed because the overridden setAdapter always throws, and
        // getAdapter's cast depends on this adapter being set here.
        super.setAdapter(SquireListAdapter())
    }

    fun addDelegates(vararg delegates: AdapterDelegate<List<SquireListItem>>) {
        adapter.addDelegates(*delegates)
    }

    fun setItems(items: List<SquireListItem>, commitCallback: (() -> Unit)? = null) {
        // The optional callback is wrapped as a Runnable, which the differ runs once the new list
        // has been committed.
        adapter.setItems(items, commitCallback?.let { Runnable(it) })
    }

    override fun getAdapter(): SquireListAdapter {
        return super.getAdapter() as SquireListAdapter
    }

    override fun setAdapter(adapter: Adapter<*>?) {
        throw IllegalArgumentException("SquireRecyclerView manages adapter itself")
    }

    // After the next layout, notifies nested scrolling parents so they can react to the jump.
    override fun scrollToPosition(position: Int) {
        super.scrollToPosition(position)
        addOnLayoutChangeListener(object : OnLayoutChangeListener {
            override fun onLayoutChange(
                view: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                // The listener removes itself first, so it handles only the first layout after
                // this scroll call.
                view.removeOnLayoutChangeListener(this)
                val layoutManager = this@SquireRecyclerView.layoutManager
                if (layoutManager == null || layoutManager !is LinearLayoutManager) {
                    return
                }
                // Only an idle list reports the jump; a dragging or settling list is left alone.
                if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                    dispatchFakeNestedScroll(
                        if (layoutManager.orientation == LinearLayoutManager.VERTICAL) {
                            ViewCompat.SCROLL_AXIS_VERTICAL
                        } else {
                            ViewCompat.SCROLL_AXIS_HORIZONTAL
                        }
                    )
                }
            }
        })
    }

    // Runs a zero-distance non-touch nested scroll through the first parent that accepts it.
    private fun dispatchFakeNestedScroll(axes: Int) {
        if (!isNestedScrollingEnabled) {
            return
        }
        // view tracks the direct child of the current parent on the path up from this view, and
        // the nested scroll callbacks take it as the child argument.
        var view: View = this
        var parent = getParent()
        while (parent != null) {
            if (ViewParentCompat.onStartNestedScroll(
                    parent,
                    view,
                    this@SquireRecyclerView,
                    axes,
                    ViewCompat.TYPE_NON_TOUCH
                )
            ) {
                ViewParentCompat.onNestedScrollAccepted(
                    parent,
                    view,
                    this@SquireRecyclerView,
                    axes,
                    ViewCompat.TYPE_NON_TOUCH
                )
                // Zero dx and dy with a throwaway consumed array, so the parent learns that a
                // scroll happened but nothing moves.
                ViewParentCompat.onNestedPreScroll(
                    parent,
                    this,
                    0,
                    0,
                    IntArray(2),
                    ViewCompat.TYPE_NON_TOUCH
                )
                ViewParentCompat.onStopNestedScroll(parent, view, ViewCompat.TYPE_NON_TOUCH)
                break
            }
            if (parent is View) {
                view = parent as View
            }
            // A parent that is not a View leaves view unchanged, and the walk goes on upward until
            // getParent returns null.
            parent = parent.getParent()
        }
    }
}
