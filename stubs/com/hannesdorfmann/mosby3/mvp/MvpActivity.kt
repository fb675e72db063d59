// Stand-in for Mosby 3 MVP's MvpActivity (com.hannesdorfmann.mosby3:mvp), on androidx AppCompatActivity:
// creates the presenter through createPresenter() and attaches the view in onCreate, detaches it in onDestroy
// and destroys the presenter there, unless the activity is only being recreated for a configuration change.
package com.hannesdorfmann.mosby3.mvp

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.hannesdorfmann.mosby3.mvp.delegate.MvpDelegateCallback
import com.hannesdorfmann.mosby3.mvp.delegate.RetainedPresenters

abstract class MvpActivity<V : MvpView, P : MvpPresenter<V>> : AppCompatActivity(), MvpView, MvpDelegateCallback<V, P> {

    override lateinit var presenter: P

    private var presenterId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenterId = savedInstanceState?.getString(RetainedPresenters.KEY_PRESENTER_ID)
        presenter = RetainedPresenters.take(presenterId) ?: createPresenter()
        presenter.attachView(getMvpView())
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val id = presenterId ?: RetainedPresenters.newId().also { presenterId = it }
        outState.putString(RetainedPresenters.KEY_PRESENTER_ID, id)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
        val id = presenterId
        if (isChangingConfigurations && id != null)
            RetainedPresenters.keep(id, presenter)
        else
            presenter.destroy()
    }

    @Suppress("UNCHECKED_CAST")
    override fun getMvpView(): V = this as V
}
