/*
 * Creates a GiftCardRepository by looking up its one GiftCardApi dependency in the scope given to
 * createInstance. Because getTargetScope returns that scope unchanged and every annotation flag is
 * false, the lookup happens where the request is made and no shared instance is kept.
 */
package com.privovik.commander.data.features.gift_card;

import toothpick.Factory;
import toothpick.Scope;

public final class GiftCardRepository__Factory implements Factory<GiftCardRepository> {
  @Override
  public GiftCardRepository createInstance(Scope scope) {
    GiftCardApi giftCardApi = getTargetScope(scope).getInstance(GiftCardApi.class);
    return new GiftCardRepository(giftCardApi);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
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
}
