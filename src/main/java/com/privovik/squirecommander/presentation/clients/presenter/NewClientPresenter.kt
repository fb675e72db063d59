/*
 * Drives the new-client form: createClient sends the fields to the interactor on the io scheduler
 * and toggles the loading indicator around the request. It then passes the created CustomerDomain
 * to the view's success handler, or an error message to showError. confirmChooseClient routes to
 * the services screen with the chosen client as navigation data.
 */
package com.privovik.squirecommander.presentation.clients.presenter

import com.privovik.squirecommander.domain.entity.CustomerDomain
import com.privovik.squirecommander.domain.interactor.clients.ClientsInteractor
import com.privovik.squirecommander.presentation.base.BaseMvpPresenter
import com.privovik.squirecommander.presentation.clients.view.NewClientView
import com.privovik.squirecommander.utils.addTo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import ru.terrakok.cicerone.Router

class NewClientPresenter @Inject constructor(private val router: Router,
                                             private val interactor: ClientsInteractor)
    : BaseMvpPresenter<NewClientView>() {

    fun createClient(firstName: String, lastName: String, phone: String,
                     email: String, gender: String) {
        interactor.createClient(firstName, lastName, phone, email, gender)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    ifViewAttached {
                        it.showLoading(true)
                    }
                }
                .doFinally {
                    ifViewAttached {
                        it.showLoading(false)
                    }
                }
                .subscribe(this::onSuccess, this::onError)
                .addTo(compositeDisposable)


    }

    fun confirmChooseClient(client: CustomerDomain) {
        router.navigateTo("services", client)
    }

    private fun onSuccess(customerDomain: CustomerDomain) {
        // The view is called only while attached, so a result that arrives after detach is
        // dropped.
        ifViewAttached {
            it.success(customerDomain)
        }
    }

    private fun onError(throwable: Throwable) {
        handleError(throwable) { message ->
            ifViewAttached { view -> view.showError(message) }
        }
    }
}
