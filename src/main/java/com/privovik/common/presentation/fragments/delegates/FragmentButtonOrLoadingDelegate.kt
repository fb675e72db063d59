/*
 * Switches a fragment screen between a button, a loading widget and a success display, animating
 * each change with coroutines in the view lifecycle scope. Setting state picks a transition from
 * the old and new values, and each animated transition cancels the running job before launching
 * its own, so only one animation runs at a time. onDestroyView cancels that job.
 */
package com.privovik.common.presentation.fragments.delegates

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.privovik.squireui.indicators.SquireLoadingWithSuccessWidget
import com.privovik.squireui.utils.awaitEnd
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

class FragmentButtonOrLoadingDelegate(
    fragment: Fragment,
    rootProvider: () -> View,
    private val loadingViewProvider: () -> SquireLoadingWithSuccessWidget,
    private val buttonViewProvider: () -> View
) : FragmentDelegate<FragmentButtonOrLoadingDelegate>(fragment, rootProvider) {

    /**
     * Holds the latest animation so a new transition or view destruction can cancel it; it is null
     * before the first transition and after onDestroyView.
     */
    private var animJob: Job? = null

    var state: State = State.ShowButton
        get() = field
        set(value) {
            // Assigning the same state again does nothing, so a running animation is not
            // restarted.
            if (field == value) return

            when(field) {
                State.ShowButton -> {
                    when(value) {
                        State.ShowButton -> {}
                        State.ShowLoading -> animateButtonToLoading()
                        // Success can only follow loading; the state is left unchanged
                        State.ShowSuccess -> return
                    }
                }
                State.ShowLoading -> {
                    when(value) {
                        State.ShowButton -> animateLoadingOrSuccessToButton()
                        State.ShowLoading -> {}
                        State.ShowSuccess -> animateLoadingToSuccess()
                    }
                }
                State.ShowSuccess -> {
                    when(value) {
                        State.ShowButton -> animateLoadingOrSuccessToButton()
                        // Loading and success both live in the loading widget, so only its
                        // showLoading is called and no visibility animation runs.
                        State.ShowLoading -> loadingViewProvider().showLoading()
                        State.ShowSuccess -> {}
                    }
                }
            }
            // This is reached only for accepted transitions; ShowButton to ShowSuccess returns
            // early and keeps ShowButton.
            field = value
        }

    override fun onDestroyView() {
        animJob?.cancel()
        animJob = null
    }

    private fun animateButtonToLoading() {
        loadingViewProvider().showLoading()

        animJob?.cancel()
        animJob = fragment.viewLifecycleOwner.lifecycleScope.launch {
            // Both views fade at the same time, and the job ends only after both animations
            // finish.
            awaitAll(
                async { buttonViewProvider().animateVisibilityChange(isVisible = false) },
                async { loadingViewProvider().animateVisibilityChange(isVisible = true) }
            )
        }
    }

    private fun animateLoadingToSuccess() {
        // The widget is put into loading mode first, then its success animation runs with the
        // launched coroutine passed as its scope.
        loadingViewProvider().showLoading()

        animJob?.cancel()
        animJob = fragment.viewLifecycleOwner.lifecycleScope.launch {
            loadingViewProvider().animateLoadingToSuccess(this)
        }
    }

    private fun animateLoadingOrSuccessToButton() {
        animJob?.cancel()
        animJob = fragment.viewLifecycleOwner.lifecycleScope.launch {
            awaitAll(
                async { buttonViewProvider().animateVisibilityChange(isVisible = true) },
                async { loadingViewProvider().animateVisibilityChange(isVisible = false) }
            )
        }
    }

    private suspend fun View.animateVisibilityChange(isVisible: Boolean) {
        // The view is made visible before fading so that a GONE view can fade in. When fading out,
        // alpha goes to 0 over 300 ms, and only then is the view set GONE.
        visibility = View.VISIBLE
        animate()
            .alpha( if(isVisible) 1.0f else 0.0f)
            .setDuration(animDuration)
            .run {
                start()
                awaitEnd()
            }
        visibility = if(isVisible) View.VISIBLE else View.GONE
    }

    enum class State {
        ShowLoading,
        ShowSuccess,
        ShowButton
    }

    companion object {
        private const val animDuration = 300L
        const val successIconShowingDuration = 1000L
    }
}
