/*
 * Supplies AndroidAppVersion through its no-argument constructor and reads nothing from the scope;
 * all annotation checks answer false.
 */
package com.privovik.commander.screens.home.profile.edit_flow.edit;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class AndroidAppVersion__Factory implements Factory<com.privovik.commander.screens.home.profile.edit_flow.edit.AndroidAppVersion> {
  /**
   * The fully qualified name in the implements clause and the short name here refer to the same
   * class in this package.
   */
  @Override
  public AndroidAppVersion createInstance(Scope scope) {
    return new com.privovik.commander.screens.home.profile.edit_flow.edit.AndroidAppVersion();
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

  /**
   * With no singleton flag, each request that reaches this factory gets a new AndroidAppVersion
   * object.
   */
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
