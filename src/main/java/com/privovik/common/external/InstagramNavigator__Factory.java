/*
 * Creates InstagramNavigator objects for Toothpick, passing each one the Activity bound in the
 * requesting scope. Because every annotation query returns false and getTargetScope returns its
 * argument, each request builds a new navigator tied to the Activity of the scope that asked.
 */
package com.privovik.common.external;

import android.app.Activity;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Factory for {@link InstagramNavigator}.
 */
@SuppressWarnings("unchecked")
public final class InstagramNavigator__Factory implements Factory<InstagramNavigator> {

  @Override
  public InstagramNavigator createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // This lookup depends on an Activity binding reachable from the requesting scope; the
    // navigator is constructed only after it returns.
    Activity param1 = targetScope.getInstance(Activity.class);
    InstagramNavigator instagramNavigator = new InstagramNavigator(param1);
    return instagramNavigator;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    // No singleton flag means Toothpick does not keep the result, so repeated injections get
    // distinct navigators.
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
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
