/*
 * Sets or clears the user id that a backend attaches to its data.
 */
package com.privovik.common.analytics

interface IdentifiableService {

    fun identify(userId: String)

    fun resetUserId()
}
