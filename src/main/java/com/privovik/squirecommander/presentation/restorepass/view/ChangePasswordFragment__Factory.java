/*
 * Builds ChangePasswordFragment instances for a Toothpick scope: createInstance calls the
 * no-argument constructor, then hands the new fragment to its member injector so its fields are
 * filled from the same scope before it is returned. All five annotation queries answer false, so
 * this factory declares no singleton, releasable or scope binding.
 */
package com.privovik.squirecommander.presentation.restorepass.view;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class ChangePasswordFragment__Factory implements Factory<com.privovik.squirecommander.presentation.restorepass.view.ChangePasswordFragment> {
  /**
   * Created once with the factory and reused by every createInstance call.
   */
  private MemberInjector<com.privovik.squirecommander.presentation.restorepass.view.ChangePasswordFragment> memberInjector = new com.privovik.squirecommander.presentation.restorepass.view.ChangePasswordFragment__MemberInjector();

  @Override public com.privovik.squirecommander.presentation.restorepass.view.ChangePasswordFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    com.privovik.squirecommander.presentation.restorepass.view.ChangePasswordFragment fragment = new com.privovik.squirecommander.presentation.restorepass.view.ChangePasswordFragment();
    memberInjector.inject(fragment, targetScope);
    return fragment;
  }

  /**
   * Returns the scope it receives unchanged, so the fragment's fields resolve from whichever scope
   * requested it.
   */
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasReleasableAnnotation() {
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

  @Override public boolean hasScopeAnnotation() {
    return false;
  }
}
