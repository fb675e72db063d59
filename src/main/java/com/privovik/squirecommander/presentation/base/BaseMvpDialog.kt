/*
 * Base dialog fragment that builds an AlertDialog from the layout named in the subclass's @Layout
 * annotation. It forwards each lifecycle callback to a Mosby fragment delegate, which manages the
 * presenter with this dialog as its view. Each override calls super first and then the delegate.
 */
package com.privovik.squirecommander.presentation.base

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.hannesdorfmann.mosby3.mvp.MvpPresenter
import com.hannesdorfmann.mosby3.mvp.MvpView
import com.hannesdorfmann.mosby3.mvp.delegate.FragmentMvpDelegate
import com.hannesdorfmann.mosby3.mvp.delegate.FragmentMvpDelegateImpl
import com.hannesdorfmann.mosby3.mvp.delegate.MvpDelegateCallback

abstract class BaseMvpDialog<V : MvpView, P : MvpPresenter<V>> : DialogFragment(), MvpDelegateCallback<V, P>, MvpView {

    private var mvpDelegate: FragmentMvpDelegate<V, P>? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        getMvpDelegate().onAttach(context as Activity)
    }

    override fun onDetach() {
        super.onDetach()
        getMvpDelegate().onDetach()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getMvpDelegate().onCreate(savedInstanceState)
    }

    @Suppress("DEPRECATION")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(context!!)

        val clazz = this::class.java
        // The layout id is read from the concrete subclass's @Layout annotation, so a subclass
        // without it fails here with IllegalArgumentException when the dialog is shown.
        if (!clazz.isAnnotationPresent(Layout::class.java))
            throw IllegalArgumentException("Please specify LayoutRes for dialog in @Layout annotation")
        val id = (clazz.getAnnotation(Layout::class.java)).value

        // The view is inflated with no parent because the dialog window supplies one, and the
        // delegate is handed the view before initUi runs.
        val view = activity!!.layoutInflater.inflate(id, null)
        getMvpDelegate().onViewCreated(view, savedInstanceState)
        builder.setView(view)

        initUi()

        return builder.create()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        getMvpDelegate().onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        getMvpDelegate().onDestroy()
    }

    override fun onPause() {
        super.onPause()
        getMvpDelegate().onPause()
    }

    override fun onResume() {
        super.onResume()
        getMvpDelegate().onResume()
    }

    override fun onStart() {
        super.onStart()
        getMvpDelegate().onStart()
    }

    override fun onStop() {
        super.onStop()
        getMvpDelegate().onStop()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        getMvpDelegate().onSaveInstanceState(outState)
    }

    /**
     * Returns the presenter the subclass exposes through getPresenter, and the delegate calls this
     * when it needs a new presenter.
     */
    override fun createPresenter(): P {
        return presenter
    }

    @Suppress("UNCHECKED_CAST")
    override fun getMvpView(): V {
        return this as V
    }

    /**
     * The delegate is created on the first lifecycle callback and reused afterwards. The two true
     * flags ask Mosby to keep the presenter across orientation changes and while the fragment sits
     * on the back stack.
     */
    private fun getMvpDelegate(): FragmentMvpDelegate<V, P> {
        if (mvpDelegate == null) {
            mvpDelegate = FragmentMvpDelegateImpl(this, this, true, true)
        }

        return mvpDelegate!!
    }

    protected abstract fun initUi()
}
