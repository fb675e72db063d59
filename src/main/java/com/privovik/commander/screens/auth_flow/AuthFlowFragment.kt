/*
 * Hosts the authentication flow: it creates the flow view model from the DI scope, adds a module
 * that hands that view model to child screens along with the optional password-reset token, and
 * turns back presses into OnBackClicked.
 */
package com.privovik.commander.screens.auth_flow

import androidx.lifecycle.ViewModelProvider
import com.privovik.common.presentation.fragments.flow.FlowContainerFragment
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.common.utils.fragmentNullableArgument
import toothpick.config.Module

class AuthFlowFragment : FlowContainerFragment<AuthFlow.State, AuthFlow.Msg, AuthFlow.Deps>() {

    companion object {
        fun newInstance(passwordResetToken: String?) =
            AuthFlowFragment().apply {
                this.passwordResetToken = passwordResetToken
            }
    }

    /**
     * Read once by getModules, so newInstance must set it before the modules are built.
     */
    private var passwordResetToken: String? by fragmentNullableArgument()

    override val viewModel: AuthFlowViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, ViewModelFactory(scope, this)).get(AuthFlowViewModel::class.java)
    }
    override fun getModules(): Array<Module> = super.getModules() + AuthFlowModule(this, passwordResetToken)
    override val backButtonCallback = {
        dispatch(AuthFlow.Msg.OnBackClicked)
    }
}
