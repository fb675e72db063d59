package com.privovik.commander.screens.charges.device_outline

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.privovik.commander.databinding.ViewDeviceOutlineBinding
import kotlin.properties.ReadOnlyProperty

/**
 * Puts the device outline behind the given container's children on first read, once per view of
 * the fragment, and returns the outline.
 */
fun deviceOutlineDelegate(
    fragment: Fragment,
    container: () -> View,
): ReadOnlyProperty<Any?, DeviceOutlineView> {
    var binding: ViewDeviceOutlineBinding? = null
    var boundTo: View? = null
    return ReadOnlyProperty { _, _ ->
        val parent = container() as ViewGroup
        if (binding == null || boundTo !== parent) {
            binding = ViewDeviceOutlineBinding.inflate(fragment.layoutInflater, parent, false)
                .also { parent.addView(it.root, 0) }
            boundTo = parent
        }
        binding!!.deviceOutline
    }
}
