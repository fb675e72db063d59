/*
 * Supplies Toothpick with a fresh EmailCreator for each injection, built around the Activity found
 * in the requesting scope. All annotation checks return false, so nothing is cached and every
 * getInstance call for this type builds a new object.
 */
package com.privovik.common.external;

import android.app.Activity;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Factory for {@link EmailCreator}.
 */
@SuppressWarnings("unchecked")
public final class EmailCreator__Factory implements Factory<EmailCreator> {

  @Override
  public EmailCreator createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The Activity is resolved through the same scope the request came in on, so it has to be
    // bound there or in a parent.
    Activity param1 = targetScope.getInstance(Activity.class);
    EmailCreator emailCreator = new EmailCreator(param1);
    return emailCreator;
  }

  @Override
  public boolean hasScopeAnnotation() {
    // Reporting no scope annotation lets the type be created in whatever scope asks for it.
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
