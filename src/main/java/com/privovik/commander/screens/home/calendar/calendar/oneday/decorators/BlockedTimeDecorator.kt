package com.privovik.commander.screens.home.calendar.calendar.oneday.decorators

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.privovik.commander.R
import com.privovik.commander.screens.home.calendar.calendar.DateTimePeriod
import com.privovik.commander.screens.home.calendar.calendar.detailedday.items.BlockSlot
import com.privovik.squireui.utils.resToPx
import java.time.Duration
import java.time.LocalDate

class BlockedTimeDecorator(val context: Context) : RecyclerView.ItemDecoration() {

    private val res: Resources = context.resources

    private val smallMargin: Int = R.dimen.grid_0_25.resToPx(res).toInt()

    /**
     * A margin on the right side of a full or half block, a margin between blocks and between a half
     * block and wrapping calendar slot
     */
    private val horizontalMargin: Float = R.dimen.grid_2.resToPx(res).toFloat()

    /**
     * A corner radius of a block
     */
    private val cornerRadius: Float = R.dimen.grid_1.resToPx(res).toFloat()

    /**
     * A width of a narrow block
     */
    private val narrowWidth: Int = R.dimen.calendar_narrow_block_width.resToPx(res).toInt()

    /**
     * A start margin of calendar slots, where full blocks begin
     */
    private val lineStartMargin: Float = R.dimen.calendar_slots_start_margin.resToPx(res).toFloat()

    private val size: Float = R.dimen.text_sub_headline_1.resToPx(res).toFloat()

    private val blockText: String = context.getString(R.string.calendar_block)

    private val textPaint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.tertiaryLabel)
        textSize = size
        isAntiAlias = true
    }

    private val textLength = textPaint.measureText(blockText)

    private val fontMetrics = textPaint.fontMetrics

    private val backgroundPaint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.systemGray6)
        isAntiAlias = true
    }

    private val backgroundStrokePaint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.systemGray1)
        isAntiAlias = true
        style = Paint.Style.STROKE
    }

    /**
     * Current positioned blocks keyed by the LocalDate of their start date
     */
    var blockedSlots: Map<LocalDate, List<PositionedBlockedSlot>> = hashMapOf()

    /**
     * Blocks that should be drawn during onDrawOver; they are recalculated each time
     * from the calendar slots currently on screen.
     */
    private val blocksToDraw = mutableMapOf<PositionedBlockedSlot, BlockShape>()

    private val outOfScreenMargin = horizontalMargin + textLength

    // Right offset reserving room for the first block intersecting this slot
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // falls back to the parent's width when the list has not been measured yet
        val width = if (parent.width != 0) parent.width else (parent.parent as ViewGroup).width

        // Views without a period tag get no offset.
        val contentPeriod = view.getTag(R.id.calendar_datetime_period) as? DateTimePeriod ?: return
        val blocks = blockedSlotsForThisDate(contentPeriod).orEmpty()
        val rightOffset = blocks
            // first block intersecting this slot
            .firstOrNull { it.timePeriod.intersects(contentPeriod) }
            ?.let { block ->
                // coordinate where a start of this block
                when (block.size) {
                    Size.FULL -> horizontalMargin.toInt()
                    Size.HALF -> {
                        // The reserved right offset spans from just before the half block's start
                        // to the right margin.
                        val startOfHalf = startOfHalfBlock(width) - smallMargin
                        // calculate width of this block for item decorator offsets
                        width - (startOfHalf + horizontalMargin.toInt())
                    }
                    Size.NARROW -> {
                        val startOfNarrow = startOfNarrowBlock(width) - smallMargin
                        // calculate width of this block for item decorator offsets
                        width - (startOfNarrow + horizontalMargin.toInt())
                    }
                }
            }
            // the offset is never negative
            ?.coerceAtLeast(0)
            ?: 0

        outRect.set(0, 0, rightOffset, 0)
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Shapes are rebuilt every frame from the children on screen, and getItemUnder hits only
        // what the last frame drew.
        blocksToDraw.clear()
        // if no blocks - return
        if (blockedSlots.isEmpty())
            return

        parent.children
            .forEach { updateBlockedSlotsPositions(it, canvas) }

        // Updating blocks tops
        blocksToDraw
            .filter { (_, block) -> block.top == 0 }
            .forEach { (positionedBlock, _) ->
                // finding first scheduler slot, if exists
                val slot = parent.children
                    .filter { it.getTag(R.id.calendar_datetime_period) is DateTimePeriod }
                    .sortedBy { (it.getTag(R.id.calendar_datetime_period) as DateTimePeriod).from }
                    .firstOrNull {
                        (it.getTag(R.id.calendar_datetime_period) as DateTimePeriod).intersects(positionedBlock.timePeriod)
                    }

                // A top of 0 means the block's top is not yet settled, so it moves to the first
                // intersecting slot by start time, or to minus the corner radius, which hides the
                // rounded top edge above the list.
                blocksToDraw[positionedBlock] = blocksToDraw[positionedBlock]!!.copy(top = slot?.y?.toInt() ?: -cornerRadius.toInt())
            }

        // drawing all the blocks
        drawBlocks(canvas, blocksToDraw.values)
    }

    private fun updateBlockedSlotsPositions(view: View, canvas: Canvas) {
        if (view.getTag(R.id.calendar_datetime_period) !is DateTimePeriod)
            return

        val contentPeriod = view.getTag(R.id.calendar_datetime_period) as DateTimePeriod
        // A zero-length period counts as one minute, so the division below never divides by zero.
        // The height is split in fractional pixels, so a 100 px slot of 60 minutes gives about
        // 1.67 px per minute.
        val minutesDuration = Duration.between(contentPeriod.from, contentPeriod.to).toMinutes().let {
            if (it == 0L) 1L else it
        }

        // Height of one minute in px
        val minuteHeight = view.height.toFloat() / minutesDuration

        val blocks = blockedSlotsForThisDate(contentPeriod)
        blocks?.forEach { block ->
            val start = when (block.size) {
                Size.FULL -> lineStartMargin.toInt()
                Size.HALF -> startOfHalfBlock(canvas.width)
                Size.NARROW -> startOfNarrowBlock(canvas.width)
            }

            if (contentPeriod.intersects(block.timePeriod)) {
                val existingBlock = blocksToDraw[block]

                // Measured from this slot's start to the block's end, so the value can lie past
                // this view's bottom.
                val bottomStart = view.y + Duration.between(contentPeriod.from, block.timePeriod.to).toMinutes() * minuteHeight

                // Later children that intersect the same block keep the first top and only move
                // the bottom, so the last intersecting child sets where the block ends.
                if (existingBlock != null) {
                    blocksToDraw[block] = existingBlock.copy(bottom = bottomStart.toInt())
                } else {
                    // A block that starts before this slot is pushed up by outOfScreenMargin.
                    // Rotated text runs textLength down from top plus horizontalMargin, so it ends
                    // exactly at y 0 and stays hidden.
                    val topStart = if (contentPeriod.containsMinute(block.timePeriod.from))
                        view.y + Duration.between(contentPeriod.from, block.timePeriod.from).toMinutes() * minuteHeight
                    else
                        -outOfScreenMargin

                    blocksToDraw[block] = BlockShape(
                        left = start,
                        top = 0,
                        right = canvas.width - horizontalMargin.toInt(),
                        bottom = 0
                    ).copy(
                        top = topStart.toInt(),
                        bottom = bottomStart.toInt()
                    )
                }
            }
        }
    }

    private fun blockedSlotsForThisDate(contentPeriod: DateTimePeriod): List<PositionedBlockedSlot>? {
        return blockedSlots[contentPeriod.from.toLocalDate()]
    }

    private fun startOfNarrowBlock(parentWidth: Int): Int {
        return parentWidth - narrowWidth
    }

    private fun startOfHalfBlock(containerWidth: Int): Int {
        // Midpoint of the area between the slot start margin and the right margin, e.g. 64 + (1000
        // - 64 - 32) / 2 = 516.
        return (lineStartMargin + (containerWidth - lineStartMargin - horizontalMargin) / 2).toInt()
    }

    private fun drawBlocks(c: Canvas, blocks: Collection<BlockShape>) {
        blocks.forEach { drawBlock(c, it) }
    }

    private fun drawBlock(canvas: Canvas, block: BlockShape) {
        val rect = block.toRect()

        // Fill first, then stroke, so the outline stays visible over the fill.
        canvas.drawRoundRect(RectF(rect), cornerRadius, cornerRadius, backgroundPaint)
        canvas.drawRoundRect(RectF(rect), cornerRadius, cornerRadius, backgroundStrokePaint)
        if (rect.isNarrowBlock()) {
            drawRotatedText(canvas, rect)
        } else {
            drawHorizontalText(canvas, rect)
        }
    }

    private fun drawHorizontalText(canvas: Canvas, rect: Rect) {
        // Moves the baseline down by the font's top, so the glyph tops sit at rect.top plus the
        // margin.
        val baseLineStart = -fontMetrics.top

        canvas.drawText(blockText, rect.left + horizontalMargin, rect.top + horizontalMargin + baseLineStart, textPaint)
    }

    private fun drawRotatedText(canvas: Canvas, rect: Rect) {
        // Save and restore keep the rotation from reaching later blocks.
        canvas.save()
        val x = rect.left + horizontalMargin
        val y = rect.top + horizontalMargin
        // Rotating about the text anchor makes the label run downward inside the narrow block.
        canvas.rotate(90f, x, y)
        canvas.drawText(blockText, x, y, textPaint)
        canvas.restore()
    }

    fun getItemUnder(point: Point): PositionedBlockedSlot? {
        // Overlapping shapes resolve to the first in insertion order, since mutableMapOf keeps
        // that order.
        return blocksToDraw.entries
            .firstOrNull { (_, block) -> block.toRect().contains(point.x, point.y) }
            ?.key
    }

    /**
     * Blocks this narrow or narrower get rotated text.
     */
    private fun Rect.isNarrowBlock() = right - left <= narrowWidth

    enum class Size(val weight: Int) {
        FULL(10), // the biggest
        HALF(5),
        NARROW(1)
    }

    data class PositionedBlockedSlot(val timePeriod: DateTimePeriod, val size: Size, val source: BlockSlot)

    data class BlockShape(val left: Int, val top: Int, val right: Int, val bottom: Int)

    fun BlockShape.toRect() = Rect(left, top, right, bottom)
}
