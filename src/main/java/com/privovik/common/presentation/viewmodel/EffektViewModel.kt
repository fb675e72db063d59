/*
 * Runs an EffektRuntime inside a ViewModel and mirrors each state it emits into LiveData. The
 * runtime is built on first use. It starts from restore applied to the last saved state if one is
 * present, else from init. That state survives process death only when a real SavedStateHandle is
 * given and the initial state is Parcelable.
 */
package com.privovik.common.presentation.viewmodel

import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.privovik.common.trymonad.toErrorMessage
import com.privovik.mvu.v2.EffektRuntime
import com.privovik.mvu.v2.Upd
import com.privovik.resources.Text
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.cancel
import kotlinx.coroutines.ensureActive
import timber.log.Timber

open class EffektViewModel<State : Any, Msg : Any, Deps : Any>(
    init: Upd<State, Msg, Deps>,
    restore: (State) -> Upd<State, Msg, Deps>,
    update: (Msg, State) -> Upd<State, Msg, Deps>,
    deps: Deps,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Uses the marker handle, so state is never persisted and restore only returns init.
     */
    @Deprecated("please use another constructor")
    constructor(
        init: Upd<State, Msg, Deps>,
        update: (Msg, State) -> Upd<State, Msg, Deps>,
        deps: Deps
    ) : this(init, { init }, update, deps, backwardCompatibilitySavedStateHandle)

    var onErrorAction: ((Text) -> Unit)? = null

    /**
     * Lazy so that state, declared further down, is already set when this runs.
     */
    private val runtime: EffektRuntime<State, Msg, Deps> by lazy {
        EffektRuntime(
            { state.value?.let(restore) ?: init },
            update,
            deps,
            onError = CoroutineExceptionHandler { _, exception ->
                onErrorAction?.invoke(exception.toErrorMessage())
                Timber.e(exception)
            }
        ).apply {
            listenState {
                // postValue accepts states from any thread, and several posts made before the main
                // thread runs collapse to the latest.
                _state.postValue(it)
            }
        }
    }

    internal val _state: MutableLiveData<State> =
        when {
            // Identity check: only the shared marker instance picks this branch.
            savedStateHandle === backwardCompatibilitySavedStateHandle -> MutableLiveData<State>().apply {
                Timber.w("savedStateHandle was not provided for ${this@EffektViewModel.javaClass.canonicalName}")
            }
            init.state !is Parcelable -> MutableLiveData<State>().apply {
                Timber.e("${init.state.javaClass} does NOT extend Parcelable!")
            }
            else -> savedStateHandle.getLiveData(javaClass.name)
        }

    val state: LiveData<State> = _state

    /**
     * Reading runtime forces its creation.
     */
    open fun onCreated() {
        runtime.ensureActive()
    }

    override fun onCleared() {
        onErrorAction = null
        runtime.cancel()
        super.onCleared()
    }

    infix fun dispatch(msg: Msg) {
        runtime.dispatch(msg)
    }
}
