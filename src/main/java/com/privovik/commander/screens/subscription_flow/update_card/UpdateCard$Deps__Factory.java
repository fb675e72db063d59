/*
 * Collects the five dependencies of UpdateCard.Deps from the requesting scope, a
 * SubscriptionRepository, a UserBarber, a GlobalErrorManager, a SubscriptionFlow.ParentListener
 * and a Router, and passes them to its constructor in that order.
 */
package com.privovik.commander.screens.subscription_flow.update_card;

import toothpick.Factory;
import toothpick.Scope;

/** Factory for {@link com.privovik.commander.screens.subscription_flow.update_card.UpdateCard.Deps}: a new instance on each call, from the given scope. */
@SuppressWarnings({"RedundantSuppression", "UnnecessarilyFullyQualified", "unchecked", "rawtypes"})
public final class UpdateCard$Deps__Factory implements Factory<UpdateCard.Deps> {

  public UpdateCard.Deps createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Unless the scope binds a repository, this lookup runs SubscriptionRepository__Factory, so
    // each UpdateCard.Deps can carry its own new repository.
    com.privovik.commander.screens.subscription_flow.data.SubscriptionRepository subscriptionRepository = targetScope.getInstance(com.privovik.commander.screens.subscription_flow.data.SubscriptionRepository.class);
    com.privovik.commander.data.UserBarber barber = targetScope.getInstance(com.privovik.commander.data.UserBarber.class);
    com.privovik.common.globalerror.GlobalErrorManager globalErrorManager = targetScope.getInstance(com.privovik.common.globalerror.GlobalErrorManager.class);
    // The listener is looked up under SubscriptionFlow's ParentListener type, the same key
    // SubscriptionFlow$Deps__Factory uses, so both resolve to the same binding when built in one
    // scope chain.
    com.privovik.commander.screens.subscription_flow.SubscriptionFlow.ParentListener parentListener = targetScope.getInstance(com.privovik.commander.screens.subscription_flow.SubscriptionFlow.ParentListener.class);
    com.github.terrakok.cicerone.Router router = targetScope.getInstance(com.github.terrakok.cicerone.Router.class);
    return new UpdateCard.Deps(subscriptionRepository, barber, globalErrorManager, parentListener, router);
  }

  // No flag is set, so the Deps is rebuilt on every request.
  public boolean hasSingletonAnnotation() {
    return false;
  }

  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  public boolean hasScopeAnnotation() {
    return false;
  }

  public Scope getTargetScope(Scope currentScope) {
    return currentScope;
  }

  public boolean hasReleasableAnnotation() {
    return false;
  }

  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
