/*
 * Creates TimeChoosePresenter objects for a Toothpick scope. The constructor receives a Router, a
 * TimeBlockInteractor and an AppointmentsInteractor, all taken from the same scope. Afterwards the
 * BaseMvpPresenter injector sets the inherited fields. All flags report false, so the binding is
 * unscoped.
 */
package com.privovik.squirecommander.presentation.time.presenter;

import com.privovik.squirecommander.domain.interactor.appointments.AppointmentsInteractor;
import com.privovik.squirecommander.domain.interactor.timeblock.TimeBlockInteractor;
import com.privovik.squirecommander.presentation.base.BaseMvpPresenter;
import com.privovik.squirecommander.presentation.base.BaseMvpPresenter__MemberInjector;

import ru.terrakok.cicerone.Router;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class TimeChoosePresenter__Factory implements Factory<TimeChoosePresenter> {
  /**
   * The same injector is reused across calls; it fits this type because TimeChoosePresenter is
   * passed to it as a BaseMvpPresenter.
   */
  private MemberInjector<BaseMvpPresenter> memberInjector =
      new BaseMvpPresenter__MemberInjector();

  @SuppressWarnings("unchecked")
  @Override
  public TimeChoosePresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The three lookups run in argument order, and they must match the constructor's parameter
    // order; if any lookup throws, no presenter is built.
    TimeChoosePresenter timeChoosePresenter = new TimeChoosePresenter(
        targetScope.getInstance(Router.class),
        targetScope.getInstance(TimeBlockInteractor.class),
        targetScope.getInstance(AppointmentsInteractor.class)
    );
    // Inherited fields are set only after construction, so constructor code sees them unset.
    memberInjector.inject(timeChoosePresenter, targetScope);
    return timeChoosePresenter;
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
