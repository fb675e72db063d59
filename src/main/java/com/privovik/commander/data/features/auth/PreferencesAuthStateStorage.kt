/*
 * Persists the signed-in AuthState in SharedPreferences as a token, an integer role, the user
 * encoded as JSON with Moshi and, for barbers, a selected barber id. Every save wipes the stored
 * keys before writing, so keys from a previous state do not carry into the next one. restore reads
 * the keys back and rebuilds a Barber or Shop state only when they form a complete set, and
 * otherwise falls back to Unauthenticated.
 */
package com.privovik.commander.data.features.auth

import android.content.SharedPreferences

import com.privovik.commander.data.UserDto
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi

import java.io.IOException

import timber.log.Timber

class PreferencesAuthStateStorage(
    private val preferences: SharedPreferences, private val moshi: Moshi
) : AuthStateStorage {

    override fun save(state: AuthState) {
        when (state) {
            is AuthState.Unauthenticated -> {
                // Clearing alone is enough to log out, because restore then finds no token and
                // returns Unauthenticated.
                preferences.edit().clear().apply()
            }
            is AuthState.Barber -> {
                preferences.edit().clear().putString(ACCESS_TOKEN_KEY, state.authToken).putInt(
                    ROLE_KEY, BARBER
                ).putString(
                    USER_KEY, state.user.toJson()
                ).putString(SELECTED_BARBER_ID_KEY, state.selectedBarberId).apply()
            }
            is AuthState.Shop -> {
                // No selected barber id is written here, and the preceding clear removes any id
                // left from an earlier Barber state.
                preferences.edit().clear().putString(ACCESS_TOKEN_KEY, state.authToken).putInt(
                    ROLE_KEY, SHOP
                ).putString(
                    USER_KEY, state.user.toJson()
                ).apply()
            }
        }
    }

    override fun restore(): AuthState {
        val authToken = preferences.getString(ACCESS_TOKEN_KEY, null)
        // A missing role reads as 0 (UNAUTHORIZED), which matches neither branch below.
        val role = preferences.getInt(ROLE_KEY, UNAUTHORIZED)
        val user = readFromPreferences<UserDto>(USER_KEY)
        val selectedBarberId = preferences.getString(SELECTED_BARBER_ID_KEY, null)

        // For example, a stored token and role 2 with user JSON that fails to parse give
        // Unauthenticated, because readFromPreferences returns null for the user. selectedBarberId
        // may stay null for a barber.
        return when {
            authToken != null && user != null && role == BARBER -> AuthState.Barber(
                authToken = authToken, user = user, selectedBarberId = selectedBarberId
            )
            authToken != null && user != null && role == SHOP -> {
                AuthState.Shop(authToken = authToken, user = user)
            }
            else -> AuthState.Unauthenticated
        }
    }

    /**
     * An IOException or JsonDataException from stored JSON is logged and treated as an absent value.
     */
    private inline fun <reified T> readFromPreferences(key: String): T? = try {
        preferences.getString(key, null)?.let { moshi.adapter(T::class.java).fromJson(it) }
    } catch (e: IOException) {
        Timber.e(e, "Malformed json user data")
        null
    } catch (e: JsonDataException) {
        Timber.e(e, "Malformed json user data")
        null
    }

    private inline fun <reified T> T.toJson(): String = moshi.adapter(T::class.java).toJson(this)

    private inline fun <reified T> String.fromJson(): T? = moshi.adapter(T::class.java).fromJson(this)

    private companion object {
        private const val ACCESS_TOKEN_KEY = "ACCESS_TOKEN_KEY"
        private const val ROLE_KEY = "ROLE_KEY"
        private const val USER_KEY = "USER_KEY"
        private const val SELECTED_BARBER_ID_KEY = "SELECTED_BARBER_ID_KEY"

        private const val UNAUTHORIZED = 0
        private const val BARBER = 1
        private const val SHOP = 2
    }
}
