/*
 * Creates ReaderSoftwareUpdateViewModel instances for Toothpick by resolving
 * ReaderSoftwareUpdate.Deps from the given scope and passing it as the sole constructor argument.
 */
package com.privovik.commander.screens.reader.update;

import toothpick.Factory;
import toothpick.Scope;

/** Factory for {@link com.privovik.commander.screens.reader.update.ReaderSoftwareUpdateViewModel}. */
@SuppressWarnings({"RedundantSuppression", "UnnecessarilyFullyQualified", "unchecked", "rawtypes"})
public final class ReaderSoftwareUpdateViewModel__Factory implements Factory<ReaderSoftwareUpdateViewModel> {

  public ReaderSoftwareUpdateViewModel createInstance(Scope scope) {
    // getTargetScope is consulted first, so any change to it changes where Deps is looked up; here
    // it yields the same scope that was passed in.
    Scope targetScope = getTargetScope(scope);
    ReaderSoftwareUpdate.Deps deps = targetScope.getInstance(ReaderSoftwareUpdate.Deps.class);
    return new ReaderSoftwareUpdateViewModel(deps);
  }

  // This and the following annotation queries return false, so the injector gets no singleton,
  // scope or releasable marker for this view model.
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
