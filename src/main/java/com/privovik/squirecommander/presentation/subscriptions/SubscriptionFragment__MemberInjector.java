/*
 * Fills the two injectable fields of a SubscriptionFragment by asking the given scope for an
 * instance of each dependency type.
 */
package com.privovik.squirecommander.presentation.subscriptions;

import com.privovik.squirecommander.data.delegate.ErrorDelegate;
import com.privovik.squirecommander.domain.interactor.payments.PaymentProcessingInteractor;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SubscriptionFragment__MemberInjector
    implements MemberInjector<SubscriptionFragment> {
  @Override
  public void inject(SubscriptionFragment target, Scope scope) {
    // If this lookup throws, errorDelegate on the next line is never set.
    target.paymentProcessor = scope.getInstance(PaymentProcessingInteractor.class);
    target.errorDelegate = scope.getInstance(ErrorDelegate.class);
  }
}
