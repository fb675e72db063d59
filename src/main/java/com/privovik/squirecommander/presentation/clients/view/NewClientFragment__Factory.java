/*
 * Builds NewClientFragment objects for Toothpick. It constructs a fragment with no arguments and
 * then has NewClientFragment__MemberInjector set its fields from the scope. The scope is not
 * changed, and every annotation query reports false.
 */
package com.privovik.squirecommander.presentation.clients.view;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class NewClientFragment__Factory implements Factory<NewClientFragment> {
  private MemberInjector<NewClientFragment> memberInjector = new NewClientFragment__MemberInjector();

  @Override public NewClientFragment createInstance(Scope scope) {
    scope = getTargetScope(scope);
    NewClientFragment newClientFragment = new NewClientFragment();
    // A new fragment is built and injected on every call; this factory does not cache anything.
    memberInjector.inject(newClientFragment, scope);
    return newClientFragment;
  }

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
