/*
 * Every action runs an interactor call on the IO scheduler, delivers the result on the main
 * thread, and touches the view only while it is attached. Loading the card, saving, deleting and
 * paying out switch the view's loading indicator on and off around their call. The balance request
 * in load runs alongside without the indicator. Saving and deleting leave the screen through the
 * router when they succeed, while a payout keeps the screen open and shows the returned balance.
 * Every subscription goes into the base class's compositeDisposable, and every failure goes
 * through handleError.
 */
package com.privovik.squirecommander.presentation.payment.presenter

import com.privovik.squirecommander.domain.interactor.payments.PaymentProcessingInteractor
import com.privovik.squirecommander.presentation.base.BaseMvpPresenter
import com.privovik.squirecommander.presentation.payment.view.InstantPayoutView
import com.privovik.squirecommander.utils.addTo

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import ru.terrakok.cicerone.Router

/**
 * The debit card used for payouts: its payout settings, its removal, and a payout of the balance.
 */
class InstantPayoutPresenter @Inject constructor(
    private val router: Router,
    private val interactor: PaymentProcessingInteractor
) : BaseMvpPresenter<InstantPayoutView>() {

    /**
     * Starts the card and balance requests at the same time. They can finish in either order, and
     * a failure in one reaches handleError without cancelling the other.
     */
    fun load() {
        interactor.getBarberCard()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { ifViewAttached { it.showLoading(true) } }
            .doFinally { ifViewAttached { it.showLoading(false) } }
            .subscribe({ card -> ifViewAttached { it.success(card) } }, ::handleError)
            .addTo(compositeDisposable)
        interactor.getBalance()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ balance -> ifViewAttached { it.showBalance(balance) } }, ::handleError)
            .addTo(compositeDisposable)
    }

    fun save(instantPayout: Boolean, autoInstantPayout: Boolean) {
        // Both flags are sent together in one map, so the interactor receives the full pair on
        // every save, even when only one switch changed.
        interactor.updateBarberCard(hashMapOf("instantPayout" to instantPayout, "autoInstantPayout" to autoInstantPayout))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { ifViewAttached { it.showLoading(true) } }
            .doFinally { ifViewAttached { it.showLoading(false) } }
            .subscribe({ router.exit() }, ::handleError)
            .addTo(compositeDisposable)
    }

    fun deleteCard() {
        interactor.deleteBarberCard()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { ifViewAttached { it.showLoading(true) } }
            .doFinally { ifViewAttached { it.showLoading(false) } }
            .subscribe({ router.exit() }, ::handleError)
            .addTo(compositeDisposable)
    }

    /**
     * Sends [amount] in minor units to the debit card and shows the balance left.
     */
    fun initiatePayout(amount: Int) {
        interactor.initiatePayout(amount)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { ifViewAttached { it.showLoading(true) } }
            .doFinally { ifViewAttached { it.showLoading(false) } }
            .subscribe({ balance ->
                ifViewAttached {
                    // The balance shown is the one returned by the payout call itself, so no
                    // separate balance request is needed.
                    it.showBalance(balance)
                    it.showMessage("Your payout is on its way to your debit card.")
                }
            }, ::handleError)
            .addTo(compositeDisposable)
    }

    private fun handleError(error: Throwable) {
        // The base handleError is given a lambda that takes a message string, and that lambda
        // shows the message only while a view is attached.
        super.handleError(error) { msg -> ifViewAttached { it.showError(msg) } }
    }
}
