/*
 * Toothpick module for the payment flow: it binds the payments interactor to its implementation
 * and supplies a toolbar title manager built from the given activity.
 */
package com.privovik.squirecommander.presentation.payment.di

import androidx.fragment.app.FragmentActivity

import com.privovik.squirecommander.domain.interactor.payments.PaymentProcessingInteractor
import com.privovik.squirecommander.domain.interactor.payments.PaymentProcessingInteractorImpl
import com.privovik.squirecommander.presentation.base.ToolbarTitleManager
import com.privovik.squirecommander.presentation.base.ToolbarTitleManagerAdapter

import java.lang.ref.WeakReference

import toothpick.config.Module

class PaymentProcessingModule(activity: FragmentActivity) : Module() {

    init {
        bind(PaymentProcessingInteractor::class.java).to(PaymentProcessingInteractorImpl::class.java)
        // The activity must implement ToolbarTitleManager or this cast throws; the adapter holds
        // it only through a WeakReference.
        bind(ToolbarTitleManager::class.java).toInstance(
            ToolbarTitleManagerAdapter(
                WeakReference(
                    activity as ToolbarTitleManager
                )
            )
        )
    }
}
