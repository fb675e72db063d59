/*
 * Builds a PayPresenter for the Toothpick container. createInstance takes a Router, an
 * AppointmentsInteractor and a ClientsInteractor from the scope in the order the constructor
 * declares them. It then runs the BaseMvpPresenter member injector so the inherited fields are set
 * from the same scope. All annotation queries return false, so the container gets no scope,
 * singleton or releasable rule for the presenter.
 */
package com.privovik.squirecommander.presentation.pay.presenter;

import com.privovik.squirecommander.domain.interactor.appointments.AppointmentsInteractor;
import com.privovik.squirecommander.domain.interactor.clients.ClientsInteractor;
import com.privovik.squirecommander.presentation.base.BaseMvpPresenter;
import com.privovik.squirecommander.presentation.base.BaseMvpPresenter__MemberInjector;

import ru.terrakok.cicerone.Router;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class PayPresenter__Factory implements Factory<PayPresenter> {
  private MemberInjector<BaseMvpPresenter> memberInjector = new BaseMvpPresenter__MemberInjector();

  @Override @SuppressWarnings({ "unchecked", "UnnecessaryLocalVariable" })
  public PayPresenter createInstance(Scope scope) {
    // The target scope is the caller's own scope, so all three lookups and the field injection
    // share it.
    Scope scope1 = getTargetScope(scope);
    Router router = (Router) scope1.getInstance(ru.terrakok.cicerone.Router.class);
    AppointmentsInteractor appointmentsInteractor = (AppointmentsInteractor) scope1.getInstance(com.privovik.squirecommander.domain.interactor.appointments.AppointmentsInteractor.class);
    ClientsInteractor clientsInteractor = (ClientsInteractor) scope1.getInstance(com.privovik.squirecommander.domain.interactor.clients.ClientsInteractor.class);
    // Each dependency is resolved before construction, so a failed lookup stops the call before
    // any presenter exists.
    PayPresenter payPresenter = new PayPresenter(router, appointmentsInteractor, clientsInteractor);
    // This runs after the constructor, so inherited fields are still unset while the constructor
    // body runs.
    memberInjector.inject(payPresenter, scope1);
    return payPresenter;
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
