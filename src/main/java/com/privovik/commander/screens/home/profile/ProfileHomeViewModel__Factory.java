/*
 * Builds a ProfileHomeViewModel by resolving ProfileHome.Deps in the requesting scope and handing
 * it to the constructor.
 */
package com.privovik.commander.screens.home.profile;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class ProfileHomeViewModel__Factory implements Factory<ProfileHomeViewModel> {
  @Override
  public ProfileHomeViewModel createInstance(Scope scope) {
    // getTargetScope returns its argument, so the lookup runs in exactly the scope Toothpick
    // passed in.
    Scope targetScope = getTargetScope(scope);
    ProfileHome.Deps param1 = (ProfileHome.Deps)targetScope.getInstance(ProfileHome.Deps.class);
    return new ProfileHomeViewModel(param1);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * All five annotation checks answer false, so Toothpick neither keeps the result as a singleton
   * nor ties it to an annotated scope.
   */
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
