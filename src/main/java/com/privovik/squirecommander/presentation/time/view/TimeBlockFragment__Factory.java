/*
 * Builds TimeBlockFragment objects for a Toothpick scope. It calls the no-argument constructor,
 * then runs TimeBlockFragment__MemberInjector, which sets both base-class and own fields from the
 * same scope. Every flag returns false, so each request gives a new fragment.
 */
package com.privovik.squirecommander.presentation.time.view;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class TimeBlockFragment__Factory implements Factory<TimeBlockFragment> {
  private MemberInjector<TimeBlockFragment> memberInjector =
      new TimeBlockFragment__MemberInjector();

  @SuppressWarnings("unchecked")
  @Override
  public TimeBlockFragment createInstance(Scope scope) {
    // The identity target scope means lookups use exactly the scope the caller supplied.
    Scope targetScope = getTargetScope(scope);
    TimeBlockFragment timeBlockFragment = new TimeBlockFragment();
    memberInjector.inject(timeBlockFragment, targetScope);
    return timeBlockFragment;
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
