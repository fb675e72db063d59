// Stand-in for Mosby 3 MVP's MvpFragment (com.hannesdorfmann.mosby3:mvp), on androidx.fragment.app.Fragment:
// forwards its lifecycle to a FragmentMvpDelegateImpl that keeps the presenter across configuration changes
// and while the fragment sits on the back stack.
package com.hannesdorfmann.mosby3.mvp

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.hannesdorfmann.mosby3.mvp.delegate.FragmentMvpDelegate
import com.hannesdorfmann.mosby3.mvp.delegate.FragmentMvpDelegateImpl
import com.hannesdorfmann.mosby3.mvp.delegate.MvpDelegateCallback

abstract class MvpFragment<V : MvpView, P : MvpPresenter<V>> : Fragment(), MvpView, MvpDelegateCallback<V, P> {

    override lateinit var presenter: P

    private val mvpDelegate: FragmentMvpDelegate<V, P> by lazy { FragmentMvpDelegateImpl(this, this, true, true) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mvpDelegate.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mvpDelegate.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mvpDelegate.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mvpDelegate.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        super.onDestroy()
        mvpDelegate.onDestroy()
    }

    @Suppress("UNCHECKED_CAST")
    override fun getMvpView(): V = this as V
}
