/*
 * Supplies the auth flow's bindings: each child screen's parent listener resolves to the flow view
 * model, and the reset token is exposed as an injectable string.
 */
package com.privovik.commander.screens.auth_flow

import com.privovik.commander.screens.auth_flow.choose_barber.ChooseBarber
import com.privovik.commander.screens.auth_flow.login.Login
import com.privovik.commander.screens.auth_flow.recover_password.RecoverPassword
import com.privovik.commander.screens.auth_flow.recover_successful.RecoverSuccessful
import com.privovik.commander.screens.auth_flow.set_password.SetPassword
import com.privovik.common.toothpick.InjectableString
import toothpick.config.Module

class AuthFlowModule(
    fragment: AuthFlowFragment,
    passwordResetToken: String?
) : Module() {

    init {
        // The provider lambda reads fragment.viewModel only when the binding is resolved, so
        // building the module does not create the lazy view model.
        bind(RecoverPassword.ParentListener::class.java).toProviderInstance { fragment.viewModel }
        bind(RecoverSuccessful.ParentListener::class.java).toProviderInstance { fragment.viewModel }
        bind(SetPassword.ParentListener::class.java).toProviderInstance { fragment.viewModel }
        bind(Login.ParentListener::class.java).toProviderInstance { fragment.viewModel }
        bind(ChooseBarber.ParentListener::class.java).toProviderInstance { fragment.viewModel }

        // The wrapped token is null when the flow was opened without one.
        bind(InjectableString::class.java).toInstance(InjectableString(passwordResetToken))
    }
}
