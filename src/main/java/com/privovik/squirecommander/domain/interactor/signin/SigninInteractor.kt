/*
 * Declares sign-in: credential login returning the user, choosing the barber for the session, and
 * fetching a password-reset token from a username and password.
 */
package com.privovik.squirecommander.domain.interactor.signin

import com.privovik.squirecommander.data.entity.Barber
import com.privovik.squirecommander.data.entity.User

import io.reactivex.Single

interface SigninInteractor {
    fun login(username: String, password: String): Single<User>
    fun selectBarber(barber: Barber)
    fun getPasswordResetToken(username: String, password: String): Single<String>
}
