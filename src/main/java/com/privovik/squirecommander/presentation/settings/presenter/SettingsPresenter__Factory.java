/*
 * Builds a SettingsPresenter through its constructor. It resolves a Router, a SettingsInteractor
 * and a PermissionsManager from the target scope, then calls the three-argument constructor. After
 * construction, the BaseMvpPresenter member injector fills any fields declared on the base
 * presenter class. All annotation flags are false, so each call yields a new presenter.
 */
package com.privovik.squirecommander.presentation.settings.presenter;

import com.privovik.squirecommander.data.managers.PermissionsManager;
import com.privovik.squirecommander.domain.interactor.settings.SettingsInteractor;
import com.privovik.squirecommander.presentation.base.BaseMvpPresenter;
import com.privovik.squirecommander.presentation.base.BaseMvpPresenter__MemberInjector;

import ru.terrakok.cicerone.Router;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class SettingsPresenter__Factory implements Factory<SettingsPresenter> {
  /**
   * This injector is typed to BaseMvpPresenter, so it only reaches fields declared on the base
   * class, not on SettingsPresenter itself.
   */
  private MemberInjector<BaseMvpPresenter> memberInjector =
      new BaseMvpPresenter__MemberInjector();

  @Override public SettingsPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // All constructor arguments are resolved before the object exists, so any lookup problem
    // surfaces before the presenter is constructed.
    Router router = (Router) targetScope.getInstance(ru.terrakok.cicerone.Router.class);
    SettingsInteractor interactor = (SettingsInteractor) targetScope.getInstance(com.privovik.squirecommander.domain.interactor.settings.SettingsInteractor.class);
    PermissionsManager permissionsManager = (PermissionsManager) targetScope.getInstance(com.privovik.squirecommander.data.managers.PermissionsManager.class);
    SettingsPresenter settingsPresenter = new SettingsPresenter(router, interactor, permissionsManager);
    // Field injection runs after the constructor, so base-class fields are unset while the
    // constructor body executes.
    memberInjector.inject(settingsPresenter, targetScope);
    return settingsPresenter;
  }

  @Override public boolean hasScopeAnnotation() {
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

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
