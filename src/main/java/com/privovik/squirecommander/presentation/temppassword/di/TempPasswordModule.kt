/*
 * Binds the temp-password interactor interface to its implementation, so the injection scope can
 * build the presenter that takes that interface.
 */
package com.privovik.squirecommander.presentation.temppassword.di

import androidx.fragment.app.FragmentActivity
import com.privovik.squirecommander.domain.interactor.temppassword.TempPasswordInteractor
import com.privovik.squirecommander.domain.interactor.temppassword.TempPasswordInteractorImpl
import toothpick.config.Module

class TempPasswordModule(val activity: FragmentActivity?) : Module() {
    init {
        bind(TempPasswordInteractor::class.java).to(TempPasswordInteractorImpl::class.java)
    }
}
