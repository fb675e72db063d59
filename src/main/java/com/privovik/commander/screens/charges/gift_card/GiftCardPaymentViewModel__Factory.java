/*
 * Provides GiftCardPaymentViewModel through Toothpick. One dependency, GiftCardPayment.Deps, is
 * fetched from the scope chosen by getTargetScope and passed to the view model's constructor.
 * Every annotation flag is false, so the instance is neither cached nor released by Toothpick, and
 * each createInstance call returns a distinct view model.
 */
package com.privovik.commander.screens.charges.gift_card;

import toothpick.Factory;
import toothpick.Scope;

public final class GiftCardPaymentViewModel__Factory implements Factory<com.privovik.commander.screens.charges.gift_card.GiftCardPaymentViewModel> {
  @Override
  public com.privovik.commander.screens.charges.gift_card.GiftCardPaymentViewModel createInstance(Scope scope) {
    com.privovik.commander.screens.charges.gift_card.GiftCardPayment.Deps deps = getTargetScope(scope).getInstance(com.privovik.commander.screens.charges.gift_card.GiftCardPayment.Deps.class);
    return new com.privovik.commander.screens.charges.gift_card.GiftCardPaymentViewModel(deps);
  }

  /**
   * The target is simply the scope Toothpick calls with, because no scope annotation ties this
   * view model elsewhere.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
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
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
