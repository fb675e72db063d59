/*
 * Wraps a Parcelable payload so it is delivered once: the first getContentIfNotHandled call
 * returns it and marks it handled, and later calls get null. The handled flag is parceled along
 * with the content, so it survives being saved and restored.
 */
package com.privovik.common.event

import android.os.Parcel
import android.os.Parcelable

/**
 * Represents an event that should only be viewed once
 */
data class Event<out T : Parcelable>(
    private val content: T,
) : Parcelable {
    var hasBeenHandled: Boolean = false
        private set

    fun getContentIfNotHandled(): T? {
        return if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }
    }

    /**
     * Returns the content, even if it's already been handled.
     */
    fun peekContent(): T = content

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(content, flags)
        // Written after the content; createFromParcel reads both back in this same order.
        parcel.writeByte(if (hasBeenHandled) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Event<out Parcelable>> {
        override fun createFromParcel(parcel: Parcel): Event<Parcelable> {
            // The flag is restored after construction, which the private setter allows inside the
            // class.
            return Event(parcel.readParcelable<Parcelable>(Event::class.java.classLoader)!!).apply {
                hasBeenHandled = parcel.readByte() != 0.toByte()
            }
        }

        override fun newArray(size: Int): Array<Event<out Parcelable>?> {
            return arrayOfNulls(size)
        }
    }
}
