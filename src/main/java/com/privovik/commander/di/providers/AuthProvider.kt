package com.privovik.commander.di.providers

import android.app.Application
import android.content.Context
import com.privovik.commander.data.features.auth.AuthApi
import com.privovik.commander.data.features.auth.AuthManager
import com.privovik.commander.data.features.auth.AuthManagerImpl
import com.privovik.commander.data.features.auth.AuthStateStorage
import com.privovik.commander.data.features.auth.PreferencesAuthStateStorage
import com.squareup.moshi.Moshi

/**
 * Builds the auth state storage and the auth manager that the app module shares.
 */
object AuthProvider {

    /**
     * Its own preferences file, because the storage clears the whole file on every save.
     */
    fun stateStorage(application: Application, moshi: Moshi): AuthStateStorage =
        PreferencesAuthStateStorage(
            application.getSharedPreferences("com.privovik.auth_state", Context.MODE_PRIVATE),
            moshi
        )

    fun manager(authApi: AuthApi, storage: AuthStateStorage): AuthManager =
        AuthManagerImpl(authApi, storage)
}
