/*
 * Creates AppointmentDetailsPresenter objects for Toothpick in two steps. First it resolves a
 * Router, an AppointmentsInteractor and a PermissionsManager from the scope and passes them to the
 * constructor. Then it runs the BaseMvpPresenter member injector on the new object to fill the
 * base class's injected fields. Because that step comes after construction, those base fields are
 * not yet set while the constructor runs.
 */
package com.privovik.squirecommander.presentation.appointments.detail.presenter;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class AppointmentDetailsPresenter__Factory implements Factory<AppointmentDetailsPresenter> {
  /**
   * The injector is typed to BaseMvpPresenter, so only fields declared on the base presenter are
   * filled here; the subclass takes its dependencies through the constructor instead.
   */
  private MemberInjector<com.privovik.squirecommander.presentation.base.BaseMvpPresenter> memberInjector = new com.privovik.squirecommander.presentation.base.BaseMvpPresenter__MemberInjector();

  @Override
  public AppointmentDetailsPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The three lookups are made in the constructor's parameter order: Router, then
    // AppointmentsInteractor, then PermissionsManager.
    ru.terrakok.cicerone.Router param1 = (ru.terrakok.cicerone.Router)targetScope.getInstance(ru.terrakok.cicerone.Router.class);
    com.privovik.squirecommander.domain.interactor.appointments.AppointmentsInteractor param2 = (com.privovik.squirecommander.domain.interactor.appointments.AppointmentsInteractor)targetScope.getInstance(com.privovik.squirecommander.domain.interactor.appointments.AppointmentsInteractor.class);
    com.privovik.squirecommander.data.managers.PermissionsManager param3 = (com.privovik.squirecommander.data.managers.PermissionsManager)targetScope.getInstance(com.privovik.squirecommander.data.managers.PermissionsManager.class);
    AppointmentDetailsPresenter target = new AppointmentDetailsPresenter(param1				, param2				, param3			);
    // Members are injected into the finished object using the same target scope, so fields and
    // constructor arguments resolve from one scope chain.
    memberInjector.inject(target, targetScope);
    return target;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }
}
