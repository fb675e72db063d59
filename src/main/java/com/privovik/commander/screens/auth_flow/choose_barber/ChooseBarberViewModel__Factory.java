/*
 * Builds ChooseBarberViewModel for Toothpick: createInstance resolves ChooseBarber.Deps from the
 * requesting scope and passes it to the constructor, returning a new object each time.
 */
package com.privovik.commander.screens.auth_flow.choose_barber;

import toothpick.Factory;
import toothpick.Scope;

public final class ChooseBarberViewModel__Factory implements Factory<ChooseBarberViewModel> {
  @Override
  public ChooseBarberViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Taken from the unchanged incoming scope; a missing Deps binding in that scope chain makes
    // creation fail here.
    ChooseBarber.Deps deps = targetScope.getInstance(ChooseBarber.Deps.class);
    ChooseBarberViewModel chooseBarberViewModel = new ChooseBarberViewModel(deps
    );
    return chooseBarberViewModel;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * This and the following four flags report no annotations, so Toothpick neither caches nor
   * releases the instance.
   */
  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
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
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
