/*
 * Builds an InstantPayoutPresenter for the Toothpick container. createInstance resolves a Router
 * and a PaymentProcessingInteractor from the scope, hands both to the constructor, then runs the
 * BaseMvpPresenter member injector so the inherited fields come from the same scope. Every
 * annotation query returns false, so no scope, singleton or releasable rule is declared for the
 * result.
 */
package com.privovik.squirecommander.presentation.payment.presenter;

import com.privovik.squirecommander.domain.interactor.payments.PaymentProcessingInteractor;
import com.privovik.squirecommander.presentation.base.BaseMvpPresenter;
import com.privovik.squirecommander.presentation.base.BaseMvpPresenter__MemberInjector;

import ru.terrakok.cicerone.Router;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class InstantPayoutPresenter__Factory implements Factory<InstantPayoutPresenter> {
  private MemberInjector<BaseMvpPresenter> memberInjector = new BaseMvpPresenter__MemberInjector();

  @Override @SuppressWarnings({ "unchecked", "UnnecessaryLocalVariable" })
  public InstantPayoutPresenter createInstance(Scope scope) {
    // The target scope is the caller's own, so both lookups and the field injection use it.
    Scope scope1 = getTargetScope(scope);
    Router router = (Router) scope1.getInstance(ru.terrakok.cicerone.Router.class);
    PaymentProcessingInteractor paymentProcessingInteractor = (PaymentProcessingInteractor) scope1.getInstance(com.privovik.squirecommander.domain.interactor.payments.PaymentProcessingInteractor.class);
    InstantPayoutPresenter instantPayoutPresenter = new InstantPayoutPresenter(router, paymentProcessingInteractor);
    // Field injection comes after construction, so inherited fields are unset inside the
    // constructor.
    memberInjector.inject(instantPayoutPresenter, scope1);
    return instantPayoutPresenter;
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
