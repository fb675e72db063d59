// Stand-in for firebase-analytics-ktx's com.google.firebase.analytics.ktx.analytics (not served here):
// the served FirebaseAnalytics of the default Firebase app.
package com.google.firebase.analytics.ktx

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.ktx.app

val Firebase.analytics: FirebaseAnalytics
    get() = FirebaseAnalytics.getInstance(Firebase.app.applicationContext)
