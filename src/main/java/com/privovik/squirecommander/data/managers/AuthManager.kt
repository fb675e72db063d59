/*
 * Wraps the authentication endpoints of SquireApi as Rx streams and keeps the Intercom identity in
 * step with them. The two calls that end in a signed-in user, login and verifyNewPasswordAndLogin,
 * register that user with Intercom once the response arrives, and logout clears it. Tokens are
 * only handed back to callers and are not stored here.
 */
package com.privovik.squirecommander.data.managers

import com.privovik.squirecommander.network.api.SquireApi
import com.privovik.squirecommander.network.models.LoginRequestBody
import com.privovik.squirecommander.network.models.LoginResponse
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.identity.Registration
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject

class AuthManager @Inject constructor(
    private val api: SquireApi
) {

    fun login(username: String, password: String): Single<LoginResponse> {
        return api.login(LoginRequestBody(username, password))
            .doOnSuccess(this::registerIntercomUser)
    }

    fun restorePass(email: String): Completable {
        return api.restorePassword(hashMapOf("email" to email))
    }

    fun logout(): Completable {
        // Intercom is logged out as soon as this method runs, before the returned Completable is
        // subscribed and whatever the server answers.
        Intercom.client().logout()
        return api.logout()
    }

    fun getPasswordRestoreToken(username: String, password: String): Single<String> {
        return api.getPasswordResetToken(LoginRequestBody(username, password)).map { it["passwordResetToken"] }
    }

    fun verifyNewPasswordAndLogin(resetToken: String, newPassword: String): Single<LoginResponse> {
        return api.verifyPassword(hashMapOf("passwordResetToken" to resetToken, "password" to newPassword, "login" to true))
                .doOnSuccess(this::registerIntercomUser)
    }

    fun changePassword(oldPass: String, newPass: String): Single<String> {
        return api.changePassword(hashMapOf("oldPassword" to oldPass, "newPassword" to newPass)).map { it.token }
    }

    private fun registerIntercomUser(resp: LoginResponse) {
        // The response's username is passed to Intercom as the email.
        val registration = Registration().withEmail(resp.user.username)
        Intercom.client().registerIdentifiedUser(registration)
    }

}
