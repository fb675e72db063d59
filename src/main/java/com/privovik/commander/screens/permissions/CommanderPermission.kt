/*
 * Lists the Android runtime permissions the app can ask for. Each constant pairs a raw permission
 * string with the title, descriptions and large icon a permission screen displays. Each constant
 * implements Permission, and the companion's from maps a raw permission string back to its
 * constant. In every constant, extendedDescription points at the same string resource as
 * description.
 */
package com.privovik.commander.screens.permissions

import com.privovik.commander.R
import com.privovik.features.permissions.Permission
import com.privovik.resources.Image
import com.privovik.resources.Text

enum class CommanderPermission(
    override val title: Text.ResText,
    override val description: Text.ResText,
    override val extendedDescription: Text.ResText,
    override val icon: Image.ResImage,
    override val androidPermission: String
) : Permission {
    CAMERA(
        title = Text.ResText(R.string.camera_permission_title),
        description = Text.ResText(R.string.camera_permission_description),
        extendedDescription = Text.ResText(R.string.camera_permission_description),
        icon = Image.ResImage(R.drawable.ic_camera_big),
        androidPermission = "android.permission.CAMERA"
    ),
    /**
     * FILES asks only for external storage read access, under the gallery icon.
     */
    FILES(
        title = Text.ResText(R.string.files_permission_title),
        description = Text.ResText(R.string.files_permission_description),
        extendedDescription = Text.ResText(R.string.files_permission_description),
        icon = Image.ResImage(R.drawable.ic_gallery_big),
        androidPermission = "android.permission.READ_EXTERNAL_STORAGE"
    ),
    /**
     * LOCATION maps to the fine location permission, not the coarse one.
     */
    LOCATION(
        title = Text.ResText(R.string.location_permission_title),
        description = Text.ResText(R.string.location_permission_description),
        extendedDescription = Text.ResText(R.string.location_permission_description),
        icon = Image.ResImage(R.drawable.ic_location_big),
        androidPermission = "android.permission.ACCESS_FINE_LOCATION"
    ),
    CONTACTS(
        title = Text.ResText(R.string.contacts_permission_title),
        description = Text.ResText(R.string.contacts_permission_description),
        extendedDescription = Text.ResText(R.string.contacts_permission_description),
        icon = Image.ResImage(R.drawable.ic_contacts_big),
        androidPermission = "android.permission.READ_CONTACTS"
    );

    companion object {

        /**
         * This scans all four constants for an exact string match, so a string that no constant
         * holds throws IllegalArgumentException instead of returning null. The declared return
         * type is Permission rather than CommanderPermission.
         */
        fun from(androidPermission: String): Permission = values().find { it.androidPermission == androidPermission }
            ?: throw IllegalArgumentException("Not supported permission: $androidPermission")
    }
}
