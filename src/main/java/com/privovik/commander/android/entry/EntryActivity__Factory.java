/*
 * Creates EntryActivity objects for Toothpick: createInstance calls the no-argument constructor,
 * then passes the new object to an EntryActivity__MemberInjector, which fills its injected fields
 * from the requesting scope. Every annotation query answers false.
 */
package com.privovik.commander.android.entry;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class EntryActivity__Factory
    implements Factory<com.privovik.commander.android.entry.EntryActivity> {
  /**
   * One injector is made with the factory and reused for every activity this factory builds.
   */
  private MemberInjector<com.privovik.commander.android.entry.EntryActivity> memberInjector = new com.privovik.commander.android.entry.EntryActivity__MemberInjector();

  @Override
  public com.privovik.commander.android.entry.EntryActivity createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    com.privovik.commander.android.entry.EntryActivity entryActivity = new com.privovik.commander.android.entry.EntryActivity();
    // Fields are injected only after construction, from targetScope, which here is the caller's
    // scope unchanged.
    memberInjector.inject(entryActivity, targetScope);
    return entryActivity;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Like the four flags below, this is false, so no scope binding, singleton or releasable marker
   * is declared for the activity.
   */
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
