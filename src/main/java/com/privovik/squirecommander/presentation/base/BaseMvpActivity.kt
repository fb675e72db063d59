/*
 * Base activity that gives each screen its own Toothpick scope, injects itself from it, and routes
 * user messages and keyboard hiding through shared helpers. The scope is opened and injected in
 * onCreate before Mosby creates the presenter, and closed in onDestroy.
 */
package com.privovik.squirecommander.presentation.base

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.annotation.CallSuper
import com.privovik.squirecommander.R
import com.privovik.squirecommander.data.delegate.ErrorDelegate
import com.hannesdorfmann.mosby3.mvp.MvpActivity
import com.hannesdorfmann.mosby3.mvp.MvpView
import javax.inject.Inject
import toothpick.Scope
import toothpick.Toothpick
import toothpick.config.Module

abstract class BaseMvpActivity<V : MvpView, P : BaseMvpPresenter<V>> : MvpActivity<V, P>() {

    @Inject
    lateinit var errorDelegate: ErrorDelegate

    protected lateinit var scope: Scope

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate because Mosby builds the presenter there. The scope
        // is opened as a child of the application scope so application bindings resolve.
        scope = Toothpick.openScopes(application, this)
        scope.installModules(*getModules())
        Toothpick.inject(this, scope)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        // The scope is keyed by this instance, so it is closed on every destroy: after a
        // configuration change the new instance opens its own.
        Toothpick.closeScope(this)
        super.onDestroy()
    }

    abstract fun getModules(): Array<Module>

    open fun showTopMessage(message: String) {
        // Messages anchor to the view with id coordinator when the layout has one, otherwise to
        // the window content view.
        errorDelegate.showErrorMessage(message, findViewById(R.id.coordinator) ?: findViewById(android.R.id.content))
    }

    open fun showNotification(message: String) {
        errorDelegate.showNotification(message, findViewById(R.id.coordinator) ?: findViewById(android.R.id.content))
    }

    fun hideSoftKeyboard() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(this.findViewById<View>(android.R.id.content).windowToken, 0)
    }
}
