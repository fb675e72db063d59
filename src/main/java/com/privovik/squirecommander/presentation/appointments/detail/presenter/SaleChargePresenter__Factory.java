/*
 * Creates SaleChargePresenter objects for Toothpick. It resolves an AppointmentsInteractor and a
 * PermissionsManager from the scope, constructs the presenter with them, then fills the
 * BaseMvpPresenter fields through a member injector. The returned object is fully wired, and no
 * flag marks it for caching.
 */
package com.privovik.squirecommander.presentation.appointments.detail.presenter;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class SaleChargePresenter__Factory implements Factory<SaleChargePresenter> {
  private MemberInjector<com.privovik.squirecommander.presentation.base.BaseMvpPresenter> memberInjector = new com.privovik.squirecommander.presentation.base.BaseMvpPresenter__MemberInjector();

  @Override
  public SaleChargePresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The arguments are resolved in constructor order: interactor first, then permissions manager.
    com.privovik.squirecommander.domain.interactor.appointments.AppointmentsInteractor param1 = (com.privovik.squirecommander.domain.interactor.appointments.AppointmentsInteractor)targetScope.getInstance(com.privovik.squirecommander.domain.interactor.appointments.AppointmentsInteractor.class);
    com.privovik.squirecommander.data.managers.PermissionsManager param2 = (com.privovik.squirecommander.data.managers.PermissionsManager)targetScope.getInstance(com.privovik.squirecommander.data.managers.PermissionsManager.class);
    SaleChargePresenter target = new SaleChargePresenter(param1				, param2			);
    // Injection follows construction, so code in the constructor cannot rely on the base
    // presenter's injected fields.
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
