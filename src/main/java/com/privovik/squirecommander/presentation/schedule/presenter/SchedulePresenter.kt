/*
 * Drives the schedule screen: each public request method builds an RxJava chain that runs on the
 * io scheduler and reports back on the Android main thread. Results go to success, which shows the
 * schedule, and failures go to error, which hands them to handleError and then to showError. Reads
 * zip the schedule with the days-on and days-off lists through combineRequest, which attaches both
 * lists to the schedule object. Day-on and day-off writes first finish, then re-read all three
 * sources, so the view gets a combined schedule. Every subscription is added to
 * compositeDisposable, and every view call is wrapped in ifViewAttached.
 */
package com.privovik.squirecommander.presentation.schedule.presenter

import com.privovik.squirecommander.data.managers.PermissionsManager
import com.privovik.squirecommander.domain.entity.DayDomain
import com.privovik.squirecommander.domain.entity.ScheduleDomain
import com.privovik.squirecommander.domain.interactor.schedule.DaysInteractor
import com.privovik.squirecommander.domain.interactor.schedule.ScheduleInteractor
import com.privovik.squirecommander.presentation.base.BaseMvpPresenter
import com.privovik.squirecommander.presentation.schedule.view.ScheduleView
import com.privovik.squirecommander.utils.addTo
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function3
import io.reactivex.schedulers.Schedulers
import java.util.Date
import javax.inject.Inject
import ru.terrakok.cicerone.Router

class SchedulePresenter @Inject constructor(
    private val router: Router,
    private val interactor: ScheduleInteractor,
    private val daysInteractor: DaysInteractor,
    private val permissionsManager: PermissionsManager
) : BaseMvpPresenter<ScheduleView>() {

    /**
     * The safe call skips the view entirely when the manager returns null.
     */
    fun permissions() {
        permissionsManager.getSchedulePermissions()
            ?.let { permissions ->
                ifViewAttached { view -> view.setupPermissions(permissions) }
            }
    }

    /**
     * Single.zip emits only after all three sources succeed and errors as soon as any one fails,
     * so a single failing day list means no schedule reaches the view. Days come from getDaysOn
     * and getDaysOff here, not from the reload variants.
     */
    fun loadSchedule(initWithEmpty: Boolean) {
        val disposable = Single.zip(
            interactor.reloadSchedule(initWithEmpty),
            daysInteractor.getDaysOn(),
            daysInteractor.getDaysOff(),
            combineRequest
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { ifViewAttached { it.showLoading(true) } }
            .doFinally { ifViewAttached { it.showLoading(false) } }
            .subscribe(::success, ::error)

        disposable.addTo(compositeDisposable)
    }

    /**
     * No doOnSubscribe here, so the loading indicator is never switched on by this call but is
     * still switched off in doFinally. The day lists come from the reload variants, and
     * reloadSchedule is always called with false.
     */
    fun reloadSchedule() {
        val disposable = Single.zip(
            interactor.reloadSchedule(false),
            daysInteractor.reloadDaysOn(),
            daysInteractor.reloadDaysOff(),
            combineRequest
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { ifViewAttached { it.showLoading(false) } }
            .subscribe(::success, ::error)

        disposable.addTo(compositeDisposable)
    }

    /**
     * The emitted schedule goes straight to success without passing through combineRequest, so the
     * day lists shown are whatever the interactor put on it.
     */
    fun updateSchedule(schedule: ScheduleDomain) {
        val disposable = interactor.updateScheduleAndDays(schedule)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { ifViewAttached { it.showLoading(true) } }
            .doFinally { ifViewAttached { it.showLoading(false) } }
            .subscribe(::success, ::error)

        disposable.addTo(compositeDisposable)
    }

    fun createSchedule(date: Date) {
        val disposable = interactor.createSchedule(date)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { ifViewAttached { it.showLoading(true) } }
            .doFinally { ifViewAttached { it.showLoading(false) } }
            .subscribe(::success, ::error)

        disposable.addTo(compositeDisposable)
    }

    fun createDayOff(day: DayDomain) {
        val disposable = daysInteractor.createDayOff(day)
            .flatMap {
                Single.zip(
                    interactor.getSchedule(),
                    daysInteractor.getDaysOn(),
                    daysInteractor.getDaysOff(),
                    combineRequest
                )
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { ifViewAttached { it.showLoading(true) } }
            .doFinally { ifViewAttached { it.showLoading(false) } }
            .subscribe(::success, ::error)

        disposable.addTo(compositeDisposable)
    }

    fun deleteDayOff(dayId: String) {
        // deleteDayOff emits no value, so andThen chains the re-read. The zip is assembled
        // immediately, but it is subscribed only after the delete completes.
        val disposable = daysInteractor.deleteDayOff(dayId)
            .andThen(
                Single.zip(
                    interactor.getSchedule(),
                    daysInteractor.getDaysOn(),
                    daysInteractor.getDaysOff(),
                    combineRequest
                )
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { ifViewAttached { it.showLoading(true) } }
            .doFinally { ifViewAttached { it.showLoading(false) } }
            .subscribe(::success, ::error)

        disposable.addTo(compositeDisposable)
    }

    /**
     * Same write-then-re-read flow as createDayOff, applied to days on.
     */
    fun createDayOn(day: DayDomain) {
        val disposable = daysInteractor.createDayOn(day)
            .flatMap {
                Single.zip(
                    interactor.getSchedule(),
                    daysInteractor.getDaysOn(),
                    daysInteractor.getDaysOff(),
                    combineRequest
                )
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { ifViewAttached { it.showLoading(true) } }
            .doFinally { ifViewAttached { it.showLoading(false) } }
            .subscribe(::success, ::error)

        disposable.addTo(compositeDisposable)
    }

    fun deleteDayOn(dayId: String) {
        val disposable = daysInteractor.deleteDayOn(dayId)
            .andThen(
                Single.zip(
                    interactor.getSchedule(),
                    daysInteractor.getDaysOn(),
                    daysInteractor.getDaysOff(),
                    combineRequest
                )
            )

            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { ifViewAttached { it.showLoading(true) } }
            .doFinally { ifViewAttached { it.showLoading(false) } }
            .subscribe(::success, ::error)

        disposable.addTo(compositeDisposable)
    }


    private fun success(schedule: ScheduleDomain) {
        ifViewAttached { it.showSchedule(schedule) }
    }

    /**
     * handleError receives a callback that turns the failure into the message passed to showError.
     */
    private fun error(throwable: Throwable) {
        super.handleError(throwable) { message -> ifViewAttached { it.showError(message) } }
    }

    /**
     * Combine request:
     * - Schedule
     * - Days on
     * - Days off (whole days only)
     */
    private val combineRequest = Function3<ScheduleDomain, List<DayDomain>, List<DayDomain>, ScheduleDomain> { schedule, daysOn, daysOff ->
        schedule.daysOn = daysOn
        // Days with wholeDay false or null are dropped. For example, three days off where one is
        // partial and one has null wholeDay leave one entry. daysOn is stored unfiltered. The
        // incoming schedule object is mutated and returned, not copied.
        schedule.daysOff = daysOff.filter { day -> day.wholeDay == true }.toMutableList()
        schedule
    }
}
