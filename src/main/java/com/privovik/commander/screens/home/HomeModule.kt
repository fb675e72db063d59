/*
 * Toothpick module for the home screen: binds the given HomeFragment instance and supplies
 * AuthState.Barber through AuthStateProvider, which reads AuthManager's current state when asked.
 */
package com.privovik.commander.screens.home

import com.privovik.commander.data.features.auth.AuthManager
import com.privovik.commander.data.features.auth.AuthState
import javax.inject.Inject
import javax.inject.Provider
import toothpick.config.Module

class HomeModule(fragment: HomeFragment) : Module() {

    init {
        bind(HomeFragment::class.java).toInstance(fragment)
        bind(AuthState.Barber::class.java).toProvider(AuthStateProvider::class.java)
    }

    class AuthStateProvider @Inject constructor(
        private val authManager: AuthManager,
    ) : Provider<AuthState.Barber> {
        override fun get(): AuthState.Barber {
            // Requires the current state to be AuthState.Barber; any other state makes this cast
            // throw ClassCastException.
            return authManager.state as AuthState.Barber
        }
    }
}
