/*
 * Implements the home operations on top of the auth, session and notification managers and the
 * user repository. Barber loading reads the user from cache and falls back to a network fetch that
 * is saved, then resolves the session's selected barber and copies that barber's shop settings
 * into application-wide fields. The barber id held by the session manager is the state shared by
 * loadBarber, switchBarber and logout.
 */
package com.privovik.squirecommander.domain.interactor.home

import com.privovik.squirecommander.app.SquireApplication
import com.privovik.squirecommander.data.Strategy
import com.privovik.squirecommander.data.entity.Barber
import com.privovik.squirecommander.data.managers.AuthManager
import com.privovik.squirecommander.data.managers.NotificationManager
import com.privovik.squirecommander.data.managers.SessionManager
import com.privovik.squirecommander.data.repository.UserRepository

import io.reactivex.Completable
import io.reactivex.Single

import javax.inject.Inject

import kotlin.Pair

class HomeInteractorImpl @Inject constructor(
  private val authManager: AuthManager,
  private val sessionManager: SessionManager,
  private val userRepository: UserRepository,
  private val notificationManager: NotificationManager
) : HomeInteractor {

  override fun logout(): Completable {
    // doFinally closes the session whether logout completes, fails or is disposed.
    return authManager.logout()
        .doFinally { sessionManager.closeSession() }
  }

  override fun loadBarber(): Single<Pair<Barber, List<Barber>>> {
    return userRepository.getCurrentUser(Strategy.Cache)
        .onErrorResumeNext {
          userRepository.getCurrentUser(Strategy.Network).doOnSuccess {
            userRepository.save(it)
          }
        }
        .map { user ->
          // Fall back to the first barber when none is selected yet
          if (sessionManager.currentBarberId == null) {
            sessionManager.setBarber(user.barbers[0]!!)
          }

          // first throws NoSuchElementException when the stored id matches no barber, and that
          // error fails the Single.
          val barber = user.barbers.first { it.id == sessionManager.currentBarberId }
          Pair<Barber, List<Barber>>(barber, user.barbers.toMutableList())
        }
        .doOnSuccess {
          SquireApplication.minInterval = it.first.shop?.minInterval
          // A null shop, a null currency or a blank string such as " " all yield "usd", while
          // minInterval is simply null when there is no shop.
          SquireApplication.shopCurrency = it.first.shop?.currency?.takeIf { currency ->
            currency.isNotBlank()
          } ?: "usd"
        }
  }

  override fun switchBarber(barberId: String): Completable {
    return Completable.create {
      // The token is read before closing so that the same token can be passed to the reopened
      // session, and only then is the new barber id stored.
      val token = sessionManager.token
      sessionManager.closeSession()
      sessionManager.openSessionWithToken(token)
      sessionManager.setBarber(barberId)
      it.onComplete()
    }
  }

  override fun updateToken() {
    notificationManager.updateToken()
  }

  override fun isQualifiedForSquireCard(): Single<Boolean> {
    return userRepository.isQualifiedForSquireCard()
  }
}
