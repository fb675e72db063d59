/*
 * Builds TimeBlockInteractorImpl objects for a Toothpick scope from three dependencies found in
 * that scope: a BarberTimeManager, a DayRepository and a UserRepository.
 */
package com.privovik.squirecommander.domain.interactor.timeblock;

import com.privovik.squirecommander.data.managers.BarberTimeManager;
import com.privovik.squirecommander.data.repository.DayRepository;
import com.privovik.squirecommander.data.repository.UserRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class TimeBlockInteractorImpl__Factory implements Factory<TimeBlockInteractorImpl> {
  @Override
  public TimeBlockInteractorImpl createInstance(Scope scope) {
    // getTargetScope returns the given scope, and the same reference serves all three lookups.
    Scope targetScope = getTargetScope(scope);
    BarberTimeManager timeManager = targetScope.getInstance(BarberTimeManager.class);
    DayRepository dayRepository = targetScope.getInstance(DayRepository.class);
    UserRepository userRepository = targetScope.getInstance(UserRepository.class);
    // The local named timeManager holds the BarberTimeManager and goes first, matching the
    // constructor's parameter order.
    return new TimeBlockInteractorImpl(timeManager, dayRepository, userRepository);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * All flags are false, so the interactor is not held as a singleton or bound to a scope.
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
