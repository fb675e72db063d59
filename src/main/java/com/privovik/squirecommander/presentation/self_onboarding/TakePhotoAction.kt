/*
 * No-argument callback that starts the fragment's photo-taking flow through its
 * permission-checking entry point.
 */
package com.privovik.squirecommander.presentation.self_onboarding

internal class TakePhotoAction(
    private val fragment: SelfOnboardingFragment
) : Function0<Unit> {
    override fun invoke() = fragment.takeAPhotoWithPermissionCheck()
}
