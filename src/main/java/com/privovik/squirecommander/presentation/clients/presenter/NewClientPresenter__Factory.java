/*
 * Creates NewClientPresenter objects for Toothpick. It takes a router and a clients interactor
 * from the scope as constructor arguments and then runs the BaseMvpPresenter injector to set the
 * inherited error delegate. The scope is used unchanged, and every annotation flag is false.
 */
package com.privovik.squirecommander.presentation.clients.presenter;

import com.privovik.squirecommander.domain.interactor.clients.ClientsInteractor;
import com.privovik.squirecommander.presentation.base.BaseMvpPresenter;
import com.privovik.squirecommander.presentation.base.BaseMvpPresenter__MemberInjector;

import ru.terrakok.cicerone.Router;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class NewClientPresenter__Factory implements Factory<NewClientPresenter> {
  private MemberInjector<BaseMvpPresenter> memberInjector = new BaseMvpPresenter__MemberInjector();

  @Override public NewClientPresenter createInstance(Scope scope) {
    scope = getTargetScope(scope);
    // Both dependencies are resolved before the presenter exists, because the constructor needs
    // them.
    Router router = scope.getInstance(Router.class);
    ClientsInteractor clientsInteractor = scope.getInstance(ClientsInteractor.class);
    NewClientPresenter newClientPresenter = new NewClientPresenter(router, clientsInteractor);
    // This step fills only base-class fields; the presenter's own dependencies came through the
    // constructor.
    memberInjector.inject(newClientPresenter, scope);
    return newClientPresenter;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasReleasableAnnotation() {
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

  @Override public boolean hasScopeAnnotation() {
    return false;
  }
}
