/*
 * Creates a SubscriptionRepository around a SubscriptionApi taken from the requesting scope; the
 * factories for SubscriptionFlow.Deps and UpdateCard.Deps request the repository and can reach
 * this code.
 */
package com.privovik.commander.screens.subscription_flow.data;

import toothpick.Factory;
import toothpick.Scope;

/** Factory for {@link com.privovik.commander.screens.subscription_flow.data.SubscriptionRepository}: a new instance on each call, from the given scope. */
@SuppressWarnings({"RedundantSuppression", "UnnecessarilyFullyQualified", "unchecked", "rawtypes"})
public final class SubscriptionRepository__Factory implements Factory<SubscriptionRepository> {

  public SubscriptionRepository createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    com.privovik.commander.screens.subscription_flow.data.api.SubscriptionApi api = targetScope.getInstance(com.privovik.commander.screens.subscription_flow.data.api.SubscriptionApi.class);
    return new SubscriptionRepository(api);
  }

  // Because no singleton or scope flag is set, two lookups of the repository give two
  // repositories, each holding whatever SubscriptionApi the scope yields.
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
