/*
 * Confirms that a session is open and that the current user can still be fetched from the network,
 * completing only when both succeed.
 */
package com.privovik.squirecommander.domain.interactor.onboarding

import com.privovik.squirecommander.data.Strategy
import com.privovik.squirecommander.data.managers.SessionManager
import com.privovik.squirecommander.data.repository.UserRepository
import com.privovik.squirecommander.utils.SquireNoTokenError

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import javax.inject.Inject

class OnboardInteractorImpl @Inject constructor(
    private val sessionManager: SessionManager,
    private val userRepository: UserRepository
) : OnboardInteractor {

    override fun checkAuthorization(): Completable {
        return Single.create<String> {
            if (sessionManager.isSessionOpened()) {
                it.onSuccess(sessionManager.token)
            } else {
                it.onError(SquireNoTokenError())
            }
        }
            .delay(1, TimeUnit.SECONDS, Schedulers.io(), true)
            .flatMap { token ->
                userRepository.getCurrentUser(Strategy.Network).doOnSuccess {
                    userRepository.save(it)
                }
            }
            .toCompletable()
    }
}
