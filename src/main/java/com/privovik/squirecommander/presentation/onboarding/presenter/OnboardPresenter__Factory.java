/*
 * Builds an OnboardPresenter for the Toothpick container. createInstance resolves an
 * OnboardInteractor and a Router from the scope, passes them to the constructor, then runs the
 * BaseMvpPresenter member injector so the base-class fields come from the same scope. Every
 * annotation query returns false, so the container is told of no scope, singleton or releasable
 * rule for the result.
 */
package com.privovik.squirecommander.presentation.onboarding.presenter;

import com.privovik.squirecommander.domain.interactor.onboarding.OnboardInteractor;
import com.privovik.squirecommander.presentation.base.BaseMvpPresenter;
import com.privovik.squirecommander.presentation.base.BaseMvpPresenter__MemberInjector;

import ru.terrakok.cicerone.Router;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class OnboardPresenter__Factory implements Factory<OnboardPresenter> {
  private MemberInjector<BaseMvpPresenter> memberInjector = new BaseMvpPresenter__MemberInjector();

  @Override @SuppressWarnings({ "unchecked", "UnnecessaryLocalVariable" })
  public OnboardPresenter createInstance(Scope scope) {
    // The scope stays unchanged, so lookups use whatever scope asked for the presenter.
    Scope scope1 = getTargetScope(scope);
    OnboardInteractor onboardInteractor = (OnboardInteractor) scope1.getInstance(com.privovik.squirecommander.domain.interactor.onboarding.OnboardInteractor.class);
    Router router = (Router) scope1.getInstance(ru.terrakok.cicerone.Router.class);
    OnboardPresenter onboardPresenter = new OnboardPresenter(onboardInteractor, router);
    // Field injection runs only after the constructor returns, so the constructor cannot use the
    // injected base-class fields.
    memberInjector.inject(onboardPresenter, scope1);
    return onboardPresenter;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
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

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }
}
