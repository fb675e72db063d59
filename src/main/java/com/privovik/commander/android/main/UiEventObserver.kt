/*
 * Observer that turns each Main.UiEvent into an action on the activity's views.
 */
package com.privovik.commander.android.main

import android.os.Parcelable
import com.privovik.common.utils.hideSoftKeyboard

/**
 * Handles the UI events emitted by [MainViewModel].
 */
internal class UiEventObserver(
    private val activity: MainActivity
) : (Parcelable) -> Unit {

    override fun invoke(input: Parcelable) {
        // Input that is not a Main.UiEvent makes this cast throw ClassCastException.
        when (val event = input as Main.UiEvent) {
            is Main.UiEvent.HideKeyboard -> activity.hideSoftKeyboard(activity.binding.container)
            is Main.UiEvent.ShowTopNotification -> activity.binding.topNotificationView.show(event.message)
        }
    }
}
