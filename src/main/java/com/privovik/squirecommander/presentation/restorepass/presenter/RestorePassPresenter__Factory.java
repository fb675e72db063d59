/*
 * Creates RestorePassPresenter from a Toothpick scope: Router and RestorePassInteractor are
 * resolved from the scope chosen by getTargetScope, given to the constructor in that order, and
 * the resulting presenter is then passed through the BaseMvpPresenter member injector. Each call
 * builds a new presenter, since every caching flag returns false.
 */
package com.privovik.squirecommander.presentation.restorepass.presenter;

import com.privovik.squirecommander.domain.interactor.restorepass.RestorePassInteractor;
import com.privovik.squirecommander.presentation.base.BaseMvpPresenter;
import com.privovik.squirecommander.presentation.base.BaseMvpPresenter__MemberInjector;

import ru.terrakok.cicerone.Router;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class RestorePassPresenter__Factory implements Factory<RestorePassPresenter> {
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
  public RestorePassPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Both lookups use targetScope, which is the caller's scope because getTargetScope returns its
    // argument.
    Router router = targetScope.getInstance(Router.class);
    RestorePassInteractor restorePassInteractor = targetScope.getInstance(RestorePassInteractor.class);
    RestorePassPresenter presenter = new RestorePassPresenter(router, restorePassInteractor);
    // Called after construction, so the constructor runs before any base-class fields are
    // injected.
    memberInjector.inject(presenter, targetScope);
    return presenter;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
