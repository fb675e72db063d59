/*
 * Declares the contract for completing a password reset and signing in.
 */
package com.privovik.squirecommander.domain.interactor.temppassword

import io.reactivex.Completable

interface TempPasswordInteractor {
    fun setNewPasswordAndLogin(resetToken: String, newPassword: String): Completable
}
