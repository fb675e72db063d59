/*
 * Lets a fragment host child fragments in its own views. Subclasses map each child class to a
 * container; the children are attached once the view exists and detached when the view is
 * destroyed. Detaching keeps child instances in childFragmentManager, so a later view can reattach
 * them instead of building new ones.
 */
package com.privovik.common.presentation.fragments

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper

abstract class EffektCompositeFragment<State, Msg, D> : EffektFragment<State, Msg, D> {

    constructor() : super()
    @Suppress("UNUSED")
    constructor(@androidx.annotation.LayoutRes layoutRes: Int) : super(layoutRes)

    /**
     * Keys are child classes and values are their containers. Each container's id is used both to
     * look up and to place the child.
     */
    open fun getNestedFragments(): Map<Class<out EffektFragment<*, *, *>>, ViewGroup> {
        return emptyMap()
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        attachNestedFragments()
    }

    private fun attachNestedFragments() {
        val nestedFragments = getNestedFragments()

        if (nestedFragments.isEmpty()) { // Nothing to do
            return
        }

        val transaction = childFragmentManager.beginTransaction()

        nestedFragments.forEach { (fragmentClass, containerView) ->
            val fragment = childFragmentManager.findFragmentById(containerView.id)

            if (fragment == null) {
                // A new child is created from its class and receives this fragment's arguments.
                transaction.replace(
                    containerView.id,
                    fragmentClass,
                    arguments
                )
            } else {
                transaction.attach(fragment)
            }
        }

        // Runs synchronously, so the children are in place before onViewCreated returns.
        transaction.commitNow()
    }

    @CallSuper
    override fun onDestroyView() {
        super.onDestroyView()

        // If nested fragments aren't set, return early
        val nestedFragments = getNestedFragments()

        if (nestedFragments.isEmpty()) { // Nothing to do
            return
        }

        val transaction = childFragmentManager.beginTransaction()

        nestedFragments.forEach { (_, containerView) ->
            val fragment = childFragmentManager.findFragmentById(containerView.id)

            if (fragment != null) {
                transaction.detach(fragment)
            }
        }

        transaction.commitNowAllowingStateLoss()
    }

}
