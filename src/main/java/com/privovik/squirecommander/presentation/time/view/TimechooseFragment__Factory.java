/*
 * Builds TimechooseFragment objects for a Toothpick scope. A request makes a new fragment with the
 * no-argument constructor and passes it to TimechooseFragment__MemberInjector, which fills
 * base-class and own fields. All flags return false, so the binding is neither scoped nor
 * singleton and nothing is cached.
 */
package com.privovik.squirecommander.presentation.time.view;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class TimechooseFragment__Factory implements Factory<TimechooseFragment> {
  private MemberInjector<TimechooseFragment> memberInjector =
      new TimechooseFragment__MemberInjector();

  @SuppressWarnings("unchecked")
  @Override
  public TimechooseFragment createInstance(Scope scope) {
    // Returns the same scope, so the injector resolves everything from the caller's scope.
    Scope targetScope = getTargetScope(scope);
    TimechooseFragment timechooseFragment = new TimechooseFragment();
    memberInjector.inject(timechooseFragment, targetScope);
    return timechooseFragment;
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
