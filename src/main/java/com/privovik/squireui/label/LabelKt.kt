/*
 * Extension form of Label.apply, exposed to Java through the LabelKt class.
 */
@file:JvmName("LabelKt")

package com.privovik.squireui.label

import android.widget.TextView

fun TextView.applyLabel(label: Label) {
    label.apply(this)
}
