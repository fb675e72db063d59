/*
 * Toothpick module that binds a Stripe client built on the fragment's application, and binds
 * TerminalManager to StripeTerminalManager.
 */
package com.privovik.commander.data.payments

import com.privovik.commander.screens.loggedin_flow.LoggedInFlowFragment
import com.stripe.android.Stripe
import toothpick.config.Module

class PaymentsModule(fragment: LoggedInFlowFragment) : Module() {

  init {
    val app = fragment.requireActivity().application
    bind(Stripe::class.java)
      .toInstance(Stripe(app, "STRIPE_PUBLISHABLE_KEY_PLACEHOLDER"))

    // Singleton scope makes every injection share one manager, and with it one set of flows and
    // one terminal reference.
    bind(TerminalManager::class.java)
      .to(StripeTerminalManager::class.java)
      .singleton()
  }
}
