/*
 * Produces a ChooseBarberViewModel from the ChooseBarber.Deps bundle resolved in the requesting
 * scope, building a new instance on each call with no singleton or scope pinning.
 */
package com.privovik.commander.screens.home.profile.choose_barber;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class ChooseBarberViewModel__Factory implements Factory<ChooseBarberViewModel> {
  @Override
  public ChooseBarberViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ChooseBarber.Deps param1 = (ChooseBarber.Deps)targetScope.getInstance(ChooseBarber.Deps.class);
    return new ChooseBarberViewModel(param1);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  /**
   * Returning false means the class carries no scope annotation, so it is created in whatever
   * scope the request arrives in rather than in a fixed parent scope.
   */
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
