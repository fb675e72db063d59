/*
 * Builds an AlphabetClientsViewModel for Toothpick by looking up its AlphabetClients.Deps in the
 * scope it is asked from and passing that one object to the constructor.
 */
package com.privovik.commander.screens.alphabet_clients;

import toothpick.Factory;
import toothpick.Scope;

public final class AlphabetClientsViewModel__Factory implements Factory<AlphabetClientsViewModel> {
  @Override
  public AlphabetClientsViewModel createInstance(Scope scope) {
    // The target scope is the caller's own scope, so Deps must be bound there or in a parent scope
    // for the lookup to succeed.
    Scope targetScope = getTargetScope(scope);
    AlphabetClients.Deps deps = targetScope.getInstance(AlphabetClients.Deps.class);
    AlphabetClientsViewModel alphabetClientsViewModel = new AlphabetClientsViewModel(deps
    );
    return alphabetClientsViewModel;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * This and the four flags below all return false, so Toothpick treats the view model as unscoped
   * and shares no instance between requests.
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
