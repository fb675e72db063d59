/*
 * Creates TimeBlockPresenter objects for a Toothpick scope. The constructor receives the scope's
 * TimeBlockInteractor, then the BaseMvpPresenter member injector fills inherited fields on the new
 * object. All flags return false, so nothing is cached and every request builds a new presenter.
 */
package com.privovik.squirecommander.presentation.time.presenter;

import com.privovik.squirecommander.domain.interactor.timeblock.TimeBlockInteractor;
import com.privovik.squirecommander.presentation.base.BaseMvpPresenter;
import com.privovik.squirecommander.presentation.base.BaseMvpPresenter__MemberInjector;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class TimeBlockPresenter__Factory implements Factory<TimeBlockPresenter> {
  /**
   * This superclass-typed injector accepts the subclass instance because TimeBlockPresenter
   * extends BaseMvpPresenter, as the inject call below requires.
   */
  private MemberInjector<BaseMvpPresenter> memberInjector =
      new BaseMvpPresenter__MemberInjector();

  @SuppressWarnings("unchecked")
  @Override
  public TimeBlockPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    TimeBlockPresenter timeBlockPresenter = new TimeBlockPresenter(
        targetScope.getInstance(TimeBlockInteractor.class)
    );
    // Member injection comes second, so the constructor cannot rely on base-class fields.
    memberInjector.inject(timeBlockPresenter, targetScope);
    return timeBlockPresenter;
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
