/*
 * Turns an empty calendar slot into a gesture source. A touch listener feeds every event to a
 * GestureDetector, which maps single taps to onClick, double taps to onDoubleClick and long
 * presses to a platform drag-and-drop. The drag shadow is a bitmap of the empty-slot background,
 * built once per holder and cached. CurrentTimeShadowBuilder draws it with a time label that spans
 * a default 30 minutes from the slot start. bind must run before any gesture, because every
 * handler reads the lateinit slot.
 */
package com.privovik.commander.screens.home.calendar.calendar.threedays.viewholders

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Point
import android.content.ClipData
import android.content.ClipDescription
import android.view.GestureDetector
import android.view.GestureDetector.SimpleOnGestureListener
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.View.OnTouchListener
import androidx.core.content.ContextCompat
import com.privovik.commander.R
import com.privovik.commander.databinding.ItemCalendarEmptySlotBinding
import com.privovik.commander.screens.home.calendar.calendar.TimePeriod
import com.privovik.commander.screens.home.calendar.calendar.detailedday.items.CalendarItem
import com.privovik.commander.screens.home.calendar.calendar.detailedday.items.EmptySlot
import com.privovik.commander.screens.home.calendar.calendar.threedays.drag.DragTarget
import com.privovik.commander.screens.home.calendar.calendar.threedays.drag.DraggableItem
import com.privovik.commander.screens.home.calendar.calendar.threedays.shadows.CurrentTimeShadowBuilder
import com.privovik.commander.screens.home.calendar.calendar.threedays.shadows.CurrentTimeShadowBuilder.TimeLabelProvider
import com.privovik.commander.screens.home.calendar.calendar.threedays.shadows.CurrentTimeShadowBuilder.VerticallyCenteredPointProvider
import java.time.Duration
import kotlin.math.roundToInt

class EmptySlotViewHolder(
    val layoutInflater: LayoutInflater,
    val onClick: (EmptySlot) -> Unit,
    val onDoubleClick: (EmptySlot) -> Unit,
    val onDrop: (CalendarItem, CalendarItem) -> Unit,
) : SimpleViewHolder<EmptySlot>(
    ItemCalendarEmptySlotBinding.inflate(layoutInflater).root
), DragTarget, DraggableItem, CalendarItemHolder {

    /**
     * Set by bind. Reading it before the first bind throws UninitializedPropertyAccessException,
     * and any gesture handler or calendarItem access would do that read.
     */
    lateinit var slot: EmptySlot

    override fun bind(item: EmptySlot) {
        this.slot = item
    }

    /**
     * Returns the bound slot itself, so the holder reports the same item that the gesture
     * callbacks receive.
     */
    override val calendarItem: CalendarItem
        get() = slot

    /**
     * Minutes added to the slot start for the shadow label's end time, whatever the slot's own
     * duration.
     */
    private val defaultServiceDuration = 30L
    /**
     * Built on the first long press from the duration of the slot bound at that moment, then
     * reused for every later drag from this holder.
     */
    private var shadowBitmap: Bitmap? = null

    init {
        itemView.setOnTouchListener(object : OnTouchListener {
            private val gestureDetector = GestureDetector(itemView.context, object : SimpleOnGestureListener() {
                override fun onLongPress(e: MotionEvent) {

                    // start dragging that item
                    val dragData = ClipData(
                        "", // TODO some meaningful label
                        arrayOf(ClipDescription.MIMETYPE_TEXT_PLAIN),
                        ClipData.Item(""))     // TODO some meaningful label

                    if (shadowBitmap == null) {
                        shadowBitmap = buildEmptyShadowBitmap(calendarItem.duration, itemView)
                    }

                    // The label shows slot start to start plus 30 minutes, for example 10:00 to
                    // 10:30, and the touch point comes from the long-press coordinates.
                    CurrentTimeShadowBuilder(
                        viewBitmap = shadowBitmap!!,
                        touchPointProvider = VerticallyCenteredPointProvider(
                            Point(
                                e.x.toInt(),
                                e.y.toInt()
                            )
                        ),
                        labelTextProvider = TimeLabelProvider(
                            timePeriod = TimePeriod(
                                slot.start.toLocalTime(),
                                slot.start.plusMinutes(defaultServiceDuration).toLocalTime()
                            ),
                            context = itemView.context
                        ),
                        context = itemView.context,
                        isAvailable = true
                    ).also {
                        // Local state is null, so drop handlers only get the plain-text clip data.
                        // DRAG_FLAG_OPAQUE requests an opaque shadow.
                        itemView.startDragAndDrop(
                            dragData,
                            it,
                            null,
                            View.DRAG_FLAG_OPAQUE
                        )
                    }
                }

                // Fires only once the detector has ruled out a double tap. performClick runs
                // first, so the view's own click handling and accessibility event still happen.
                override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                    itemView.performClick()
                    onClick(slot)
                    return true
                }

                override fun onDoubleTap(e: MotionEvent): Boolean {
                    onDoubleClick(slot)
                    return true
                }
            })

            // Consumes every event so the detector sees the whole gesture. Returning false on
            // ACTION_DOWN would stop the later events of that gesture from arriving.
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                gestureDetector.onTouchEvent(event)
                return true
            }

        })
    }

    private fun buildEmptyShadowBitmap(duration: Duration, itemView: View): Bitmap {
        val drawable = ContextCompat.getDrawable(itemView.context, R.drawable.background_emtpy_time_slot)!!

        val baseDuration = 30f     // Bitmap default size represents a 30min slot
        // The bitmap keeps the row height for a 30-minute slot and scales by 30 divided by the
        // slot minutes. A 60-minute slot in a 200 px row gives 0.5, so the bitmap is 100 px tall.
        val heightProportion = baseDuration / duration.toMinutes()

        // Uses the laid-out width and height of itemView, which is laid out by the time a long
        // press can occur.
        val bitmap = Bitmap.createBitmap(itemView.width, (itemView.height * heightProportion).roundToInt(), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)

        return bitmap
    }

}
