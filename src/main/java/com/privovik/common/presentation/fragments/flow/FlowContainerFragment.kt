/*
 * Hosts a flow of child fragments in R.id.container and connects Cicerone navigation to it. The
 * navigator comes from an overridable factory and is built lazily, once. It is registered with the
 * injected holder in onResume and removed in onPause, so this container receives commands only
 * while it is resumed.
 */
package com.privovik.common.presentation.fragments.flow

import androidx.fragment.app.Fragment
import com.privovik.common.analytics.AnalyticsScreenName
import com.privovik.common.presentation.R
import com.privovik.common.presentation.fragments.EffektCompositeFragment
import com.privovik.common.presentation.navigation.SquireAppNavigator
import com.github.terrakok.cicerone.Navigator
import com.github.terrakok.cicerone.NavigatorHolder
import javax.inject.Inject
import timber.log.Timber
import toothpick.config.Module

abstract class FlowContainerFragment<State : Any, Msg : Any, Deps : Any>(
    layoutRes: Int = R.layout.fragment_container_flow
) : EffektCompositeFragment<State, Msg, Deps>(layoutRes) {

    /**
     * This is looked up on each access, so it is null until a child fragment occupies
     * R.id.container.
     */
    protected val currentFragment: Fragment?
        get() = childFragmentManager.findFragmentById(R.id.container)

    @Inject
    internal lateinit var navigatorHolder: NavigatorHolder

    override val analyticsScreenName: AnalyticsScreenName = AnalyticsScreenName.DoNotTrack

    override fun getModules(): Array<Module> {
        // The flow module is appended to the inherited modules, so their bindings are kept.
        return super.getModules() + InternalFlowNavigationModule()
    }

    val navigator: Navigator by lazy {
        initializeNavigator()
    }

    /**
     * Subclasses may override this to supply another navigator. It runs only on the first access
     * of navigator, normally the first onResume.
     */
    protected open fun initializeNavigator(): Navigator {
        return SquireAppNavigator(this)
    }

    override fun render(state: State) {
        //defer implementation to subclasses
    }

    override fun onResume() {
        super.onResume()
        Timber.v("onResume for '${this::class.java.simpleName}'")
        navigatorHolder.setNavigator(navigator)
    }

    override fun onPause() {
        Timber.v("onPause for '${this::class.java.simpleName}'")
        navigatorHolder.removeNavigator()
        super.onPause()
    }
}
