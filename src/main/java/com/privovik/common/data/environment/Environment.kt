/*
 * Pairs an environment name with its server base URL, and is Serializable.
 */
package com.privovik.common.data.environment

import java.io.Serializable

data class Environment(
    val name: String,
    val serverUrl: String
) : Serializable
