/*
 * Toothpick module for the sign-in flow that binds the interactor implementation and a Cicerone
 * navigator built on the given activity. The navigator turns screen keys into fragments placed in
 * restore_pass_container, or into an intent for the home activity. The data passed with a key must
 * match the type that key's branch casts it to.
 */
package com.privovik.squirecommander.presentation.signin.di

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.privovik.squirecommander.R
import com.privovik.squirecommander.data.entity.Barber
import com.privovik.squirecommander.domain.interactor.signin.SigninInteractor
import com.privovik.squirecommander.domain.interactor.signin.SigninInteractorImpl
import com.privovik.squirecommander.presentation.home.view.HomeActivity
import com.privovik.squirecommander.presentation.restorepass.view.RestorePassFragment
import com.privovik.squirecommander.presentation.signin.view.SelectBarberFragment
import com.privovik.squirecommander.presentation.temppassword.view.TempPasswordFragment
import com.privovik.squirecommander.presentation.tos.TosFragment
import ru.terrakok.cicerone.Navigator
import ru.terrakok.cicerone.android.SupportAppNavigator
import ru.terrakok.cicerone.commands.Command
import toothpick.config.Module

class SigninModule(val activity: AppCompatActivity) : Module() {
    init {
        bind(SigninInteractor::class.java).to(SigninInteractorImpl::class.java)
        bind(Navigator::class.java).toInstance(provideModuleNavigator())
    }

    private fun provideModuleNavigator() = object : SupportAppNavigator(activity, R.id.restore_pass_container) {
        override fun createFragment(screenKey: String, data: Any?): Fragment {
            // Unknown keys throw UnsupportedOperationException; "temp password" with non-String
            // data throws ClassCastException, while the List<Barber> cast is unchecked, so a wrong
            // element type fails only when an element is read.
            return when (screenKey) {
                "select barber" -> SelectBarberFragment.newInstance(data as List<Barber>)
                "termsofservice" -> TosFragment()
                "temp password" -> TempPasswordFragment.newInstance(data as String)
                "restore password" -> RestorePassFragment()
                else -> throw UnsupportedOperationException("$screenKey is unsupported")
            }
        }

        // Only "home" opens an activity, and its data is ignored; null tells SupportAppNavigator
        // the key is a fragment screen for createFragment.
        override fun createActivityIntent(context: Context, screenKey: String, data: Any?): Intent? {
            return when (screenKey) {
                "home" -> Intent(context, HomeActivity::class.java)
                else -> null
            }
        }

        override fun setupFragmentTransactionAnimation(
                command: Command?,
                currentFragment: Fragment?,
                nextFragment: Fragment?,
                fragmentTransaction: FragmentTransaction) {
            // Only enter and exit animations are given, so the pop animations stay zero and back
            // navigation in this container is not animated.
            fragmentTransaction.setCustomAnimations(
                    R.anim.slide_in_right,
                    R.anim.slide_out_left
            )
        }
    }
}
