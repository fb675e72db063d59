/*
 * Declares password recovery by email and password change, both as Completables with no result
 * value.
 */
package com.privovik.squirecommander.domain.interactor.restorepass

import io.reactivex.Completable

interface RestorePassInteractor {

    fun requestResetForEmail(email: String): Completable

    fun changePassword(oldPass: String, newPass: String): Completable

}
