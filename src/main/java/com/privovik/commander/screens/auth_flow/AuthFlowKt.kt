/*
 * Shorthand for the auth flow's State, Msg and Deps update result.
 */
package com.privovik.commander.screens.auth_flow

import com.privovik.mvu.v2.Upd

typealias AuthFlowUpd = Upd<AuthFlow.State, AuthFlow.Msg, AuthFlow.Deps>
