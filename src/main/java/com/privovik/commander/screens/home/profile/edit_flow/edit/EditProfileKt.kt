/*
 * Declares a shared tag constant; JvmName fixes the generated Java class name.
 */
@file:JvmName("EditProfileKt")

package com.privovik.commander.screens.home.profile.edit_flow.edit

const val SAVE_PROFILE_PHOTO_TAG = "SaveProfilePhoto"
