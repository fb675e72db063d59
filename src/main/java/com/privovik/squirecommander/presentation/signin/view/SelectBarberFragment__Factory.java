/*
 * Creates SelectBarberFragment objects for Toothpick. createInstance calls the no-argument
 * constructor and then runs SelectBarberFragment__MemberInjector against the resolved scope. Every
 * annotation flag is false, so each request produces a new fragment instead of a shared one.
 */
package com.privovik.squirecommander.presentation.signin.view;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class SelectBarberFragment__Factory implements Factory<SelectBarberFragment> {
  private MemberInjector<SelectBarberFragment> memberInjector =
      new SelectBarberFragment__MemberInjector();

  @Override public SelectBarberFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    SelectBarberFragment selectBarberFragment = new SelectBarberFragment();
    memberInjector.inject(selectBarberFragment, targetScope);
    return selectBarberFragment;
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
   * Injection uses the scope that was passed in, with no redirection to a parent or named scope.
   */
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
