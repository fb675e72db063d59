/*
 * Toothpick module that makes injections of AppVersion in its scope receive an AndroidAppVersion.
 */
package com.privovik.commander.screens.home.profile.edit_flow.edit.di

import com.privovik.commander.screens.home.profile.edit_flow.edit.AndroidAppVersion
import com.privovik.commander.screens.home.profile.edit_flow.edit.AppVersion
import toothpick.config.Module

class EditProfileModule : Module() {

    init {
        bind(AppVersion::class.java).to(AndroidAppVersion::class.java)
    }
}
