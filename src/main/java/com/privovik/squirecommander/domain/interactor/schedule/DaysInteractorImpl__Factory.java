/*
 * Builds DaysInteractorImpl objects for a Toothpick scope, resolving a DayRepository and a
 * UserRepository from that scope and handing them to the constructor.
 */
package com.privovik.squirecommander.domain.interactor.schedule;

import com.privovik.squirecommander.data.repository.DayRepository;
import com.privovik.squirecommander.data.repository.UserRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class DaysInteractorImpl__Factory implements Factory<DaysInteractorImpl> {
  @Override
  public DaysInteractorImpl createInstance(Scope scope) {
    // One call to getTargetScope, which returns its argument, serves both lookups, so the two
    // repositories come from the requesting scope.
    Scope targetScope = getTargetScope(scope);
    DayRepository dayRepository = targetScope.getInstance(DayRepository.class);
    UserRepository userRepository = targetScope.getInstance(UserRepository.class);
    return new DaysInteractorImpl(dayRepository, userRepository);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Each annotation flag is false, so the interactor is created without singleton or scope
   * binding.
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
