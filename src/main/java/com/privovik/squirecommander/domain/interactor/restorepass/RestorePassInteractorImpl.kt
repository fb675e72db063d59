/*
 * Passes password requests to AuthManager. Changing the password also opens a session with the
 * token that AuthManager returns.
 */
package com.privovik.squirecommander.domain.interactor.restorepass

import com.privovik.squirecommander.data.managers.AuthManager
import com.privovik.squirecommander.data.managers.SessionManager

import io.reactivex.Completable

import javax.inject.Inject

class RestorePassInteractorImpl @Inject constructor(
    private val authManager: AuthManager,
    private val sessionManager: SessionManager
) : RestorePassInteractor {

    override fun requestResetForEmail(email: String): Completable {
        return authManager.restorePass(email)
    }

    /**
     * doOnSuccess runs before toCompletable discards the token, so the session is opened before
     * the caller sees completion. On error, openSessionWithToken is never called.
     */
    override fun changePassword(oldPass: String, newPass: String): Completable {
        return authManager.changePassword(oldPass, newPass)
            .doOnSuccess { sessionManager.openSessionWithToken(it) }.toCompletable()
    }

}
