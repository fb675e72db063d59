/*
 * Maps a fragment to a view binding of the select-service layout built on its root view, which
 * must already exist.
 */
package com.privovik.commander.screens.booking_flow.services

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.privovik.commander.databinding.FragmentSelectServiceBinding

private class FragmentSelectServiceBinder : (Fragment) -> ViewBinding {
    override fun invoke(fragment: Fragment): ViewBinding {
        return FragmentSelectServiceBinding.bind(fragment.requireView())
    }
}
