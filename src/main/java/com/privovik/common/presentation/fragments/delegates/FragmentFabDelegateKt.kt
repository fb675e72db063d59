/*
 * Provides a factory that builds a FAB delegate for this fragment with the given click handler,
 * defaulting the root to requireView().
 */
@file:JvmName("FragmentFabDelegateKt")

package com.privovik.common.presentation.fragments.delegates

import android.view.View

import androidx.fragment.app.Fragment

fun Fragment.fabDelegate(
    rootProvider: () -> View = { requireView() },
    onClick: () -> Unit
) = FragmentFabDelegate(this, rootProvider, onClick)
