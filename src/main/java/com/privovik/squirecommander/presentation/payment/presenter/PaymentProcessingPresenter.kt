/*
 * Runs the payment processing screen: it loads or refreshes the bank account and the debit card
 * through two independent RxJava streams, each run on the io scheduler, observed on the main
 * thread and added to compositeDisposable. Only the account stream toggles the loading indicator.
 * The last account received is kept so goBankAccount can put its id into the route it opens. Some
 * errors become empty account or card states instead of error messages. The remaining methods only
 * pass screen keys to the Cicerone router.
 */
package com.privovik.squirecommander.presentation.payment.presenter

import com.privovik.squirecommander.data.entity.BankAccount
import com.privovik.squirecommander.data.entity.DebitCard
import com.privovik.squirecommander.data.managers.PermissionsManager
import com.privovik.squirecommander.domain.interactor.payments.PaymentProcessingInteractor
import com.privovik.squirecommander.network.error.RetrofitException
import com.privovik.squirecommander.presentation.base.BaseMvpPresenter
import com.privovik.squirecommander.presentation.payment.view.BankAccountFragment
import com.privovik.squirecommander.presentation.payment.view.PaymentProcessingView
import com.privovik.squirecommander.utils.addTo

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.NoSuchElementException

import javax.inject.Inject

import ru.terrakok.cicerone.Router

class PaymentProcessingPresenter @Inject constructor(
    private val router: Router,
    private val interactor: PaymentProcessingInteractor,
    private val permissionsManager: PermissionsManager
) :
    BaseMvpPresenter<PaymentProcessingView>(){
    /**
     * Stays null until handleBankAccount first runs, so goBankAccount has no id before an account
     * arrives.
     */
    private var bankAccount: BankAccount? = null

    /**
     * If getAllPermissions returns null, nothing reaches the view.
     */
    fun permissions() {
        permissionsManager.getAllPermissions()?.let { permissions ->
            ifViewAttached {
                it.setupPermissions(permissions)
            }
        }
    }

    fun load() {
        interactor.getBankAccount()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                // The loading indicator covers the account request only, not the card request
                // started below.
                ifViewAttached { it.showLoading(true) }
            }
            .doFinally {
                // doFinally runs after success, error or disposal, so the indicator is hidden on
                // every path.
                ifViewAttached { it.showLoading(false) }
            }
            .subscribe(::handleBankAccount) { handleError(it) }
            .addTo(compositeDisposable)
        // Runs alongside the account request without waiting for it, and its errors go to the
        // card-specific handler.
        interactor.getBarberCard()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::handleCard, ::handleErrorCard)
            .addTo(compositeDisposable)
    }

    /**
     * Same wiring as load, but through the interactor's refresh calls, so the two stay symmetric
     * when either changes.
     */
    fun refresh() {
        interactor.refreshBankAccountAndPayout()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                ifViewAttached { it.showLoading(true) }
            }
            .doFinally {
                ifViewAttached { it.showLoading(false) }
            }
            .subscribe(::handleBankAccount) { handleError(it) }
            .addTo(compositeDisposable)
        interactor.refreshBarberCard()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::handleCard, ::handleErrorCard)
            .addTo(compositeDisposable)
    }

    fun goBankAccount(mode: BankAccountFragment.Companion.Mode) {
        // Falls back to an empty id when no account has been loaded yet.
        val id = bankAccount?.id ?: ""
        // Each mode picks a toolbar title and a web address. Only EDIT and CHANGE_NUMBER embed the
        // account id.
        val pair = when (mode) {
            BankAccountFragment.Companion.Mode.EDIT -> Pair(
                "Edit bank account",
                "https://app.barbershop.example/barber/settings/bank-account/$id/edit?containerApp=true"
            )
            BankAccountFragment.Companion.Mode.CHANGE_NUMBER -> Pair(
                "Change account number",
                "https://app.barbershop.example/barber/settings/bank-account/$id/edit/external?containerApp=true"
            )
            BankAccountFragment.Companion.Mode.DEFAULT -> Pair(
                "Add bank account",
                "https://app.barbershop.example/barber/settings/bank-account/add?containerApp=true"
            )
        }
        // The title and address travel together as the screen data for the "bank account" key.
        router.navigateTo("bank account", pair)
    }

    fun goCustomCharge(){
        router.navigateTo("custom charge")
    }

    fun goInstantPayout(){
        router.navigateTo("INSTANT_PAYOUT")
    }

    fun goCreateCard(){
        router.navigateTo("CREATE_CARD")
    }

    /**
     * Stores the account before showing it, so a later goBankAccount call uses this id.
     */
    private fun handleBankAccount(account: BankAccount) {
        bankAccount = account
        ifViewAttached {
            it.showAccount(account)
        }
    }

    private fun handleCard(card: DebitCard) {
        ifViewAttached {
            it.showCard(card)
        }
    }

    private fun handleErrorCard(throwable: Throwable) {
        when {
            // No card on file: show the empty card state instead of an error
            throwable is NullPointerException || (throwable is RetrofitException && throwable.cause is NoSuchElementException) -> ifViewAttached {
                it.showCard(null)
            }
            else -> handleError(throwable) {
                ifViewAttached { view ->
                    view.showError(it)
                }
            }
        }
    }

    /**
     * A NullPointerException is treated as having no account and shows the empty account state.
     * Every other error shows a message through the base handler.
     */
    private fun handleError(throwable: Throwable) {
        if (throwable is NullPointerException) {
            ifViewAttached {
                it.showAccount(null)
            }
        } else {
            handleError(throwable) {
                ifViewAttached { view ->
                    view.showError(it)
                }
            }
        }
    }
}
