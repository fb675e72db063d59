/*
 * Shows one permission prompt on top of PermissionsFragment, which supplies content, dispatch,
 * askedPermissions and the calls to bindUi. The continue button sends OnActionClicked to the
 * shared permission flow, and close dismisses the screen. When the state is DENIED, the screen
 * shows an alert icon and an open-settings button. For any other state, it shows the permission's
 * own icon and a continue button.
 */
package com.privovik.commander.screens.permissions

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.privovik.commander.R
import com.privovik.commander.databinding.FragmentPermissionsBinding
import com.privovik.common.utils.viewBinding
import com.privovik.features.permissions.Permission
import com.privovik.features.permissions.PermissionState
import com.privovik.features.permissions.Permissions
import com.privovik.features.permissions.PermissionsFragment

class CommanderPermissionsFragment : PermissionsFragment(R.layout.fragment_permissions) {

    /**
     * The binding is built from content through a non-null assertion, so touching binding before
     * the base class has set its content throws.
     */
    private val binding: FragmentPermissionsBinding by viewBinding { FragmentPermissionsBinding.bind(content!!) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.continueButton.setOnClickListener { dispatch(Permissions.Msg.OnActionClicked) }
        binding.closeButton.setOnClickListener { dismiss() }
    }

    /**
     * Icon and button text switch on the same DENIED check, so the alert icon always comes with
     * the open-settings label.
     */
    override fun bindUi(permission: Permission, permissionState: PermissionState) {
        with(binding) {
            descriptionView.text = getDescription(permission, permissionState)
            permissionIcon.setImageDrawable(
                if (permissionState == PermissionState.DENIED)
                    ContextCompat.getDrawable(requireContext(), R.drawable.ic_alert)
                else
                    permission.icon.resolve(requireContext())
            )
            continueButton.setText(
                if (permissionState == PermissionState.DENIED) R.string.open_settings else R.string.button_continue
            )
        }
    }

    companion object {

        /**
         * Sets askedPermissions on the new instance before it is shown, so the base class knows
         * which permissions to walk through.
         */
        fun newInstance(permissions: Set<Permission>) = CommanderPermissionsFragment().apply {
            askedPermissions = permissions
        }
    }
}
