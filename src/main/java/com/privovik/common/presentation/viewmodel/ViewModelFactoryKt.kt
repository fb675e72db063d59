/*
 * Lazily gets a T view model for the fragment from ViewModelProvider, created through
 * ViewModelFactory with the fragment's scope, without locking.
 */
@file:JvmName("ViewModelFactoryKt")

package com.privovik.common.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.privovik.common.presentation.fragments.EffektFragment
import kotlin.LazyThreadSafetyMode

inline fun <reified T : ViewModel> EffektFragment<*, *, *>.viewModel() =
    lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, ViewModelFactory(scope, this)).get(T::class.java)
    }
