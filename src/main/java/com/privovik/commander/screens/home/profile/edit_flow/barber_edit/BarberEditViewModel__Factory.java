/*
 * Creates a BarberEditViewModel from the BarberEdit.Deps binding found in the requesting scope;
 * the constructor runs only after that lookup has returned.
 */
package com.privovik.commander.screens.home.profile.edit_flow.barber_edit;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class BarberEditViewModel__Factory implements Factory<BarberEditViewModel> {
  @Override
  public BarberEditViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The getInstance result is cast to BarberEdit.Deps, and the cast holds because the lookup key
    // is that same class.
    BarberEdit.Deps param1 = (BarberEdit.Deps)targetScope.getInstance(BarberEdit.Deps.class);
    return new BarberEditViewModel(param1);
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
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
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
}
