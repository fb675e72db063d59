/*
 * Creates an ImportClientViewModel for Toothpick. It takes ImportClient.Deps from the scope it is
 * given and passes it as the only constructor argument.
 */
package com.privovik.commander.screens.clients.import_client;

import toothpick.Factory;
import toothpick.Scope;

public final class ImportClientViewModel__Factory implements Factory<ImportClientViewModel> {
  @Override
  @SuppressWarnings("unchecked")
  public ImportClientViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ImportClient.Deps deps = targetScope.getInstance(ImportClient.Deps.class);
    // A fresh view model is returned every time createInstance runs. This factory keeps no
    // reference to it.
    ImportClientViewModel importClientViewModel = new ImportClientViewModel(deps);
    return importClientViewModel;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  /**
   * These false answers let Toothpick use the factory from any scope and skip singleton or release
   * handling.
   */
  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }
}
