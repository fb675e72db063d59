/*
 * Wires RecoverSuccessful's update function, its initial update and the injected Dependencies into
 * EffektViewModel, so the view model needs only those dependencies from injection.
 */
package com.privovik.commander.screens.auth_flow.recover_successful

import com.privovik.common.presentation.viewmodel.EffektViewModel

import javax.inject.Inject

class RecoverSuccessfulViewModel @Inject constructor(dependencies: RecoverSuccessful.Dependencies) :
    EffektViewModel<RecoverSuccessful.State, RecoverSuccessful.Msg, RecoverSuccessful.Dependencies>(
        update = RecoverSuccessful::update,
        init = RecoverSuccessful.initialUpdate,
        deps = dependencies
    )
