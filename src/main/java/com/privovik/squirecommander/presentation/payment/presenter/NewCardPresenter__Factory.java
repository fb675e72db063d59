/*
 * Builds a NewCardPresenter for the Toothpick container. createInstance resolves a Router, a
 * PaymentProcessingInteractor and a Stripe client from the scope and passes them to the
 * constructor in that order. It then runs the BaseMvpPresenter member injector on the result. All
 * annotation queries return false, so the container gets no scope, singleton or releasable rule
 * for the presenter.
 */
package com.privovik.squirecommander.presentation.payment.presenter;

import com.privovik.squirecommander.domain.interactor.payments.PaymentProcessingInteractor;
import com.privovik.squirecommander.presentation.base.BaseMvpPresenter;
import com.privovik.squirecommander.presentation.base.BaseMvpPresenter__MemberInjector;
import com.stripe.android.Stripe;

import ru.terrakok.cicerone.Router;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class NewCardPresenter__Factory implements Factory<NewCardPresenter> {
  private MemberInjector<BaseMvpPresenter> memberInjector = new BaseMvpPresenter__MemberInjector();

  @Override @SuppressWarnings({ "unchecked", "UnnecessaryLocalVariable" })
  public NewCardPresenter createInstance(Scope scope) {
    Scope scope1 = getTargetScope(scope);
    Router router = (Router) scope1.getInstance(ru.terrakok.cicerone.Router.class);
    PaymentProcessingInteractor paymentProcessingInteractor = (PaymentProcessingInteractor) scope1.getInstance(com.privovik.squirecommander.domain.interactor.payments.PaymentProcessingInteractor.class);
    // Stripe is looked up by its class, as the PayFragment injector does, so both resolve the same
    // binding in a given scope.
    Stripe stripe = (Stripe) scope1.getInstance(com.stripe.android.Stripe.class);
    NewCardPresenter newCardPresenter = new NewCardPresenter(router, paymentProcessingInteractor, stripe);
    // This runs after the constructor, so inherited fields are unset while the constructor runs.
    memberInjector.inject(newCardPresenter, scope1);
    return newCardPresenter;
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
