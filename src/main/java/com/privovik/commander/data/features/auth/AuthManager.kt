/*
 * Contract for holding the current auth state, changing it through login, password-reset login or
 * logout, and publishing changes as a flow.
 */
package com.privovik.commander.data.features.auth

import com.privovik.common.trymonad.Try
import kotlinx.coroutines.flow.Flow

interface AuthManager {

    val state: AuthState

    suspend fun login(
        email: String,
        password: String,
    ): Try<AuthState>

    suspend fun loginWithPasswordReset(passwordResetToken: String, password: String): Try<AuthState>

    fun logout()

    val authUpdates: Flow<AuthState>

    fun updateState(state: AuthState)
}
