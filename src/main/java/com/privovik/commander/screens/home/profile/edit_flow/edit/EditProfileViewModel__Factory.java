/*
 * Creates an EditProfileViewModel from the EditProfile.Deps binding resolved in the requesting
 * scope and passes it straight to the constructor.
 */
package com.privovik.commander.screens.home.profile.edit_flow.edit;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class EditProfileViewModel__Factory implements Factory<EditProfileViewModel> {
  @Override
  public EditProfileViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    EditProfile.Deps param1 = (EditProfile.Deps)targetScope.getInstance(EditProfile.Deps.class);
    return new EditProfileViewModel(param1);
  }

  /**
   * Returning the incoming scope unchanged means the lookup and the placement of the result both
   * happen in the scope the request came from, rather than in a parent scope picked by a scope
   * annotation.
   */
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
