/*
 * Creates HomePresenter instances for Toothpick. createInstance resolves seven dependencies from
 * the scope, passes them to the constructor in a fixed order, then runs the BaseMvpPresenter
 * member injector for inherited fields. getTargetScope returns the given scope unchanged, and
 * every annotation flag returns false, so the factory declares no scoping or singleton behaviour.
 */
package com.privovik.squirecommander.presentation.home.presenter;

import com.privovik.squirecommander.app.NewCommanderOpener;
import com.privovik.squirecommander.data.managers.PermissionsManager;
import com.privovik.squirecommander.data.managers.SubscriptionManager;
import com.privovik.squirecommander.domain.interactor.appointments.AppointmentsInteractor;
import com.privovik.squirecommander.domain.interactor.home.HomeInteractor;
import com.privovik.squirecommander.presentation.base.BaseMvpPresenter;
import com.privovik.squirecommander.presentation.base.BaseMvpPresenter__MemberInjector;
import com.pubnub.api.PubNub;

import ru.terrakok.cicerone.Router;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class HomePresenter__Factory implements Factory<HomePresenter> {
  private MemberInjector<BaseMvpPresenter> memberInjector = new BaseMvpPresenter__MemberInjector();

  @Override public HomePresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The lookups follow the constructor's argument order: Router, Interactor, Interactor1,
    // PubNub, PermissionsManager, NewCommanderOpener, SubscriptionManager.
    Router Router = targetScope.getInstance(Router.class);
    HomeInteractor Interactor = targetScope.getInstance(HomeInteractor.class);
    // Interactor holds the HomeInteractor and Interactor1 the AppointmentsInteractor, and they go
    // in as the second and third constructor arguments.
    AppointmentsInteractor Interactor1 = targetScope.getInstance(AppointmentsInteractor.class);
    PubNub PubNub = targetScope.getInstance(PubNub.class);
    PermissionsManager PermissionsManager = targetScope.getInstance(PermissionsManager.class);
    NewCommanderOpener NewCommanderOpener = targetScope.getInstance(NewCommanderOpener.class);
    SubscriptionManager SubscriptionManager = targetScope.getInstance(SubscriptionManager.class);
    HomePresenter homePresenter = new HomePresenter(Router, Interactor, Interactor1, PubNub, PermissionsManager, NewCommanderOpener, SubscriptionManager);
    // Inherited fields are set only after the constructor returns, so HomePresenter's constructor
    // cannot rely on them.
    memberInjector.inject(homePresenter, targetScope);
    return homePresenter;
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
