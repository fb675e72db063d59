/*
 * Provides a factory that builds a dim delegate for this fragment, using requireView() as the
 * default root.
 */
@file:JvmName("FragmentDimDelegateKt")

package com.privovik.common.presentation.fragments.delegates

import android.view.View

import androidx.fragment.app.Fragment

fun Fragment.dimDelegate(rootProvider: () -> View = { requireView() }) = FragmentDimDelegate(rootProvider, this)
