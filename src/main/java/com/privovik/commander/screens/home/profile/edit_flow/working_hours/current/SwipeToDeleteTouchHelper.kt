/*
 * Handles left swipes on a SquireRecyclerView so that only rows flagged as deletable can be swiped
 * away. getMovementFlags decides per adapter position whether a swipe may start. While a row
 * slides, onChildDraw paints a red background with a delete label under it on every frame. When
 * the swipe completes, onSwiped looks up the item and hands it to the callback, which does the
 * actual removal. Drag reordering is off because onMove always returns false.
 */
package com.privovik.commander.screens.home.profile.edit_flow.working_hours.current

import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import android.text.TextPaint
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.privovik.commander.R
import com.privovik.squireui.list.DeletableItem
import com.privovik.squireui.list.SquireListItem
import com.privovik.squireui.list.SquireRecyclerView

class SwipeToDeleteTouchHelper(
    private val squireRecyclerView: SquireRecyclerView,
    private val onSwiped: (SquireListItem) -> Unit
) : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {

    private val text = squireRecyclerView.context.getString(R.string.delete)
    private val endMargin =
        squireRecyclerView.resources.getDimension(R.dimen.grid_2_5)

    private val background = ColorDrawable(
        squireRecyclerView.resources.getColor(
            R.color.errorRed,
            null
        )
    )
    /**
     * Takes the paint of a throwaway TextView so the label gets the subheadline text appearance,
     * then overrides its colour.
     */
    private val textPaint: TextPaint = TextView(squireRecyclerView.context)
        .apply {
            setTextAppearance(R.style.TextAppearance_Squire_SubHeadline1)
        }.paint.apply {
            color = squireRecyclerView.context.getColor(R.color.primaryLabel)
        }
    /**
     * Measured once here so each drawn frame can right-align the label without measuring it again.
     */
    private val textWidth = textPaint.measureText(text)

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = false

    /**
     * Only maps the holder's adapter position to its item. Removing it from the list is left to
     * the callback.
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        onSwiped.invoke(
            squireRecyclerView.adapter.items[viewHolder.absoluteAdapterPosition]
        )
    }

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        val swipeFlags = when {
            // Rows without the flag get no swipe direction, so the helper never starts a swipe on
            // them.
            isDeletableItem(viewHolder.absoluteAdapterPosition) -> ItemTouchHelper.LEFT
            else -> 0
        }
        return makeMovementFlags(getDragDirs(recyclerView, viewHolder), swipeFlags)
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        val itemView = viewHolder.itemView

        // Draw the red delete background
        background.apply {
            // dX is negative while swiping left, so the red area grows leftward from the right
            // edge. For example, right=1080 and dX=-200 give horizontal bounds 880..1080.
            setBounds(
                itemView.right + dX.toInt(),
                itemView.top,
                itemView.right,
                itemView.bottom
            )
        }.draw(c)
        // Places the label endMargin in from the row's right edge, with its baseline at the row's
        // vertical centre plus the paint descent.
        c.drawText(
            text,
            itemView.right - textWidth - endMargin,
            itemView.top.toFloat() + (itemView.height / 2) + textPaint.descent(),
            textPaint
        );

        // The default implementation moves the row view by dX, which uncovers the background and
        // label drawn above.
        super.onChildDraw(
            c,
            recyclerView,
            viewHolder,
            dX,
            dY,
            actionState,
            isCurrentlyActive
        )
    }

    /**
     * Items that are not DeletableItem count as not deletable.
     */
    private fun isDeletableItem(position: Int): Boolean =
        (squireRecyclerView.adapter.items[position] as? DeletableItem)?.isDeletingEnabled
            ?: false
}
