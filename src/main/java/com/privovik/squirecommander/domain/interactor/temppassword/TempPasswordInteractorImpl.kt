/*
 * Sets a new password from a reset token and logs in, admitting only barber accounts. On success
 * the session is opened with the returned token and the user is saved. Callers receive only
 * completion or error.
 */
package com.privovik.squirecommander.domain.interactor.temppassword

import com.privovik.squirecommander.data.managers.AuthManager
import com.privovik.squirecommander.data.managers.SessionManager
import com.privovik.squirecommander.data.repository.UserRepository
import com.privovik.squirecommander.utils.SquireUnauthorized
import io.reactivex.Completable
import javax.inject.Inject

class TempPasswordInteractorImpl @Inject constructor(
    private val authManager: AuthManager,
    private val sessionManager: SessionManager,
    private val userRepository: UserRepository
) : TempPasswordInteractor {

    override fun setNewPasswordAndLogin(resetToken: String, newPassword: String): Completable {
        return authManager.verifyNewPasswordAndLogin(resetToken, newPassword)
                .map {
                    // Throwing here fails the Single, so doOnSuccess never runs and no session or
                    // user is stored for non-barbers.
                    if (!it.user.isBarber()) {
                        throw SquireUnauthorized()
                    } else {
                        it
                    }
                }
                .doOnSuccess {
                    sessionManager.openSessionWithToken(it.token)
                    userRepository.save(it.user)
                }
                .toCompletable()
    }
}
