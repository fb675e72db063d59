package com.privovik.common.presentation.fragments.flow

import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.NavigatorHolder
import com.github.terrakok.cicerone.Router
import toothpick.config.Module

/**
 * Gives a flow its own navigation: the Router its screens inject and the NavigatorHolder the flow
 * sets its navigator on come from one Cicerone.
 */
internal class InternalFlowNavigationModule : Module() {
    init {
        val cicerone = Cicerone.create()
        bind(Router::class.java).toInstance(cicerone.router)
        bind(NavigatorHolder::class.java).toInstance(cicerone.getNavigatorHolder())
    }
}
