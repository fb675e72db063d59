/*
 * Creates ChooseAServicePresenter objects by resolving a Router and a ServicesInteractor from the
 * given scope, passing both to the constructor, and then letting BaseMvpPresenter's member
 * injector fill the base-class fields. getTargetScope hands back the caller's scope, so the
 * lookups and the field injection share it; every annotation query answers false.
 */
package com.privovik.squirecommander.presentation.services.presenter;

import ru.terrakok.cicerone.Router;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class ChooseAServicePresenter__Factory implements Factory<com.privovik.squirecommander.presentation.services.presenter.ChooseAServicePresenter> {
  /**
   * Only the base class's injector is held, so after construction only fields declared on
   * BaseMvpPresenter are injected.
   */
  private MemberInjector<com.privovik.squirecommander.presentation.base.BaseMvpPresenter> memberInjector = new com.privovik.squirecommander.presentation.base.BaseMvpPresenter__MemberInjector();

  @Override public com.privovik.squirecommander.presentation.services.presenter.ChooseAServicePresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Router router = targetScope.getInstance(Router.class);
    com.privovik.squirecommander.domain.interactor.services.ServicesInteractor servicesInteractor = targetScope.getInstance(com.privovik.squirecommander.domain.interactor.services.ServicesInteractor.class);
    com.privovik.squirecommander.presentation.services.presenter.ChooseAServicePresenter chooseAServicePresenter = new com.privovik.squirecommander.presentation.services.presenter.ChooseAServicePresenter(router, servicesInteractor);
    // Field injection follows the constructor call, so the base-class injected fields are still
    // unset while the constructor runs.
    memberInjector.inject(chooseAServicePresenter, targetScope);
    return chooseAServicePresenter;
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
