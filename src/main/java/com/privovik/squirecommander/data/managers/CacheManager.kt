/*
 * Decides per bucket whether data should come from the network or the cache, using the time of the
 * last network choice stored in SharedPreferences under the bucket's name. Choosing Network
 * records the current time, so calls within 60 seconds after it get Cache.
 */
package com.privovik.squirecommander.data.managers

import android.content.SharedPreferences
import com.privovik.squirecommander.app.OldCommander
import com.privovik.squirecommander.data.Strategy
import javax.inject.Inject

class CacheManager @Inject constructor(@OldCommander private val prefs: SharedPreferences) {

    private val cacheLifetime = 60000L
    private var bucket = "any"

    fun setBucket(bucket: String) {
        this.bucket = bucket
    }

    fun getStrategy(forceNetwork: Boolean = false, customBucket: String = bucket): Strategy {
        val current = System.currentTimeMillis()
        return if (forceNetwork) {
            prefs.edit().putLong(customBucket, current).apply()
            Strategy.Network
        } else {
            // A bucket never stamped reads as 0, so its first call returns Network.
            if (current - prefs.getLong(customBucket, 0) > cacheLifetime) {
                prefs.edit().putLong(customBucket, current).apply()
                Strategy.Network
            } else {
                Strategy.Cache
            }
        }
    }

    fun invalidate() {
        prefs.edit().remove(bucket).apply()
    }

}
