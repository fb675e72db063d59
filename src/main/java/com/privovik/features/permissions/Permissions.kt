/*
 * Drives a permission-request screen as a state machine with effects. `init` starts with an empty
 * state and the `CheckPermissions` effect, which reports each requested permission's status back
 * as `CheckPermissionsResult`. If every permission is granted, the parent listener is told right
 * away. Otherwise the non-granted ones are queued and handled one at a time through
 * `currentPermission`. Action clicks request that permission, permission results advance the
 * queue, and the back button reports whatever has been granted so far.
 */
package com.privovik.features.permissions

import com.privovik.features.permissions.Permissions.Effects.CheckPermissions
import com.privovik.features.permissions.Permissions.Effects.NotifyParent
import com.privovik.features.permissions.Permissions.Effects.PermissionRequested
import com.privovik.features.permissions.Permissions.Msg.CheckPermissionsResult
import com.privovik.features.permissions.Permissions.Msg.OnActionClicked
import com.privovik.features.permissions.Permissions.Msg.OnBackClicked
import com.privovik.features.permissions.Permissions.Msg.OnStart
import com.privovik.features.permissions.Permissions.Msg.PermissionResult
import com.privovik.features.permissions.PermissionState.DENIED
import com.privovik.mvu.v2.Effekt
import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.noEffects
import com.privovik.mvu.v2.with

import javax.inject.Inject

object Permissions {

    /**
     * `requestedPermissions` fixes which permissions every check covers, `permissionsManager` both
     * reads their statuses and records requests, and `permissionsListener` receives every
     * `Output`.
     */
    class Deps @Inject constructor(
        val permissionsManager: PermissionsManager,
        val requestedPermissions: Set<Permission>,
        val permissionsListener: PermissionsListener
    )

    data class State(
        val permissionsGranted: Set<Permission>,
        val permissionsToRequest: Map<Permission, PermissionState>,
        val currentPermission: Permission?,
        val isPermissionRequested: Boolean
    )

    /**
     * The empty state holds no queue, so action clicks are ignored until the first
     * `CheckPermissionsResult` fills it.
     */
    fun init(): Upd<State, Msg, Deps> =
        with(
            State(
                permissionsGranted = emptySet(),
                permissionsToRequest = emptyMap(),
                currentPermission = null,
                isPermissionRequested = false,
            ), CheckPermissions
        )

    sealed class Msg {
        object OnStart : Msg()

        object OnActionClicked : Msg()

        object OnBackClicked : Msg()

        class PermissionResult(val permissionGranted: Boolean) : Msg()

        class CheckPermissionsResult(val permissionsStatuses: Map<Permission, PermissionState>) : Msg()
    }

    sealed class Output {
        data class PermissionsGranted(val permissions: Set<Permission>) : Output()

        object RequireAndroidSettings : Output()
    }

    object Effects {
        /**
         * `associateWith` yields one entry per requested permission, keyed by the permission, with
         * its state from the manager, and the map returns to `update` as a message.
         */
        object CheckPermissions : Effekt<Deps, Msg> by Effekt.single({ _, deps ->
            CheckPermissionsResult(permissionsStatuses = deps.requestedPermissions.associateWith {
                deps.permissionsManager.checkPermissionState(it)
            })
        })

        /**
         * Hands `output` to the listener. The listener is the only way results leave this feature.
         */
        data class NotifyParent(val output: Output) : Effekt<Deps, Msg> by Effekt.idle({ _, deps ->
            deps.permissionsListener.handle(output)
        })

        data class PermissionRequested(val permission: Permission) : Effekt<Deps, Msg> by Effekt.idle({ _, deps ->
            deps.permissionsManager.permissionRequested(permission)
        })
    }

    fun update(msg: Msg, state: State): Upd<State, Msg, Deps> = when (msg) {
        // Re-running the check rebuilds the queue from fresh statuses, so permissions granted
        // outside this flow drop out of it.
        OnStart -> with(state, CheckPermissions)
        is PermissionResult -> handlePermissionResult(msg, state)
        is OnActionClicked -> handleActionClicked(state)
        is CheckPermissionsResult -> handleCheckPermissionsResult(msg, state)
        // Reports only the permissions granted so far, which may be fewer than those requested.
        OnBackClicked -> state with NotifyParent(output = Output.PermissionsGranted(state.permissionsGranted))
    }

    private fun handleActionClicked(state: State): Upd<State, Msg, Deps> {
        // A permission already recorded as DENIED is not requested again. The parent is asked to
        // send the user to Android settings instead. With no current permission, the click is
        // ignored.
        val permission = state.currentPermission ?: return state with noEffects()
        return if (state.permissionsToRequest[permission] == DENIED) {
            state with NotifyParent(output = Output.RequireAndroidSettings)
        } else {
            state.copy(isPermissionRequested = true) with PermissionRequested(
                permission = permission
            )
        }
    }

    private fun handlePermissionResult(
        msg: PermissionResult,
        state: State
    ): Upd<State, Msg, Deps> {
        // The `!!` needs a non-null `currentPermission`. This holds when the result follows a
        // request made by `handleActionClicked`.
        val permissionsGranted =
            if (msg.permissionGranted) {
                state.permissionsGranted.toMutableSet()
                    .apply { this += state.currentPermission!! }
            } else {
                state.permissionsGranted
            }

        // The current permission is dropped whether granted or refused. The next one is the first
        // remaining key, or null once the queue is empty.
        val permissionsToRequest = state.permissionsToRequest.toMutableMap().also {
            it.remove(state.currentPermission!!)
        }

        return state.copy(
            permissionsGranted = permissionsGranted,
            permissionsToRequest = permissionsToRequest,
            currentPermission = permissionsToRequest.keys.firstOrNull(),
            isPermissionRequested = false
        ) with noEffects()
    }

    private fun handleCheckPermissionsResult(
        msg: CheckPermissionsResult,
        state: State
    ): Upd<State, Msg, Deps> {
        // For example, statuses {A: GRANTED, B: DENIED} give granted {A} and a queue {B: DENIED}.
        val permissionsGranted: Set<Permission> =
            msg.permissionsStatuses.filter { it.value == PermissionState.GRANTED }.keys
        val permissionsToRequest = msg.permissionsStatuses.filter { it.value != PermissionState.GRANTED }

        // When nothing is left to ask, the state is left unchanged and only the parent is
        // notified.
        return if (permissionsToRequest.isEmpty()) {
            state with NotifyParent(output = Output.PermissionsGranted(permissionsGranted))
        } else {
            state.copy(
                permissionsGranted = permissionsGranted,
                permissionsToRequest = permissionsToRequest,
                currentPermission = if (permissionsToRequest.containsKey(state.currentPermission)) state.currentPermission else permissionsToRequest.keys.first()
            ) with noEffects()
        }
    }

    interface PermissionsListener {
        fun handle(output: Output)
    }
}
