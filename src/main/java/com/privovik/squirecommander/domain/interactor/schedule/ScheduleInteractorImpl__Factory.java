/*
 * Builds ScheduleInteractorImpl objects for a Toothpick scope by resolving a ScheduleRepository, a
 * DayRepository and a UserRepository from it and passing them to the constructor in that order.
 */
package com.privovik.squirecommander.domain.interactor.schedule;

import com.privovik.squirecommander.data.repository.DayRepository;
import com.privovik.squirecommander.data.repository.ScheduleRepository;
import com.privovik.squirecommander.data.repository.UserRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class ScheduleInteractorImpl__Factory implements Factory<ScheduleInteractorImpl> {
  @Override
  public ScheduleInteractorImpl createInstance(Scope scope) {
    // The scope is fetched once through getTargetScope, which returns its argument, and all three
    // repositories are looked up in it.
    Scope targetScope = getTargetScope(scope);
    ScheduleRepository scheduleRepository = targetScope.getInstance(ScheduleRepository.class);
    DayRepository dayRepository = targetScope.getInstance(DayRepository.class);
    UserRepository userRepository = targetScope.getInstance(UserRepository.class);
    return new ScheduleInteractorImpl(scheduleRepository, dayRepository, userRepository);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * All five flags return false, so Toothpick treats the interactor as unscoped and not a
   * singleton, with nothing to release.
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
