/*
 * Creates ChargeProcessingViewModel for the Toothpick container. The factory asks the target
 * scope, which is the scope it was invoked with, for ChargeProcessing.Deps and passes that
 * straight into the constructor. Since all annotation hooks return false, the view model is
 * unscoped and unshared, and every createInstance call builds a fresh object.
 */
package com.privovik.commander.screens.charges.processing;

import toothpick.Factory;
import toothpick.Scope;

public final class ChargeProcessingViewModel__Factory implements Factory<com.privovik.commander.screens.charges.processing.ChargeProcessingViewModel> {
  @Override
  public com.privovik.commander.screens.charges.processing.ChargeProcessingViewModel createInstance(Scope scope) {
    com.privovik.commander.screens.charges.processing.ChargeProcessing.Deps deps = getTargetScope(scope).getInstance(com.privovik.commander.screens.charges.processing.ChargeProcessing.Deps.class);
    return new com.privovik.commander.screens.charges.processing.ChargeProcessingViewModel(deps);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    // A true value here would make Toothpick keep one instance instead of calling createInstance
    // on each injection.
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
