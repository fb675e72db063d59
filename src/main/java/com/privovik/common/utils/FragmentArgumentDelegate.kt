package com.privovik.common.utils

import androidx.fragment.app.Fragment
import kotlin.properties.ReadWriteProperty

fun <T: Any> Fragment.fragmentArgument(): ReadWriteProperty<Fragment, T> = FragmentArgumentDelegate()
/**
 * The nullable variant is still typed T, not T?.
 */
fun <T: Any> Fragment.fragmentNullableArgument(): ReadWriteProperty<Fragment, T> = FragmentNullableArgumentDelegate()
