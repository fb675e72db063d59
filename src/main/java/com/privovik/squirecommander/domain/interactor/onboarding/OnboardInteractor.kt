/*
 * Declares a single check that the saved session is still authorized.
 */
package com.privovik.squirecommander.domain.interactor.onboarding

import io.reactivex.Completable

interface OnboardInteractor {
  fun checkAuthorization(): Completable
}
