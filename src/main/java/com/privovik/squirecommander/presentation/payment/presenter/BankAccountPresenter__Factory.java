/*
 * Builds a BankAccountPresenter for the Toothpick container. createInstance resolves a Router, a
 * PaymentProcessingInteractor and a PermissionsManager from the scope, passes them to the
 * constructor in that order, then runs the BaseMvpPresenter member injector for the inherited
 * fields. All annotation queries return false, so the container is given no scope, singleton or
 * releasable rule for the presenter.
 */
package com.privovik.squirecommander.presentation.payment.presenter;

import com.privovik.squirecommander.data.managers.PermissionsManager;
import com.privovik.squirecommander.domain.interactor.payments.PaymentProcessingInteractor;
import com.privovik.squirecommander.presentation.base.BaseMvpPresenter;
import com.privovik.squirecommander.presentation.base.BaseMvpPresenter__MemberInjector;

import ru.terrakok.cicerone.Router;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class BankAccountPresenter__Factory implements Factory<BankAccountPresenter> {
  private MemberInjector<BaseMvpPresenter> memberInjector = new BaseMvpPresenter__MemberInjector();

  @Override @SuppressWarnings({ "unchecked", "UnnecessaryLocalVariable" })
  public BankAccountPresenter createInstance(Scope scope) {
    // The caller's scope is used as is, so the three lookups and the field injection all read from
    // it.
    Scope scope1 = getTargetScope(scope);
    Router router = (Router) scope1.getInstance(ru.terrakok.cicerone.Router.class);
    PaymentProcessingInteractor paymentProcessingInteractor = (PaymentProcessingInteractor) scope1.getInstance(com.privovik.squirecommander.domain.interactor.payments.PaymentProcessingInteractor.class);
    PermissionsManager permissionsManager = (PermissionsManager) scope1.getInstance(com.privovik.squirecommander.data.managers.PermissionsManager.class);
    // All dependencies are resolved before this call, so a failed lookup leaves no partly built
    // presenter.
    BankAccountPresenter bankAccountPresenter = new BankAccountPresenter(router, paymentProcessingInteractor, permissionsManager);
    // This runs after the constructor, so the constructor cannot use inherited injected fields.
    memberInjector.inject(bankAccountPresenter, scope1);
    return bankAccountPresenter;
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
