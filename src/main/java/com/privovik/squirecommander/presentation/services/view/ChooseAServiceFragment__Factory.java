/*
 * Creates ChooseAServiceFragment objects for Toothpick. createInstance calls the no-argument
 * constructor and then passes the new fragment to a ChooseAServiceFragment__MemberInjector, which
 * fills its fields from the scope. Every annotation flag returns false, so the binding is unscoped
 * and Toothpick caches no instance.
 */
package com.privovik.squirecommander.presentation.services.view;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class ChooseAServiceFragment__Factory implements Factory<ChooseAServiceFragment> {
  private MemberInjector<ChooseAServiceFragment> memberInjector =
      new ChooseAServiceFragment__MemberInjector();

  @Override public ChooseAServiceFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ChooseAServiceFragment chooseAServiceFragment = new ChooseAServiceFragment();
    memberInjector.inject(chooseAServiceFragment, targetScope);
    return chooseAServiceFragment;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  /**
   * Returns the caller's scope unchanged, so dependencies come from whichever scope asked for the
   * fragment.
   */
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
