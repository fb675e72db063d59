/*
 * Builds the list adapter delegate that shows EmptySlot items as views whose height is the slot
 * length in minutes times minuteHeight. Every touch goes through one GestureDetector. A double tap
 * turns the tap's y position into a time inside the slot, a confirmed single tap reports the slot,
 * and a long press starts a drag with a shadow bitmap. That bitmap is built on the first long
 * press and then reused.
 */
package com.privovik.commander.screens.home.calendar.calendar.detailedday.items

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams

import com.privovik.commander.R
import com.privovik.commander.databinding.ItemCalendarEmptySlotBinding
import com.privovik.commander.screens.home.calendar.calendar.threedays.drag.CalendarTimedDragAndDropListener
import com.privovik.common.time.ShopDateTime
import com.privovik.squireui.list.SquireListItem
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

import java.time.Duration

import kotlin.math.roundToInt

import timber.log.Timber

fun emptySlotItemDelegate(
        minuteHeight: Int,
        dragListener: CalendarTimedDragAndDropListener,
        onClick: (EmptySlot) -> Unit,
        onDoubleClick: (ShopDateTime) -> Unit,
) = adapterDelegateViewBinding<EmptySlot, SquireListItem, ItemCalendarEmptySlotBinding>(
    { layoutInflater, root ->
        ItemCalendarEmptySlotBinding.inflate(layoutInflater, root, false)
    }
) {
    // Held per view holder, so it stays cached when the holder is rebound to another slot.
    var shadowBitmap: Bitmap? = null
    itemView.setOnClickListener {
        Timber.d("Item ${item.start} clicked")
    }
    itemView.setOnTouchListener(object : View.OnTouchListener {

        val gestureDetector =
            GestureDetector(itemView.context, object : GestureDetector.SimpleOnGestureListener() {
                override fun onDoubleTap(e: MotionEvent): Boolean {
                    // Pixels per minute, used to map the tap position to a time
                    val itemHeight = itemView.height / item.duration.toMinutes().toFloat()
                    // For example, a 60-minute slot 240 px tall gives 4 px per minute; a tap at
                    // y=100 gives 25 minutes, truncated by toLong, so the reported time is start
                    // plus 25 minutes.
                    val timeFromStart = e.y / itemHeight
                    val time = item.start.plus(Duration.ofMinutes(timeFromStart.toLong()))
                    onDoubleClick(time)
                    return true
                }

                override fun onSingleTapConfirmed(e: MotionEvent?): Boolean {
                    itemView.performClick()
                    onClick(item)
                    return true
                }

                override fun onLongPress(e: MotionEvent) {
                    if (shadowBitmap == null) {
                        shadowBitmap =
                            buildEmptyShadowBitmap(itemView, item.duration)
                    }
                    dragListener.startDrag(shadowBitmap!!, item, e)
                }
            })

        // Returning true consumes every event, so the view's click listener runs only through
        // performClick in the single-tap callback.
        override fun onTouch(v: View?, event: MotionEvent?): Boolean {
            gestureDetector.onTouchEvent(event)
            return true
        }
    })
    bind {
        binding.root.updateLayoutParams {
            this.height = item.duration.toMinutes().toInt() * minuteHeight
        }
        itemView.setCalendarItemTags(item)
    }
}

fun buildEmptyShadowBitmap(
    itemView: View,
    duration: Duration
): Bitmap {
    val shadowView =
        ContextCompat.getDrawable(itemView.context, R.drawable.background_emtpy_time_slot)!!
    // This is the share of the view taken by 30 minutes; a 120-minute slot 480 px tall gives 0.25,
    // so the shadow is 120 px tall whatever the slot length.
    val height = 30 / duration.toMinutes().toFloat()
    val bitmap = Bitmap.createBitmap(
        itemView.width,
        (itemView.height * height).roundToInt(),
        Bitmap.Config.ARGB_8888
    )
    val canvas = Canvas(bitmap)
    shadowView.setBounds(0, 0, canvas.width, canvas.height)
    shadowView.draw(canvas)

    return bitmap
}
