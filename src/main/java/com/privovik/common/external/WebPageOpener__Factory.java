/*
 * Lets Toothpick create a WebPageOpener on demand, giving it the Activity from the scope that
 * requests it. With every annotation check returning false, each request produces a new, unscoped
 * instance rather than a shared one.
 */
package com.privovik.common.external;

import android.app.Activity;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Factory for {@link WebPageOpener}.
 */
@SuppressWarnings("unchecked")
public final class WebPageOpener__Factory implements Factory<WebPageOpener> {

  @Override
  public WebPageOpener createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Resolving through the caller's scope means a WebPageOpener built in one Activity's scope
    // receives that scope's Activity binding.
    Activity param1 = targetScope.getInstance(Activity.class);
    WebPageOpener webPageOpener = new WebPageOpener(param1);
    return webPageOpener;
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
  public boolean hasReleasableAnnotation() {
    // Without the releasable flag, the scope has nothing of this type to drop when it releases its
    // instances.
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
