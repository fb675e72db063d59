/*
 * Creates a ProfilePhotoManager from a ProfilePhotoApi resolved in the scope that asks for it.
 */
package com.privovik.commander.data.features.photo;

import toothpick.Factory;
import toothpick.Scope;

public final class ProfilePhotoManager__Factory implements Factory<ProfilePhotoManager> {
  @Override
  public ProfilePhotoManager createInstance(Scope scope) {
    ProfilePhotoApi profilePhotoApi = getTargetScope(scope).getInstance(ProfilePhotoApi.class);
    return new ProfilePhotoManager(profilePhotoApi);
  }

  /**
   * Returning the given scope unchanged means the ProfilePhotoApi lookup in createInstance
   * resolves against whichever scope requested the manager.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * All five annotation flags are false, so the manager is neither kept as a singleton nor tied to
   * a particular scope.
   */
  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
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
}
