// Stand-in for Mosby 3 MVP's MvpBasePresenter (com.hannesdorfmann.mosby3:mvp), whose served AAR is built on the
// old android.support library: holds the attached view weakly and runs view actions only while one is attached.
// MvpView and MvpPresenter come from the served mvp-common jar.
package com.hannesdorfmann.mosby3.mvp

import java.lang.ref.WeakReference

open class MvpBasePresenter<V : MvpView> : MvpPresenter<V> {

    private var viewRef: WeakReference<V>? = null

    override fun attachView(view: V) {
        viewRef = WeakReference(view)
    }

    override fun detachView() {
        viewRef?.clear()
        viewRef = null
    }

    @Deprecated("Use detachView() and destroy()")
    override fun detachView(retainInstance: Boolean) {
        detachView()
        if (!retainInstance) destroy()
    }

    override fun destroy() {
    }

    /** Runs [action] with the view if one is attached; otherwise the call is dropped. */
    protected fun ifViewAttached(action: (V) -> Unit) {
        viewRef?.get()?.let(action)
    }
}
