/*
 * Base presenter holding an injected error mapper and a disposable container whose subscriptions
 * are cleared when the presenter is destroyed.
 */
package com.privovik.squirecommander.presentation.base

import androidx.annotation.CallSuper
import com.privovik.squirecommander.data.delegate.ErrorDelegate
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import com.hannesdorfmann.mosby3.mvp.MvpView
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

abstract class BaseMvpPresenter<V : MvpView> : MvpBasePresenter<V>() {

    @Inject
    lateinit var errorDelegate: ErrorDelegate

    protected var compositeDisposable = CompositeDisposable()

    @CallSuper
    override fun destroy() {
        compositeDisposable.clear()
        super.destroy()
    }

    /**
     * The error is always turned into a message, but that message is shown only when a display
     * function is passed.
     */
    open fun handleError(throwable: Throwable, showFunc: ((String) -> Unit)? = null) {
        val message = errorDelegate.getMessageForError(throwable)
        showFunc?.invoke(message)
    }
}
