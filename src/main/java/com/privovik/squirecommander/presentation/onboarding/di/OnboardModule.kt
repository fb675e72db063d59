/*
 * Sets up Toothpick bindings for the onboarding screen. It maps the onboarding interactor
 * interface to its implementation and binds one Navigator instance for the given activity. That
 * navigator is built once, in the module's init, and keeps the activity passed in. It only
 * launches activities: asking for a fragment always throws, and any screen key other than "sign
 * in" or "home" throws too.
 */
package com.privovik.squirecommander.presentation.onboarding.di

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.privovik.squirecommander.domain.interactor.onboarding.OnboardInteractor
import com.privovik.squirecommander.domain.interactor.onboarding.OnboardInteractorImpl
import com.privovik.squirecommander.presentation.home.view.HomeActivity
import com.privovik.squirecommander.presentation.signin.view.SigninActivity
import ru.terrakok.cicerone.Navigator
import ru.terrakok.cicerone.android.SupportAppNavigator
import toothpick.config.Module

class OnboardModule(private val activity: AppCompatActivity) : Module() {

    init {
        bind(OnboardInteractor::class.java).to(OnboardInteractorImpl::class.java)
        bind(Navigator::class.java).toInstance(provideModuleNavigator())
    }

    private fun provideModuleNavigator(): Navigator {
        // The -1 container id is never used, because createFragment throws before any fragment
        // could be placed.
        return object : SupportAppNavigator(activity, -1) {
            override fun createFragment(screenKey: String, data: Any?): Fragment {
                throw UnsupportedOperationException("Operation not supported")
            }

            override fun createActivityIntent(context: Context, screenKey: String, data: Any?): Intent? {
                // These keys must match the strings passed to the router, such as "sign in" in
                // OnboardPresenter; a misspelt key fails here at runtime.
                return when (screenKey) {
                    "sign in" -> Intent(context, SigninActivity::class.java)
                    "home" -> Intent(context, HomeActivity::class.java)
                    else -> {
                        throw UnsupportedOperationException("Unknown screen key: $screenKey")
                    }
                }
            }
        }
    }

}
