/*
 * Implements sign-in through the auth manager, then records the token in the session manager and
 * the user in the user repository; barber selection and reset tokens are direct delegations.
 */
package com.privovik.squirecommander.domain.interactor.signin

import com.privovik.squirecommander.data.entity.Barber
import com.privovik.squirecommander.data.entity.User
import com.privovik.squirecommander.data.managers.AuthManager
import com.privovik.squirecommander.data.managers.SessionManager
import com.privovik.squirecommander.data.repository.UserRepository
import com.privovik.squirecommander.utils.SquireUnauthorized

import io.reactivex.Single

import javax.inject.Inject

class SigninInteractorImpl @Inject constructor(
    private val authManager: AuthManager,
    private val sessionManager: SessionManager,
    private val userRepository: UserRepository
) : SigninInteractor {


    /**
     * If isBarber() is false, map throws SquireUnauthorized, so the Single errors and doOnSuccess
     * never runs: no session is opened and nothing is saved.
     */
    override fun login(username: String, password: String): Single<User> = authManager.login(username, password)
        .map { if (!it.user.isBarber()) throw SquireUnauthorized() else it }.doOnSuccess { response ->
            sessionManager.openSessionWithToken(response.token)
            // The token is stored before the user is saved, and both happen before the caller
            // receives the User from the final map.
            userRepository.save(response.user)
        }.map { it.user }

    override fun selectBarber(barber: Barber) {
        sessionManager.setBarber(barber)
    }

    override fun getPasswordResetToken(username: String, password: String): Single<String> =
        authManager.getPasswordRestoreToken(username, password)
}
