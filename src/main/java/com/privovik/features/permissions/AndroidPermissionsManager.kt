/*
 * Works out a permission's state from the platform grant check, a stored flag saying whether it
 * was ever requested, and the rationale hint. permissionRequested must run whenever a request is
 * launched, so that later checks can tell a first ask from a refusal.
 */
package com.privovik.features.permissions

import android.app.Activity
import android.content.SharedPreferences
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.privovik.features.permissions.PermissionState.CAN_BE_ASKED
import com.privovik.features.permissions.PermissionState.CAN_BE_ASKED_WITH_RATIONALE
import com.privovik.features.permissions.PermissionState.DENIED
import com.privovik.features.permissions.PermissionState.GRANTED
import javax.inject.Inject

class AndroidPermissionsManager @Inject constructor(
    private val activity: Activity,
    private val sp: SharedPreferences
) : PermissionsManager {

    /**
     * The flag is keyed by the Android permission string, so permissions that share that string
     * also share the flag.
     */
    override fun permissionRequested(permission: Permission) =
        sp.edit().putBoolean(permission.androidPermission, true).apply()

    override fun checkPermissionState(permission: Permission): PermissionState {
        val accessState = ContextCompat.checkSelfPermission(
            activity,
            permission.androidPermission
        )
        val wasRequested = sp.getBoolean(permission.androidPermission, false)
        val canBeGranted = ActivityCompat.shouldShowRequestPermissionRationale(
            activity,
            permission.androidPermission
        )
        // A granted permission wins first. Flag false with no rationale gives CAN_BE_ASKED, flag
        // true with no rationale gives DENIED, and flag false with rationale also falls through to
        // DENIED.
        return when {
            accessState == PackageManager.PERMISSION_GRANTED -> GRANTED
            !wasRequested && !canBeGranted -> CAN_BE_ASKED
            wasRequested && canBeGranted -> CAN_BE_ASKED_WITH_RATIONALE
            else -> DENIED
        }
    }

}
