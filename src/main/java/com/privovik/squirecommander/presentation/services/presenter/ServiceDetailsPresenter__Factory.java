/*
 * Assembles a ServiceDetailsPresenter: createInstance resolves Router, ServicesInteractor and
 * PermissionsManager from the caller's scope, constructs the presenter with them in that order,
 * and then runs BaseMvpPresenter's member injector on the result against the same scope. Each call
 * constructs a fresh presenter; all annotation queries return false, declaring no singleton,
 * releasable or scope binding.
 */
package com.privovik.squirecommander.presentation.services.presenter;

import ru.terrakok.cicerone.Router;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class ServiceDetailsPresenter__Factory implements Factory<com.privovik.squirecommander.presentation.services.presenter.ServiceDetailsPresenter> {
  /**
   * Base-class injector only; the presenter's three dependencies come through the constructor
   * instead.
   */
  private MemberInjector<com.privovik.squirecommander.presentation.base.BaseMvpPresenter> memberInjector = new com.privovik.squirecommander.presentation.base.BaseMvpPresenter__MemberInjector();

  @Override public com.privovik.squirecommander.presentation.services.presenter.ServiceDetailsPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Router router = targetScope.getInstance(Router.class);
    com.privovik.squirecommander.domain.interactor.services.ServicesInteractor servicesInteractor = targetScope.getInstance(com.privovik.squirecommander.domain.interactor.services.ServicesInteractor.class);
    // If any lookup throws, the exception escapes before the presenter is constructed.
    com.privovik.squirecommander.data.managers.PermissionsManager permissionsManager = targetScope.getInstance(com.privovik.squirecommander.data.managers.PermissionsManager.class);
    com.privovik.squirecommander.presentation.services.presenter.ServiceDetailsPresenter serviceDetailsPresenter = new com.privovik.squirecommander.presentation.services.presenter.ServiceDetailsPresenter(router, servicesInteractor, permissionsManager);
    memberInjector.inject(serviceDetailsPresenter, targetScope);
    return serviceDetailsPresenter;
  }

  /**
   * Identity mapping: dependencies are resolved in whichever scope asked for the presenter.
   */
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
