/*
 * Builds a SigninPresenter through its constructor. createInstance resolves a Router and a
 * SigninInteractor from the target scope and passes them in that order. Then
 * BaseMvpPresenter__MemberInjector fills the fields declared on the base presenter class. All
 * annotation flags are false, so Toothpick does not cache the presenter.
 */
package com.privovik.squirecommander.presentation.signin.presenter;

import com.privovik.squirecommander.domain.interactor.signin.SigninInteractor;
import com.privovik.squirecommander.presentation.base.BaseMvpPresenter;
import com.privovik.squirecommander.presentation.base.BaseMvpPresenter__MemberInjector;

import ru.terrakok.cicerone.Router;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class SigninPresenter__Factory implements Factory<SigninPresenter> {
  /**
   * This injector works at the BaseMvpPresenter level, so only base-class fields are set after
   * construction.
   */
  private MemberInjector<BaseMvpPresenter> memberInjector =
      new BaseMvpPresenter__MemberInjector();

  @Override public SigninPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Both dependencies are looked up before the constructor runs. If either lookup fails, no
    // presenter is created.
    Router router = (Router) targetScope.getInstance(ru.terrakok.cicerone.Router.class);
    SigninInteractor interactor = (SigninInteractor) targetScope.getInstance(com.privovik.squirecommander.domain.interactor.signin.SigninInteractor.class);
    SigninPresenter signinPresenter = new SigninPresenter(router, interactor);
    memberInjector.inject(signinPresenter, targetScope);
    return signinPresenter;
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
