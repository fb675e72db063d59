/*
 * Sealed set of deep link outcomes; SetPassword carries the reset token.
 */
package com.privovik.commander.utils

sealed class DeepLinkResult {
    data class SetPassword(val token: String) : DeepLinkResult()
}
