/*
 * Builds RegisterHomeViewModel for the Toothpick injector from a single RegisterHome.Deps looked
 * up in the scope handed to createInstance.
 */
package com.privovik.commander.screens.register.home;

import toothpick.Factory;
import toothpick.Scope;

/** Factory for {@link com.privovik.commander.screens.register.home.RegisterHomeViewModel}. */
@SuppressWarnings({"RedundantSuppression", "UnnecessarilyFullyQualified", "unchecked", "rawtypes"})
public final class RegisterHomeViewModel__Factory implements Factory<RegisterHomeViewModel> {

  public RegisterHomeViewModel createInstance(Scope scope) {
    // Resolving through getTargetScope rather than scope directly keeps the lookup consistent with
    // the scope the factory reports; both are the same object here.
    Scope targetScope = getTargetScope(scope);
    RegisterHome.Deps deps = targetScope.getInstance(RegisterHome.Deps.class);
    return new RegisterHomeViewModel(deps);
  }

  // Reporting false for singleton, scope and releasable annotations gives the injector no marker
  // to hold or release the instance in a particular scope.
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
