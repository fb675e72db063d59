/*
 * Builds HomeActivity instances for Toothpick with the no-argument constructor, then fills the
 * activity's fields through HomeActivity__MemberInjector using the same scope, which
 * getTargetScope returns unchanged. All annotation flags return false.
 */
package com.privovik.squirecommander.presentation.home.view;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class HomeActivity__Factory implements Factory<HomeActivity> {
  private MemberInjector<HomeActivity> memberInjector = new HomeActivity__MemberInjector();

  @Override public HomeActivity createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    HomeActivity homeActivity = new HomeActivity();
    // Injection happens after construction, so navigatorHolder and navigator are still unset while
    // the constructor runs.
    memberInjector.inject(homeActivity, targetScope);
    return homeActivity;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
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

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }
}
