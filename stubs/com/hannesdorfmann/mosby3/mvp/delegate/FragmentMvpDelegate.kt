// Stand-in for Mosby 3 MVP's FragmentMvpDelegate (com.hannesdorfmann.mosby3:mvp), on androidx: the fragment
// lifecycle calls a fragment forwards to its MVP delegate.
package com.hannesdorfmann.mosby3.mvp.delegate

import android.app.Activity
import android.os.Bundle
import android.view.View
import com.hannesdorfmann.mosby3.mvp.MvpPresenter
import com.hannesdorfmann.mosby3.mvp.MvpView

interface FragmentMvpDelegate<V : MvpView, P : MvpPresenter<V>> {

    fun onCreate(savedInstanceState: Bundle?)

    fun onViewCreated(view: View, savedInstanceState: Bundle?)

    fun onDestroyView()

    fun onDestroy()

    fun onSaveInstanceState(outState: Bundle)

    fun onAttach(activity: Activity)

    fun onDetach()

    fun onStart()

    fun onStop()

    fun onPause()

    fun onResume()
}
