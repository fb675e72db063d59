/*
 * Builds a PaymentProcessingPresenter for the Toothpick container. createInstance resolves a
 * Router, a PaymentProcessingInteractor and a PermissionsManager from the scope, which are the
 * same three types the BankAccountPresenter factory uses. It passes them to the constructor in
 * that order, then runs the BaseMvpPresenter member injector for the inherited fields. All
 * annotation queries return false, so no scope, singleton or releasable rule is declared.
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

public final class PaymentProcessingPresenter__Factory implements Factory<PaymentProcessingPresenter> {
  private MemberInjector<BaseMvpPresenter> memberInjector = new BaseMvpPresenter__MemberInjector();

  @Override @SuppressWarnings({ "unchecked", "UnnecessaryLocalVariable" })
  public PaymentProcessingPresenter createInstance(Scope scope) {
    // The scope stays unchanged, so every lookup and the field injection read from the scope that
    // asked for the presenter.
    Scope scope1 = getTargetScope(scope);
    Router router = (Router) scope1.getInstance(ru.terrakok.cicerone.Router.class);
    PaymentProcessingInteractor paymentProcessingInteractor = (PaymentProcessingInteractor) scope1.getInstance(com.privovik.squirecommander.domain.interactor.payments.PaymentProcessingInteractor.class);
    PermissionsManager permissionsManager = (PermissionsManager) scope1.getInstance(com.privovik.squirecommander.data.managers.PermissionsManager.class);
    // All dependencies are resolved before this call, so a failed lookup stops creation before any
    // presenter exists.
    PaymentProcessingPresenter paymentProcessingPresenter = new PaymentProcessingPresenter(router, paymentProcessingInteractor, permissionsManager);
    // Field injection comes after construction, so the constructor cannot rely on inherited
    // injected fields.
    memberInjector.inject(paymentProcessingPresenter, scope1);
    return paymentProcessingPresenter;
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
