/*
 * Declares one callback, proceed, that implementers run to continue an action.
 */
package com.privovik.squirecommander.presentation.self_onboarding

interface WrapperActionHandler {

    fun proceed()

}
