/*
 * Wraps the Cicerone AppNavigator around an EffektFragment's child fragment manager. Each command
 * batch is posted to the main looper and dropped if fragment state is already saved by the time it
 * runs. Each transaction takes its custom animations from the incoming EffektFragment. When its
 * own stack is exhausted, back is forwarded as a Back command to an enclosing
 * FlowContainerFragment's navigator, and only without one does it fall back to the default
 * activity back.
 */
package com.privovik.common.presentation.navigation

import android.os.Handler
import android.os.Looper
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.privovik.common.presentation.R
import com.privovik.common.presentation.fragments.EffektFragment
import com.privovik.common.presentation.fragments.flow.FlowContainerFragment
import com.github.terrakok.cicerone.Back
import com.github.terrakok.cicerone.Command
import com.github.terrakok.cicerone.androidx.AppNavigator
import com.github.terrakok.cicerone.androidx.FragmentScreen

open class SquireAppNavigator(
    private val fragment: EffektFragment<*, *, *>,
    @IdRes fragmentContainerId: Int = R.id.container,
    val skipAnimationForFirstFragment:Boolean = true
) : AppNavigator(
    containerId = fragmentContainerId,
    activity = fragment.requireActivity(),
    fragmentManager = fragment.childFragmentManager
) {
    /**
     * Bound to the main looper, so batches sent from any thread are applied on the UI thread, in
     * posting order.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun applyCommands(commands: Array<out Command>) {
        // Commands are posted to the main thread and dropped once the fragment state is saved.
        mainHandler.post {
            // Checked when the posted block runs, not when it is posted. Committing a transaction
            // after state is saved throws, so such a batch is discarded rather than deferred.
            if (!fragmentManager.isStateSaved) {
                super.applyCommands(commands)
            }
        }
    }

    /**
     * Sets custom animation to fragments transaction setup process.
     * */
    override fun setupFragmentTransaction(
        screen: FragmentScreen,
        fragmentTransaction: FragmentTransaction,
        currentFragment: Fragment?,
        nextFragment: Fragment
    ) {
        super.setupFragmentTransaction(screen, fragmentTransaction, currentFragment, nextFragment)
        // With the default flag, the first fragment put into an empty container appears without
        // animation.
        if (skipAnimationForFirstFragment && currentFragment == null) return
        if (nextFragment !is EffektFragment<*,*,*>) return

        // A null animation leaves the transaction exactly as super configured it.
        val animation = nextFragment.transactionAnimation
        animation?.let {
            fragmentTransaction.setCustomAnimations(
                it.enter,
                it.exit,
                it.popEnter,
                it.popExit
            )
        }

    }

    /**
     * Handles a system back button event when the navigation stack is empty.
     */
    override fun activityBack() {
        (fragment.parentFragment as? FlowContainerFragment<*, *, *>)?.let { parentFlow ->
            parentFlow.navigator.applyCommands(arrayOf(Back()))
        } ?: super.activityBack()
    }

}
