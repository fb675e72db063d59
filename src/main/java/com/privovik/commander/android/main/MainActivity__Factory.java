/*
 * Creates MainActivity objects for Toothpick by calling the no-argument constructor and then
 * running MainActivity__MemberInjector on the new object, so its viewModel and navigatorHolder
 * fields come from the requesting scope. Every annotation query returns false.
 */
package com.privovik.commander.android.main;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class MainActivity__Factory
    implements Factory<com.privovik.commander.android.main.MainActivity> {
  /**
   * Built once per factory and shared by all activities this factory creates.
   */
  private MemberInjector<com.privovik.commander.android.main.MainActivity> memberInjector = new com.privovik.commander.android.main.MainActivity__MemberInjector();

  @Override
  public com.privovik.commander.android.main.MainActivity createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    com.privovik.commander.android.main.MainActivity mainActivity = new com.privovik.commander.android.main.MainActivity();
    memberInjector.inject(mainActivity, targetScope);
    return mainActivity;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Returning the argument unchanged means injection resolves in whatever scope asked for the
    // activity.
    return scope;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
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
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
