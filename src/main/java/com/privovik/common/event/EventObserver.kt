package com.privovik.common.event

import android.os.Parcelable
import androidx.lifecycle.Observer

/**
 * An [Observer] wrapper for [Event]s.
 *
 * @property onEventUnhandledContent is called with an [Event]'s content.
 * Only called when the content has not been handled yet.
 */
class EventObserver<T : Parcelable>(
    private val onEventUnhandledContent: (T) -> Unit,
) : Observer<Event<T>> {
    /**
     * Null or already handled events are ignored; the first observer to read one consumes it.
     */
    override fun onChanged(event: Event<T>) {
        event?.getContentIfNotHandled()?.let {
            onEventUnhandledContent(it)
        }
    }
}
