/*
 * Fetches the barber subscription status off the main thread, records it in lastStatus and hands
 * it to the delegate on the main thread; reset() clears that state.
 */
package com.privovik.squirecommander.data.managers

import android.annotation.SuppressLint

import com.privovik.squirecommander.data.repository.UserRepository

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject
import javax.inject.Singleton

@Suppress("unused")
@Singleton
class SubscriptionManager
@Inject
constructor(private val userRepository: UserRepository) {

  var delegate: SubscriptionManagerDelegate? = null
  var lastStatus: SubscriptionStatus? = null
  // The non-blocking message is displayed only once until reset()
  var alreadyShown = false

  @SuppressLint("CheckResult")
  fun check() {
    // Failures go to the empty error handler, so lastStatus and alreadyShown keep their previous
    // values.
    userRepository.getBarberSubscription()
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(
        { status ->
          lastStatus = status
          // A blocking status reaches the delegate on every check, regardless of alreadyShown.
          if (status.blockAccess) {
            delegate?.display(status)
          } else if (status.showMessage && !alreadyShown) {
            // Set before display so later checks skip the message until reset() is called.
            alreadyShown = true
            delegate?.display(status)
          }
        },
        {
        }
      )
  }

  fun reset() {
    alreadyShown = false
    lastStatus = null
  }
}
