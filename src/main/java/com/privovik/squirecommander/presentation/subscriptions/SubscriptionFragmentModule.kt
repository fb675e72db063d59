/*
 * Toothpick module that, once installed in a scope, resolves PaymentProcessingInteractor requests
 * to PaymentProcessingInteractorImpl.
 */
package com.privovik.squirecommander.presentation.subscriptions

import com.privovik.squirecommander.domain.interactor.payments.PaymentProcessingInteractor
import com.privovik.squirecommander.domain.interactor.payments.PaymentProcessingInteractorImpl

import toothpick.config.Module

class SubscriptionFragmentModule : Module() {
    init {
        bind(PaymentProcessingInteractor::class.java).to(PaymentProcessingInteractorImpl::class.java)
    }
}
