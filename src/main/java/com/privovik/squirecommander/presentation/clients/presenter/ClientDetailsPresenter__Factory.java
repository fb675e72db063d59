/*
 * Creates ClientDetailsPresenter objects for Toothpick. It resolves a router, clients and
 * appointments interactors, and a permissions manager from the scope, passes them to the
 * constructor, and then lets the BaseMvpPresenter injector set the inherited error delegate. The
 * scope is used as received, and every annotation flag reports false.
 */
package com.privovik.squirecommander.presentation.clients.presenter;

import com.privovik.squirecommander.data.managers.PermissionsManager;
import com.privovik.squirecommander.domain.interactor.appointments.AppointmentsInteractor;
import com.privovik.squirecommander.domain.interactor.clients.ClientsInteractor;
import com.privovik.squirecommander.presentation.base.BaseMvpPresenter;
import com.privovik.squirecommander.presentation.base.BaseMvpPresenter__MemberInjector;

import ru.terrakok.cicerone.Router;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class ClientDetailsPresenter__Factory implements Factory<ClientDetailsPresenter> {
  /**
   * Typed to the base class, so it reaches only fields declared on BaseMvpPresenter; the
   * presenter's own dependencies arrive through the constructor instead.
   */
  private MemberInjector<BaseMvpPresenter> memberInjector = new BaseMvpPresenter__MemberInjector();

  @Override public ClientDetailsPresenter createInstance(Scope scope) {
    scope = getTargetScope(scope);
    // The constructor arguments must exist before the object does, so all four lookups run first,
    // in the order the constructor takes them.
    Router router = scope.getInstance(Router.class);
    ClientsInteractor clientsInteractor = scope.getInstance(ClientsInteractor.class);
    AppointmentsInteractor appointmentsInteractor = scope.getInstance(AppointmentsInteractor.class);
    PermissionsManager permissionsManager = scope.getInstance(PermissionsManager.class);
    ClientDetailsPresenter clientDetailsPresenter = new ClientDetailsPresenter(router, clientsInteractor, appointmentsInteractor, permissionsManager);
    // Field injection comes after construction, so the error delegate is still unset while the
    // constructor runs.
    memberInjector.inject(clientDetailsPresenter, scope);
    return clientDetailsPresenter;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * The five flags all return false, and createInstance builds a new presenter on each call.
   */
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
