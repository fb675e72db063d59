package com.privovik.common.event

import android.os.Parcelable
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

/**
 * Convenience extension function to register as an observer and ensure events will only be handled once.
 */
fun <T : Parcelable> LiveData<Event<T>>.observeEvent(
    owner: LifecycleOwner,
    onChanged: (T) -> Unit,
): EventObserver<T> = EventObserver(onChanged)
    .also { observe(owner, it) }
