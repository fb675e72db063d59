/*
 * Passes the user id to Firebase Crashlytics for crash reports.
 */
package com.privovik.common.analytics.implementations

import com.privovik.common.analytics.IdentifiableService
import com.google.firebase.crashlytics.FirebaseCrashlytics

import javax.inject.Inject

class CrashlyticsIdentifier @Inject constructor() : IdentifiableService {
    override fun identify(userId: String) {
        FirebaseCrashlytics.getInstance().setUserId(userId)
    }

    /**
     * Reset goes through the same setUserId call with an empty string rather than a separate reset
     * call.
     */
    override fun resetUserId() {
        FirebaseCrashlytics.getInstance().setUserId("")
    }
}
