/*
 * Creates NewAppointmentPresenter instances for Toothpick. createInstance resolves a Router, an
 * AppointmentsInteractor and a ClientsInteractor from the scope, passes them to the constructor in
 * that order, then runs the BaseMvpPresenter member injector on the new presenter. getTargetScope
 * returns its argument unchanged, and all annotation flags return false.
 */
package com.privovik.squirecommander.presentation.newappointment.presenter;

import com.privovik.squirecommander.domain.interactor.appointments.AppointmentsInteractor;
import com.privovik.squirecommander.domain.interactor.clients.ClientsInteractor;
import com.privovik.squirecommander.presentation.base.BaseMvpPresenter;
import com.privovik.squirecommander.presentation.base.BaseMvpPresenter__MemberInjector;

import ru.terrakok.cicerone.Router;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class NewAppointmentPresenter__Factory implements Factory<NewAppointmentPresenter> {
  private MemberInjector<BaseMvpPresenter> memberInjector = new BaseMvpPresenter__MemberInjector();

  @Override public NewAppointmentPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The lookups follow the constructor's argument order: Router first, then Interactor for
    // appointments, then Interactor1 for clients.
    Router Router = targetScope.getInstance(Router.class);
    AppointmentsInteractor Interactor = targetScope.getInstance(AppointmentsInteractor.class);
    ClientsInteractor Interactor1 = targetScope.getInstance(ClientsInteractor.class);
    NewAppointmentPresenter newAppointmentPresenter = new NewAppointmentPresenter(Router, Interactor, Interactor1);
    // Only inherited BaseMvpPresenter fields are injected here, because the presenter's own
    // dependencies already arrived through the constructor.
    memberInjector.inject(newAppointmentPresenter, targetScope);
    return newAppointmentPresenter;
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
