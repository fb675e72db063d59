package com.privovik.squirecommander.network.models

/**
 * The credentials sent to sign in, and to ask for a password reset token.
 */
data class LoginRequestBody(val username: String, val password: String)
