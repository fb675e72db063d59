/*
 * Creates TempPasswordPresenter objects for a Toothpick scope using constructor injection. A
 * Router and a TempPasswordInteractor are fetched from the scope and passed in. The injector for
 * the BaseMvpPresenter superclass then fills the inherited fields. With every flag false, each
 * request yields a fresh presenter.
 */
package com.privovik.squirecommander.presentation.temppassword.presenter;

import com.privovik.squirecommander.domain.interactor.temppassword.TempPasswordInteractor;
import com.privovik.squirecommander.presentation.base.BaseMvpPresenter;
import com.privovik.squirecommander.presentation.base.BaseMvpPresenter__MemberInjector;

import ru.terrakok.cicerone.Router;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class TempPasswordPresenter__Factory implements Factory<TempPasswordPresenter> {
  /**
   * Typed to the superclass: the presenter's own dependencies arrive through its constructor, and
   * member injection covers only what BaseMvpPresenter__MemberInjector sets.
   */
  private MemberInjector<BaseMvpPresenter> memberInjector =
      new BaseMvpPresenter__MemberInjector();

  @SuppressWarnings("unchecked")
  @Override
  public TempPasswordPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The arguments are resolved left to right, Router first; if either lookup throws, no
    // presenter is built.
    TempPasswordPresenter tempPasswordPresenter = new TempPasswordPresenter(
        targetScope.getInstance(Router.class),
        targetScope.getInstance(TempPasswordInteractor.class)
    );
    // This runs after the constructor, so base-class fields are still unset while the constructor
    // body executes.
    memberInjector.inject(tempPasswordPresenter, targetScope);
    return tempPasswordPresenter;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
