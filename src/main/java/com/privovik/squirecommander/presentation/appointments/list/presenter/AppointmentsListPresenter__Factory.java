/*
 * Creates AppointmentsListPresenter objects for Toothpick. It resolves six dependencies from the
 * given scope in constructor order: a Router, an AppointmentsInteractor, a PubNub client, a
 * PermissionsManager, a NewCommanderOpener and a ProfileInteractor. It passes them to the
 * constructor and then runs the BaseMvpPresenter member injector on the result. All the flag
 * methods return false, so the presenter is marked neither scoped, singleton nor releasable.
 */
package com.privovik.squirecommander.presentation.appointments.list.presenter;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class AppointmentsListPresenter__Factory implements Factory<AppointmentsListPresenter> {
  /**
   * Only fields declared on BaseMvpPresenter are set by this injector; the list presenter's own
   * collaborators come through the constructor.
   */
  private MemberInjector<com.privovik.squirecommander.presentation.base.BaseMvpPresenter> memberInjector = new com.privovik.squirecommander.presentation.base.BaseMvpPresenter__MemberInjector();

  @Override
  public AppointmentsListPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Each getInstance call resolves through the caller's scope and its parents. The PubNub client
    // is therefore whatever instance that scope chain binds, not one created for this presenter.
    ru.terrakok.cicerone.Router param1 = (ru.terrakok.cicerone.Router)targetScope.getInstance(ru.terrakok.cicerone.Router.class);
    com.privovik.squirecommander.domain.interactor.appointments.AppointmentsInteractor param2 = (com.privovik.squirecommander.domain.interactor.appointments.AppointmentsInteractor)targetScope.getInstance(com.privovik.squirecommander.domain.interactor.appointments.AppointmentsInteractor.class);
    com.pubnub.api.PubNub param3 = (com.pubnub.api.PubNub)targetScope.getInstance(com.pubnub.api.PubNub.class);
    com.privovik.squirecommander.data.managers.PermissionsManager param4 = (com.privovik.squirecommander.data.managers.PermissionsManager)targetScope.getInstance(com.privovik.squirecommander.data.managers.PermissionsManager.class);
    com.privovik.squirecommander.app.NewCommanderOpener param5 = (com.privovik.squirecommander.app.NewCommanderOpener)targetScope.getInstance(com.privovik.squirecommander.app.NewCommanderOpener.class);
    com.privovik.squirecommander.domain.interactor.profile.ProfileInteractor param6 = (com.privovik.squirecommander.domain.interactor.profile.ProfileInteractor)targetScope.getInstance(com.privovik.squirecommander.domain.interactor.profile.ProfileInteractor.class);
    // The argument order must match the constructor's parameter order exactly, since the two
    // interactor and manager types differ only by position here.
    AppointmentsListPresenter target = new AppointmentsListPresenter(param1				, param2				, param3				, param4				, param5				, param6			);
    // Base fields are injected after construction, so they are unset while the constructor runs
    // and set before the presenter is returned.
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
