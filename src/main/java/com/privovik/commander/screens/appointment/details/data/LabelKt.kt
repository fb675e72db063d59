/*
 * Lets a TextView apply a Label through an extension call.
 */
@file:JvmName("LabelKt")

package com.privovik.commander.screens.appointment.details.data

import android.widget.TextView

fun TextView.applyLabel(label: Label) = label.applyTo(this)
