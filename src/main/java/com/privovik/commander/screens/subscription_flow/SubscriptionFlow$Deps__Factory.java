/*
 * Builds SubscriptionFlow.Deps from five objects resolved in the requesting scope, a
 * ParentListener, a Router, a UserBarber, a SubscriptionStatus and a SubscriptionRepository, and
 * passes them to the constructor in that order.
 */
package com.privovik.commander.screens.subscription_flow;

import toothpick.Factory;
import toothpick.Scope;

/** Factory for {@link com.privovik.commander.screens.subscription_flow.SubscriptionFlow.Deps}: a new instance on each call, from the given scope. */
@SuppressWarnings({"RedundantSuppression", "UnnecessarilyFullyQualified", "unchecked", "rawtypes"})
public final class SubscriptionFlow$Deps__Factory implements Factory<SubscriptionFlow.Deps> {

  // The lookups run one after another, and if any type has no binding or factory reachable from
  // this scope, createInstance fails and the instances already fetched are dropped.
  public SubscriptionFlow.Deps createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    SubscriptionFlow.ParentListener parentListener = targetScope.getInstance(SubscriptionFlow.ParentListener.class);
    com.github.terrakok.cicerone.Router router = targetScope.getInstance(com.github.terrakok.cicerone.Router.class);
    com.privovik.commander.data.UserBarber barber = targetScope.getInstance(com.privovik.commander.data.UserBarber.class);
    com.privovik.commander.screens.subscription_flow.data.SubscriptionStatus status = targetScope.getInstance(com.privovik.commander.screens.subscription_flow.data.SubscriptionStatus.class);
    // SubscriptionRepository has its own factory, which builds a new repository around a
    // SubscriptionApi unless the scope already binds a repository.
    com.privovik.commander.screens.subscription_flow.data.SubscriptionRepository subscriptionRepository = targetScope.getInstance(com.privovik.commander.screens.subscription_flow.data.SubscriptionRepository.class);
    return new SubscriptionFlow.Deps(parentListener, router, barber, status, subscriptionRepository);
  }

  // All flags are false, with no singleton and no scope annotation, so nothing here is reused.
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
