/*
 * View model of the main activity. It runs the Main update logic through EffektViewModel and also
 * serves as the error, keyboard and top-notification manager. Calls to those managers become
 * LiveData values.
 */
package com.privovik.commander.android.main

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.privovik.commander.data.features.auth.AuthState
import com.privovik.common.event.Event
import com.privovik.common.globalerror.GlobalErrorManager
import com.privovik.common.keyboard.KeyboardManager
import com.privovik.common.presentation.viewmodel.EffektViewModel
import com.privovik.resources.Text
import com.privovik.squireui.globalerror.ErrorDialogData
import com.privovik.squireui.widgets.TopNotificationManager
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * ViewModel of MainActivity.
 */
class MainViewModel @Inject constructor(
    deps: Main.Deps
) : EffektViewModel<Main.State, Main.Msg, Main.Deps>(Main.Logic.initialUpdate(), Main.Logic::update, deps),
    GlobalErrorManager,
    KeyboardManager,
    TopNotificationManager {

    /**
     * Dispatches [Main.Msg.Start] whenever the user becomes unauthenticated.
     */
    init {
        viewModelScope.launch {
            // drop(1) discards the first emission whatever its value, so an unauthenticated state
            // at startup is not dispatched; only later Unauthenticated states are.
            deps.authManager.authUpdates
                .drop(1) // Skip initial load
                .filter { it is AuthState.Unauthenticated }
                .collect {
                    dispatch(Main.Msg.Start(it))
                }
        }
    }

    /**
     * Global Error Events
     */
    val errors = MutableLiveData<ErrorDialogData>(ErrorDialogData.Hide)
    /**
     * postValue can be called from any thread; if several posts happen before the main thread
     * delivers them, only the last one is seen.
     */
    override fun show(message: Text, onDismiss: () -> Unit) = errors.postValue(ErrorDialogData.Show(message, onDismiss))

    /**
     * UI Events implementation
     */
    val uiEvents = MutableLiveData<Event<Main.UiEvent>>()
    /**
     * Each UI event is wrapped in a new Event and posted; uiEvents starts with no value.
     */
    override fun hideKeyboard() = uiEvents.postValue(Event(Main.UiEvent.HideKeyboard))
    override fun showNotification(message: Text) = uiEvents.postValue(Event(Main.UiEvent.ShowTopNotification(message)))
}
