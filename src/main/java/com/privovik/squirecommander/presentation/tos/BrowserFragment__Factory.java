/*
 * Builds BrowserFragment objects for a Toothpick scope. The no-argument constructor runs, then
 * BrowserFragment__MemberInjector sets the fragment's three fields from the same scope. No flag is
 * set, so each request gives a fresh fragment rather than a cached one.
 */
package com.privovik.squirecommander.presentation.tos;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class BrowserFragment__Factory implements Factory<BrowserFragment> {
  private MemberInjector<BrowserFragment> memberInjector =
      new BrowserFragment__MemberInjector();

  @SuppressWarnings("unchecked")
  @Override
  public BrowserFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    BrowserFragment browserFragment = new BrowserFragment();
    // Injection happens before the fragment is returned, so callers always receive it with its
    // fields set.
    memberInjector.inject(browserFragment, targetScope);
    return browserFragment;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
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
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
