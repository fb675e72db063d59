/*
 * Base fragment that opens a Toothpick scope on attach, injects itself, inflates the layout the
 * subclass names, and closes the scope when its view is destroyed. Its message and keyboard
 * helpers delegate to the host activity and do nothing when the host is not a BaseMvpActivity.
 */
package com.privovik.squirecommander.presentation.base

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.privovik.squirecommander.data.delegate.ErrorDelegate
import com.hannesdorfmann.mosby3.mvp.MvpFragment
import com.hannesdorfmann.mosby3.mvp.MvpView
import javax.inject.Inject
import toothpick.Scope
import toothpick.Toothpick
import toothpick.config.Module

abstract class BaseMvpFragment<V : MvpView, P : BaseMvpPresenter<V>> : MvpFragment<V, P>() {

    @Inject
    lateinit var errorDelegate: ErrorDelegate

    protected lateinit var scope: Scope

    /**
     * Subclasses can override this to open their scope under a shared name instead of this
     * instance; the same key is used to close it.
     */
    protected open val scopeIdentifier: String? = null

    override fun onAttach(activity: Activity) {
        scope = Toothpick.openScopes(activity.application, scopeIdentifier ?: this)
        scope.installModules(*getModules())
        Toothpick.inject(this, scope)
        super.onAttach(activity)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(layoutRes, container, false)
    }

    override fun onDestroyView() {
        Toothpick.closeScope(scopeIdentifier ?: this)
        super.onDestroyView()
    }

    abstract fun getModules(): Array<Module>

    protected abstract val layoutRes: Int

    protected fun hideSoftKeyboard() {
        (activity as? BaseMvpActivity<*, *>)?.hideSoftKeyboard()
    }

    protected fun showTopMessage(message: String) {
        (activity as? BaseMvpActivity<*, *>)?.showTopMessage(message)
    }

    protected fun showNotification(message: String) {
        (activity as? BaseMvpActivity<*, *>)?.showNotification(message)
    }
}
