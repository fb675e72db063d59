/*
 * Builds a ServicesPresenter by resolving a Router, a ServicesInteractor and a PermissionsManager
 * from the requesting scope and passing them to the constructor, after which BaseMvpPresenter's
 * member injector sets the inherited fields from that same scope. The factory keeps only the
 * shared injector as state, and every annotation flag is false, so it declares no singleton or
 * scoped binding.
 */
package com.privovik.squirecommander.presentation.services.presenter;

import ru.terrakok.cicerone.Router;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class ServicesPresenter__Factory implements Factory<com.privovik.squirecommander.presentation.services.presenter.ServicesPresenter> {
  /**
   * Reused across calls; it injects only fields declared on BaseMvpPresenter.
   */
  private MemberInjector<com.privovik.squirecommander.presentation.base.BaseMvpPresenter> memberInjector = new com.privovik.squirecommander.presentation.base.BaseMvpPresenter__MemberInjector();

  @Override public com.privovik.squirecommander.presentation.services.presenter.ServicesPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Router router = targetScope.getInstance(Router.class);
    com.privovik.squirecommander.domain.interactor.services.ServicesInteractor servicesInteractor = targetScope.getInstance(com.privovik.squirecommander.domain.interactor.services.ServicesInteractor.class);
    com.privovik.squirecommander.data.managers.PermissionsManager permissionsManager = targetScope.getInstance(com.privovik.squirecommander.data.managers.PermissionsManager.class);
    com.privovik.squirecommander.presentation.services.presenter.ServicesPresenter servicesPresenter = new com.privovik.squirecommander.presentation.services.presenter.ServicesPresenter(router, servicesInteractor, permissionsManager);
    // Injection happens after construction, so the constructor cannot rely on base-class injected
    // fields.
    memberInjector.inject(servicesPresenter, targetScope);
    return servicesPresenter;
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
