/*
 * Presenter for the time-blocking screen: it loads the available dates and sends the chosen times
 * to block, reporting to a TimeBlockView. Both requests run on the IO scheduler and deliver on the
 * main thread. Each shows the loading indicator on subscribe, hides it in doFinally, and is added
 * to compositeDisposable so it can be disposed with the presenter. A 406 error turns into a
 * confirmation prompt instead of an error message.
 */
package com.privovik.squirecommander.presentation.time.presenter

import com.privovik.squirecommander.domain.entity.AvDateDomain
import com.privovik.squirecommander.domain.entity.AvTimeDomain
import com.privovik.squirecommander.domain.interactor.timeblock.TimeBlockInteractor
import com.privovik.squirecommander.network.error.RetrofitException
import com.privovik.squirecommander.presentation.base.BaseMvpPresenter
import com.privovik.squirecommander.presentation.time.view.TimeBlockView
import com.privovik.squirecommander.utils.addTo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Date
import javax.inject.Inject

class TimeBlockPresenter @Inject constructor(
        private val interactor: TimeBlockInteractor) :
        BaseMvpPresenter<TimeBlockView>() {

    /**
     * doFinally runs after success, error or dispose, so the loader is hidden even if the request
     * is cancelled.
     */
    fun loadTimes() {
        interactor.getBarberAvailableTimes()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { ifViewAttached { it.showLoading(true) } }
                .doFinally { ifViewAttached { it.showLoading(false) } }
                .subscribe(this::handleTimes, this::handleError)
                .addTo(compositeDisposable)
    }

    /**
     * forceSave goes to the interactor unchanged. On success the emitted value is ignored and only
     * success() is called.
     */
    fun blockTime(date: Date, times: List<AvTimeDomain>, forceSave: Boolean) {
        interactor.blockTime(date, times, forceSave)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { ifViewAttached { it.showLoading(true) } }
                .doFinally { ifViewAttached { it.showLoading(false) } }
                .subscribe({ ifViewAttached { it.success() } }, this::handleError)
                .addTo(compositeDisposable)
    }

    /**
     * blockingGet subscribes on the caller's thread and blocks it until the timezone arrives,
     * rethrowing any error.
     */
    fun getTimeZoneString() : String {
        return interactor.getTimezone().blockingGet()
    }

    private fun handleTimes(times: List<AvDateDomain>) {
        ifViewAttached { it.showDates(times) }
    }

    /**
     * Other errors, including a RetrofitException with no response, go to the base handler, which
     * supplies the message shown.
     */
    private fun handleError(throwable: Throwable) {
        // A 406 response asks the user to confirm saving anyway
        if (throwable is RetrofitException && throwable.response?.code() == 406) {
            ifViewAttached { it.askForConfirmation() }
        }
        else
            super.handleError(throwable) { message -> ifViewAttached { it.showError(message) } }
    }
}
