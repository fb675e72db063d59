/*
 * Saves a new payout card in two stages. First, Stripe turns the entered card into a token through
 * a callback. Then the card's parameters plus the token id go to the interactor on the IO
 * scheduler. The loading indicator is switched on before tokenizing and off when the save finishes
 * or when either stage fails. On success the view is told and the router leaves the screen.
 * Failures from both stages share handleError.
 */
package com.privovik.squirecommander.presentation.payment.presenter

import android.content.Intent
import androidx.fragment.app.Fragment

import com.privovik.squirecommander.domain.interactor.payments.PaymentProcessingInteractor
import com.privovik.squirecommander.presentation.base.BaseMvpPresenter
import com.privovik.squirecommander.presentation.payment.view.NewCardView
import com.privovik.squirecommander.utils.addTo
import com.stripe.android.ApiResultCallback
import com.stripe.android.Stripe
import com.stripe.android.model.Card
import com.stripe.android.model.PaymentMethodCreateParams
import com.stripe.android.model.Token

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import ru.terrakok.cicerone.Router

/**
 * Adds the debit card that payouts go to: Stripe checks the card and makes its token, then the
 * card is saved with the backend.
 */
class NewCardPresenter @Inject constructor(
    private val router: Router,
    private val interactor: PaymentProcessingInteractor,
    private val stripe: Stripe
) : BaseMvpPresenter<NewCardView>() {

    fun createCard(fragment: Fragment, paymentMethodCard: PaymentMethodCreateParams.Card, card: Card) {
        // The indicator is switched on here rather than in doOnSubscribe, because the Stripe call
        // runs before any Rx chain exists.
        ifViewAttached { it.showLoading(true) }
        stripe.createCardToken(card, object : ApiResultCallback<Token> {
            override fun onSuccess(result: Token) {
                // The card's parameter map is copied into a new mutable map so that the token id
                // can be added under the key "token" next to the card fields.
                val params = HashMap<String, Any>(paymentMethodCard.toParamMap())
                params["token"] = result.id
                saveCard(params)
            }

            override fun onError(e: Exception) {
                handleError(e)
            }
        })
    }

    /**
     * Nothing this screen starts answers through an activity result.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    private fun saveCard(params: HashMap<String, Any>) {
        interactor.createBarberCard(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { ifViewAttached { it.showLoading(false) } }
            .subscribe({
                ifViewAttached { it.success() }
                router.exit()
            }, ::handleError)
            .addTo(compositeDisposable)
    }

    private fun handleError(error: Throwable) {
        // Loading is turned off here directly, because a Stripe failure never reaches the
        // doFinally in saveCard.
        ifViewAttached { it.showLoading(false) }
        super.handleError(error) { msg -> ifViewAttached { it.showError(msg) } }
    }
}
