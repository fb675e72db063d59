/*
 * The contract AndroidPermissionsManager implements: query a permission's state and record that it
 * was requested.
 */
package com.privovik.features.permissions

interface PermissionsManager {
    fun checkPermissionState(permission: Permission): PermissionState
    fun permissionRequested(permission: Permission)
}
