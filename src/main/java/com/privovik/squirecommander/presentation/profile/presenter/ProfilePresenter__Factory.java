/*
 * Creates ProfilePresenter through constructor injection: createInstance looks up Router,
 * ProfileInteractor and PermissionsManager in the target scope, passes them to the constructor,
 * then runs the BaseMvpPresenter member injector on the new presenter. Each call constructs a new
 * presenter, and all lookups and the injection use the one scope getTargetScope returns.
 */
package com.privovik.squirecommander.presentation.profile.presenter;

import com.privovik.squirecommander.data.managers.PermissionsManager;
import com.privovik.squirecommander.domain.interactor.profile.ProfileInteractor;
import com.privovik.squirecommander.presentation.base.BaseMvpPresenter;
import com.privovik.squirecommander.presentation.base.BaseMvpPresenter__MemberInjector;

import ru.terrakok.cicerone.Router;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class ProfilePresenter__Factory implements Factory<ProfilePresenter> {
  /**
   * Typed to the base class; ProfilePresenter's own dependencies arrive through the constructor
   * instead.
   */
  private MemberInjector<BaseMvpPresenter> memberInjector = new BaseMvpPresenter__MemberInjector();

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
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public ProfilePresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Dependencies come from targetScope, which here is the caller's scope because getTargetScope
    // returns its argument.
    Router router = targetScope.getInstance(Router.class);
    ProfileInteractor profileInteractor = targetScope.getInstance(ProfileInteractor.class);
    PermissionsManager permissionsManager = targetScope.getInstance(PermissionsManager.class);
    ProfilePresenter presenter = new ProfilePresenter(router, profileInteractor, permissionsManager);
    memberInjector.inject(presenter, targetScope);
    return presenter;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
