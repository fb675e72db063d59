@file:JvmName("EffektViewModelKt")

package com.privovik.common.presentation.viewmodel

import androidx.lifecycle.SavedStateHandle

// Marker handle for view models created without a real SavedStateHandle
internal val backwardCompatibilitySavedStateHandle: SavedStateHandle = SavedStateHandle()
