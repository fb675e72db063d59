/*
 * Small helpers for the three-day layout: minute-of-day conversions, reading a view's adapter
 * position and its Position tag, and a get-or-create lookup for SparseArray.
 */
package com.privovik.commander.screens.home.calendar.calendar.threedays.layout

import android.util.SparseArray
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.privovik.commander.screens.home.calendar.calendar.threedays.layout.ThreeDaysCalendarLayoutManager.Position
import com.privovik.common.time.ShopDateTime

import java.time.LocalTime

/**
 * Counts minutes since midnight, so 13:45 gives 825.
 */
fun ShopDateTime.minuteOfDay() = hour * 60 + minute

fun LocalTime.minuteOfDay() = hour * 60 + minute

/**
 * Without the rename, this function and the matching extension would both compile to the same JVM
 * signature.
 */
@JvmName("minuteOfDayOf")
fun minuteOfDay(time: ShopDateTime) = time.minuteOfDay()

@JvmName("minuteOfDayOf")
fun minuteOfDay(time: LocalTime) = time.minuteOfDay()

val View.adapterPosition: Int get() = (layoutParams as RecyclerView.LayoutParams).absoluteAdapterPosition

/**
 * The view's tag must hold a Position, or the cast throws.
 */
internal val View.horizontalPos: Position get() = tag as Position

/**
 * A stored null counts as absent, so the default is built and stored again.
 */
internal fun <E> SparseArray<E>.getOrPut(key: Int, defaultValue: () -> E) = get(key) ?: defaultValue().also { put(key, it) }
