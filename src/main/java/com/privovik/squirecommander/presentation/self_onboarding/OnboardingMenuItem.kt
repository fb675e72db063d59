/*
 * Onboarding menu entry whose active flag can change after the entry is created.
 */
package com.privovik.squirecommander.presentation.self_onboarding

data class OnboardingMenuItem(
    val id: String,
    val icon: Int,
    val title: String,
    var active: Boolean,
)
