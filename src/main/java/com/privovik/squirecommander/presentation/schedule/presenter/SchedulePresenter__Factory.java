/*
 * Creates a SchedulePresenter through its constructor: createInstance looks up Router,
 * ScheduleInteractor, DaysInteractor and PermissionsManager in the given scope, passes them to the
 * constructor in that order, then applies BaseMvpPresenter's member injector for fields declared
 * on the base class. The scope passed in is used for every lookup and for the injection.
 * createInstance constructs a new presenter on each call, and all annotation queries return false.
 */
package com.privovik.squirecommander.presentation.schedule.presenter;

import ru.terrakok.cicerone.Router;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class SchedulePresenter__Factory implements Factory<com.privovik.squirecommander.presentation.schedule.presenter.SchedulePresenter> {
  /**
   * Typed to the BaseMvpPresenter injector, so only fields declared on that base class are set
   * after construction; SchedulePresenter's four dependencies come through its constructor.
   */
  private MemberInjector<com.privovik.squirecommander.presentation.base.BaseMvpPresenter> memberInjector = new com.privovik.squirecommander.presentation.base.BaseMvpPresenter__MemberInjector();

  @Override public com.privovik.squirecommander.presentation.schedule.presenter.SchedulePresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // If any of these lookups throws, the exception escapes and no presenter is constructed.
    Router router = targetScope.getInstance(Router.class);
    com.privovik.squirecommander.domain.interactor.schedule.ScheduleInteractor scheduleInteractor = targetScope.getInstance(com.privovik.squirecommander.domain.interactor.schedule.ScheduleInteractor.class);
    com.privovik.squirecommander.domain.interactor.schedule.DaysInteractor daysInteractor = targetScope.getInstance(com.privovik.squirecommander.domain.interactor.schedule.DaysInteractor.class);
    com.privovik.squirecommander.data.managers.PermissionsManager permissionsManager = targetScope.getInstance(com.privovik.squirecommander.data.managers.PermissionsManager.class);
    com.privovik.squirecommander.presentation.schedule.presenter.SchedulePresenter schedulePresenter = new com.privovik.squirecommander.presentation.schedule.presenter.SchedulePresenter(router, scheduleInteractor, daysInteractor, permissionsManager);
    memberInjector.inject(schedulePresenter, targetScope);
    return schedulePresenter;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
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
}
