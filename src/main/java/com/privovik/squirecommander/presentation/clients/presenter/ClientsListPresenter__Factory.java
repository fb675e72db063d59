/*
 * Creates ClientsListPresenter objects for Toothpick. It resolves a router, a clients interactor
 * and a permissions manager from the scope, constructs the presenter with them, and then has the
 * BaseMvpPresenter injector fill the inherited error delegate field. getTargetScope leaves the
 * scope unchanged, and all annotation queries answer false.
 */
package com.privovik.squirecommander.presentation.clients.presenter;

import com.privovik.squirecommander.data.managers.PermissionsManager;
import com.privovik.squirecommander.domain.interactor.clients.ClientsInteractor;
import com.privovik.squirecommander.presentation.base.BaseMvpPresenter;
import com.privovik.squirecommander.presentation.base.BaseMvpPresenter__MemberInjector;

import ru.terrakok.cicerone.Router;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class ClientsListPresenter__Factory implements Factory<ClientsListPresenter> {
  private MemberInjector<BaseMvpPresenter> memberInjector = new BaseMvpPresenter__MemberInjector();

  @Override public ClientsListPresenter createInstance(Scope scope) {
    scope = getTargetScope(scope);
    // These three lookups must finish before construction because they are constructor arguments;
    // the argument order matches the constructor's.
    Router router = scope.getInstance(Router.class);
    ClientsInteractor clientsInteractor = scope.getInstance(ClientsInteractor.class);
    PermissionsManager permissionsManager = scope.getInstance(PermissionsManager.class);
    ClientsListPresenter clientsListPresenter = new ClientsListPresenter(router, clientsInteractor, permissionsManager);
    // The error delegate is set only after the constructor returns, so the constructor cannot rely
    // on it.
    memberInjector.inject(clientsListPresenter, scope);
    return clientsListPresenter;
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
