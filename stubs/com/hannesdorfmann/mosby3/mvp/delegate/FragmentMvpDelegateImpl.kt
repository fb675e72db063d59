// Stand-in for Mosby 3 MVP's FragmentMvpDelegateImpl (com.hannesdorfmann.mosby3:mvp), on androidx Fragment:
// creates the presenter through the callback in onCreate (or in onViewCreated when onCreate is not forwarded),
// attaches the view in onViewCreated, detaches it in onDestroyView and destroys the presenter in onDestroy.
// Across a configuration change the presenter is kept (when asked) under an id saved in the fragment's state.
package com.hannesdorfmann.mosby3.mvp.delegate

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.hannesdorfmann.mosby3.mvp.MvpPresenter
import com.hannesdorfmann.mosby3.mvp.MvpView

class FragmentMvpDelegateImpl<V : MvpView, P : MvpPresenter<V>>(
    private val fragment: Fragment,
    private val delegateCallback: MvpDelegateCallback<V, P>,
    private val keepPresenterDuringScreenOrientationChange: Boolean,
    private val keepPresenterOnBackstack: Boolean
) : FragmentMvpDelegate<V, P> {

    private var presenter: P? = null
    private var presenterId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        createOrRestorePresenter(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        createOrRestorePresenter(savedInstanceState).attachView(delegateCallback.getMvpView())
    }

    override fun onDestroyView() {
        val current = presenter ?: return
        current.detachView()
        // Without keepPresenterOnBackstack a fragment whose view goes to the back stack loses its presenter
        // and gets a new one when the view comes back.
        if (!keepPresenterOnBackstack && !isChangingConfigurations()) {
            current.destroy()
            presenter = null
        }
    }

    override fun onDestroy() {
        val current = presenter ?: return
        presenter = null
        val id = presenterId
        if (keepPresenterDuringScreenOrientationChange && id != null && isChangingConfigurations())
            RetainedPresenters.keep(id, current)
        else
            current.destroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        if (keepPresenterDuringScreenOrientationChange) {
            val id = presenterId ?: RetainedPresenters.newId().also { presenterId = it }
            outState.putString(RetainedPresenters.KEY_PRESENTER_ID, id)
        }
    }

    override fun onAttach(activity: Activity) {
    }

    override fun onDetach() {
    }

    override fun onStart() {
    }

    override fun onStop() {
    }

    override fun onPause() {
    }

    override fun onResume() {
    }

    private fun createOrRestorePresenter(savedInstanceState: Bundle?): P {
        presenter?.let { return it }
        presenterId = presenterId ?: savedInstanceState?.getString(RetainedPresenters.KEY_PRESENTER_ID)
        val created = RetainedPresenters.take<P>(presenterId) ?: delegateCallback.createPresenter()
        delegateCallback.presenter = created
        presenter = created
        return created
    }

    private fun isChangingConfigurations(): Boolean = fragment.activity?.isChangingConfigurations == true
}
