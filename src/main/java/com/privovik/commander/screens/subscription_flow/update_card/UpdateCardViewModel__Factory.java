/*
 * Creates an UpdateCardViewModel from UpdateCard.Deps and an androidx SavedStateHandle, both
 * looked up in the requesting scope; resolving the Deps can trigger UpdateCard$Deps__Factory and
 * its five lookups.
 */
package com.privovik.commander.screens.subscription_flow.update_card;

import toothpick.Factory;
import toothpick.Scope;

/** Factory for {@link com.privovik.commander.screens.subscription_flow.update_card.UpdateCardViewModel}: a new instance on each call, from the given scope. */
@SuppressWarnings({"RedundantSuppression", "UnnecessarilyFullyQualified", "unchecked", "rawtypes"})
public final class UpdateCardViewModel__Factory implements Factory<UpdateCardViewModel> {

  public UpdateCardViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    UpdateCard.Deps deps = targetScope.getInstance(UpdateCard.Deps.class);
    // SavedStateHandle is resolved like any other dependency, so the scope chain needs to supply
    // it when the view model is requested; the same handle goes to the constructor as its second
    // argument.
    androidx.lifecycle.SavedStateHandle savedStateHandle = targetScope.getInstance(androidx.lifecycle.SavedStateHandle.class);
    return new UpdateCardViewModel(deps, savedStateHandle);
  }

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
