/*
 * A bottom-sheet base that shows one permission at a time from view-model state, while subclasses
 * lay it out through bindUi. render binds the first permission directly. For a later permission it
 * hides the sheet, rebinds once hidden, then expands it again. It hides the sheet when nothing is
 * left to request and launches the system request when the state asks for it. Results come back as
 * PermissionResult messages through a launcher registered in onViewCreated, and onStart sends
 * OnStart.
 */
package com.privovik.features.permissions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.LayoutRes
import androidx.lifecycle.ViewModelProvider
import com.privovik.common.presentation.fragments.bottom_sheet.BottomSheetDialogFragment
import com.privovik.common.presentation.fragments.bottom_sheet.material.MaterialBottomSheetBehavior
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.common.utils.fragmentArgument
import com.privovik.features.permissions.di.PermissionsModule
import toothpick.config.Module

abstract class PermissionsFragment(@LayoutRes layoutRes: Int) :
    BottomSheetDialogFragment<Permissions.State, Permissions.Msg, Permissions.Deps>(layoutRes) {

    /**
     * The permission currently bound, compared against state to detect a change. It is cleared in
     * onDestroyView so a recreated view binds from scratch.
     */
    private var currentPermission: Permission? = null
    private var permissionResultLauncher: ActivityResultLauncher<String>? = null
    protected var askedPermissions by fragmentArgument<Set<Permission>>()
    override val viewModel: PermissionsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, ViewModelFactory(scope, this)).get(PermissionsViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The entry transition waits until render has bound the first permission.
        postponeEnterTransition()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun render(state: Permissions.State) {

        if (currentPermission == null && state.currentPermission != null) {
            currentPermission = state.currentPermission
            val permission = state.currentPermission!!
            // This assumes permissionsToRequest holds the current permission; otherwise !! throws.
            val permissionState = state.permissionsToRequest[permission]!!
            bindUi(permission, permissionState)
            startPostponedEnterTransition()
            return
        } else if (currentPermission != state.currentPermission
            && state.currentPermission != null
        ) {
            currentPermission = state.currentPermission
            // The default collapsing callback is off while the sheet is hidden on purpose, so this
            // hide skips the default collapse handling. It is turned back on after rebinding.
            isDefaultCollapsingCallbackEnabled = false

            // hide the sheet, rebind it once hidden, then expand it again
            behavior?.state = 5
            behavior?.addBottomSheetCallback(object : MaterialBottomSheetBehavior.BottomSheetCallback() {

                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // 5: hidden, 3: expanded
                    if (newState == 5) {
                        // This uses the state captured by this render call, not any later one.
                        val permission = state.currentPermission!!
                        val permissionState = state.permissionsToRequest[permission]!!
                        bindUi(permission, permissionState)
                        behavior?.state = 3
                        // The callback removes itself, so later hides do not rebind again.
                        behavior?.removeBottomSheetCallback(this)
                        isDefaultCollapsingCallbackEnabled = true
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                }
            })
        }
        if (state.permissionsToRequest.isEmpty()) {
            behavior?.state = 5
        }
        // currentPermission must be non-null here, or !! throws.
        if (state.isPermissionRequested) {
            permissionResultLauncher?.launch(currentPermission!!.androidPermission)
        }
    }

    /**
     * Collapsing the sheet is reported to the view model as a back click.
     */
    override fun onDialogCollapsed() {
        dispatch(Permissions.Msg.OnBackClicked)
    }

    protected abstract fun bindUi(permission: Permission, permissionState: PermissionState)

    /**
     * Picks the text by state; for example, CAN_BE_ASKED_WITH_RATIONALE gives extendedDescription
     * and GRANTED gives null.
     */
    protected fun getDescription(
        permission: Permission,
        permissionState: PermissionState
    ): String? {
        return when (permissionState) {
            PermissionState.DENIED -> permission.deniedDescription.resolveAsString(requireContext())
            PermissionState.CAN_BE_ASKED_WITH_RATIONALE -> permission.extendedDescription.resolveAsString(
                requireContext()
            )
            PermissionState.CAN_BE_ASKED -> permission.description.resolveAsString(requireContext())
            PermissionState.GRANTED -> null
        }
    }

    override fun getModules(): Array<Module> {
        // Adds a module built from the argument set, so injected dependencies know which
        // permissions to ask for.
        return super.getModules() + PermissionsModule(askedPermissions)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        permissionResultLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) {
            dispatch(Permissions.Msg.PermissionResult(it))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        permissionResultLauncher = null
        currentPermission = null
    }

    override fun onStart() {
        super.onStart()
        dispatch(Permissions.Msg.OnStart)
    }
}
