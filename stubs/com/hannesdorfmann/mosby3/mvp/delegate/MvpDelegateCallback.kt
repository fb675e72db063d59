// Stand-in for Mosby 3 MVP's MvpDelegateCallback (com.hannesdorfmann.mosby3:mvp), on androidx: what a delegate
// asks of its view: a new presenter, the presenter it holds, and the view to attach.
package com.hannesdorfmann.mosby3.mvp.delegate

import com.hannesdorfmann.mosby3.mvp.MvpPresenter
import com.hannesdorfmann.mosby3.mvp.MvpView

interface MvpDelegateCallback<V : MvpView, P : MvpPresenter<V>> {

    fun createPresenter(): P

    var presenter: P

    fun getMvpView(): V
}
