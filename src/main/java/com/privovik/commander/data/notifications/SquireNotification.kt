/*
 * A marker type for notification payloads that requires them to be Parcelable so they can be
 * written to a Parcel.
 */
package com.privovik.commander.data.notifications

import android.os.Parcelable

interface SquireNotification : Parcelable
