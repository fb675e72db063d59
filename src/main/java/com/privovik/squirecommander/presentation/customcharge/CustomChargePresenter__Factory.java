/*
 * Creates CustomChargePresenter instances for Toothpick. createInstance resolves an
 * AppointmentsInteractor and a Router from the scope, passes them to the constructor, then runs
 * the BaseMvpPresenter member injector on the result. The presenter gets no field injection of its
 * own here: only inherited fields are filled after construction. Every annotation flag returns
 * false.
 */
package com.privovik.squirecommander.presentation.customcharge;

import com.privovik.squirecommander.domain.interactor.appointments.AppointmentsInteractor;
import com.privovik.squirecommander.presentation.base.BaseMvpPresenter;
import com.privovik.squirecommander.presentation.base.BaseMvpPresenter__MemberInjector;

import ru.terrakok.cicerone.Router;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class CustomChargePresenter__Factory implements Factory<CustomChargePresenter> {
  private MemberInjector<BaseMvpPresenter> memberInjector = new BaseMvpPresenter__MemberInjector();

  @Override public CustomChargePresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Both dependencies come from targetScope, which getTargetScope returns unchanged, so they
    // resolve in the scope the caller passed in.
    AppointmentsInteractor Interactor = targetScope.getInstance(AppointmentsInteractor.class);
    Router Router = targetScope.getInstance(Router.class);
    CustomChargePresenter customChargePresenter = new CustomChargePresenter(Interactor, Router);
    // Inherited fields are set after the constructor has run, so the constructor can rely only on
    // Interactor and Router.
    memberInjector.inject(customChargePresenter, targetScope);
    return customChargePresenter;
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
