/*
 * Creates a TakePhotoFlowViewModel from TakePhotoFlow.Deps and a SavedStateHandle taken from the
 * requesting scope; the Deps lookup can itself go through TakePhotoFlow$Deps__Factory.
 */
package com.privovik.commander.screens.take_photo_flow;

import toothpick.Factory;
import toothpick.Scope;

/** Factory for {@link com.privovik.commander.screens.take_photo_flow.TakePhotoFlowViewModel}: a new instance on each call, from the given scope. */
@SuppressWarnings({"RedundantSuppression", "UnnecessarilyFullyQualified", "unchecked", "rawtypes"})
public final class TakePhotoFlowViewModel__Factory implements Factory<TakePhotoFlowViewModel> {

  public TakePhotoFlowViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The Deps is resolved before the handle, so a missing Deps binding fails the call before any
    // SavedStateHandle lookup.
    TakePhotoFlow.Deps deps = targetScope.getInstance(TakePhotoFlow.Deps.class);
    androidx.lifecycle.SavedStateHandle savedStateHandle = targetScope.getInstance(androidx.lifecycle.SavedStateHandle.class);
    return new TakePhotoFlowViewModel(deps, savedStateHandle);
  }

  // No flag is set, so the scope does not cache the view model and each call returns a new object.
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
