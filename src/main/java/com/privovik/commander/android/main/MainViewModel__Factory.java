/*
 * Builds a MainViewModel for Toothpick by resolving a Main.Deps instance from the scope and
 * passing it to the constructor. No member injector is involved, so every dependency arrives
 * through that single argument, and every annotation query returns false.
 */
package com.privovik.commander.android.main;

import toothpick.Factory;
import toothpick.Scope;

public final class MainViewModel__Factory
    implements Factory<com.privovik.commander.android.main.MainViewModel> {

  @Override
  public com.privovik.commander.android.main.MainViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Deps is fetched from targetScope, which is the caller's scope because getTargetScope returns
    // it unchanged.
    com.privovik.commander.android.main.Main.Deps param1 = targetScope.getInstance(com.privovik.commander.android.main.Main.Deps.class);
    return new com.privovik.commander.android.main.MainViewModel(param1);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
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
}
