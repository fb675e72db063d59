/*
 * Produces PromoDiscountPickerViewModel for Toothpick injection. createInstance resolves
 * PromoDiscountPicker.Deps from the caller's scope, returned as-is by getTargetScope, and
 * constructs the view model with it. All five flags are false, so Toothpick treats it as an
 * unscoped binding and never reuses an instance between requests.
 */
package com.privovik.commander.screens.charges.picker;

import toothpick.Factory;
import toothpick.Scope;

public final class PromoDiscountPickerViewModel__Factory implements Factory<com.privovik.commander.screens.charges.picker.PromoDiscountPickerViewModel> {
  @Override
  public com.privovik.commander.screens.charges.picker.PromoDiscountPickerViewModel createInstance(
      Scope scope) {
    // This is the only value the constructor takes, so any new constructor argument needs its own
    // getInstance call here.
    com.privovik.commander.screens.charges.picker.PromoDiscountPicker.Deps deps =
        getTargetScope(scope).getInstance(com.privovik.commander.screens.charges.picker.PromoDiscountPicker.Deps.class);
    return new com.privovik.commander.screens.charges.picker.PromoDiscountPickerViewModel(deps);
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
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
