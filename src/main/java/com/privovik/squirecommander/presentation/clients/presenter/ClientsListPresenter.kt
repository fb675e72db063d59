/*
 * Drives the clients list: loading, refreshing, creating and searching clients all end in the same
 * onClients/onError pair, so the view gets a list, an empty state or an error message. The load,
 * refresh and create chains show a loading indicator on subscribe and hide it in doFinally, which
 * runs after success, error or disposal. Navigation methods send screen keys to the Cicerone
 * router, passing either an id or the whole customer as data.
 */
package com.privovik.squirecommander.presentation.clients.presenter

import com.privovik.squirecommander.data.managers.PermissionsManager
import com.privovik.squirecommander.domain.entity.CustomerDomain
import com.privovik.squirecommander.domain.interactor.clients.ClientsInteractor
import com.privovik.squirecommander.presentation.base.BaseMvpPresenter
import com.privovik.squirecommander.presentation.clients.view.ClientsListView
import com.privovik.squirecommander.utils.addTo
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import ru.terrakok.cicerone.Router

class ClientsListPresenter @Inject constructor(private val router: Router,
                                               private val interactor: ClientsInteractor,
                                               private val permissionsManager: PermissionsManager)
    : BaseMvpPresenter<ClientsListView>() {

    fun loadClients() {
        interactor.getClients()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    ifViewAttached {
                        it.loading(true)
                    }
                }
                .doFinally {
                    ifViewAttached {
                        it.loading(false)
                    }
                }
                .subscribe(this::onClients, this::onError)
                .addTo(compositeDisposable)
    }

    fun permissions() {
        val permissions = permissionsManager.getClientPermissions()
        if (permissions != null) {
            ifViewAttached {
                it.setupPermission(permissions)
            }
        }
    }

    fun refreshList() {
        // Same indicator and result handling as loadClients; only the interactor call differs.
        interactor.refreshClients()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    ifViewAttached {
                        it.loading(true)
                    }
                }
                .doFinally {
                    ifViewAttached {
                        it.loading(false)
                    }
                }
                .subscribe(this::onClients, this::onError)
                .addTo(compositeDisposable)
    }

    /**
     * Email and gender default to empty strings when a caller omits them.
     */
    fun createClient(firstName: String, lastName: String, phone: String,
                     email: String = "", gender: String = "") {
        // flatMap discards the created client and fetches the full list again, so the view
        // receives the refreshed list; subscribeOn(io) runs both calls off the main thread.
        interactor.createClient(firstName, lastName, phone, email, gender)
                .flatMap { interactor.getClients() }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    ifViewAttached {
                        it.loading(true)
                    }
                }
                .doFinally {
                    ifViewAttached {
                        it.loading(false)
                    }
                }
                .subscribe(this::onClients, this::onError)
                .addTo(compositeDisposable)
    }

    /**
     * skip(1) drops the first emitted query, and debounce waits for 300 ms of quiet, so typing
     * "a", "ab", "abc" within that window searches only "abc"; switchMap drops an in-flight search
     * when a newer query arrives.
     */
    fun subscribeForSearch(obs: Observable<CharSequence>) {
        obs
                .skip(1)
                .debounce(300, TimeUnit.MILLISECONDS)
                .switchMap { interactor.searchClients(it.toString()) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    ifViewAttached {
                        it.loading(false)
                    }
                }
                .subscribe(this::onClients, this::onError)
    }

    fun goAddClient() {
        router.navigateTo("new client")
    }

    fun goClient(customer: CustomerDomain) {
        router.navigateTo("client details", customer.id)
    }

    fun confirmChooseClient(client: CustomerDomain) {
        router.navigateTo("services", client)
    }

    private fun onClients(clients: List<CustomerDomain>) {
        ifViewAttached {
            // An empty list, whether it comes from a load or a search, shows the empty state
            // instead of an empty list.
            if (clients.isEmpty()) {
                it.showEmptyResponse()
            } else {
                it.showClients(clients)
            }
        }

    }

    private fun onError(throwable: Throwable) {
        // The message passed to this callback is shown only if a view is attached.
        handleError(throwable) { message ->
            ifViewAttached { view -> view.showError(message) }
        }
    }
}
