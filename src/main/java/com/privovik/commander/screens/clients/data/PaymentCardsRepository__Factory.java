/*
 * Assembles a PaymentCardsRepository for Toothpick by resolving a ClientsApi and a PaymentCardsDao
 * from one scope and passing them to its constructor.
 */
package com.privovik.commander.screens.clients.data;

import com.privovik.commander.screens.clients.api.ClientsApi;
import com.privovik.commander.screens.clients.storage.PaymentCardsDao;

import toothpick.Factory;
import toothpick.Scope;

public final class PaymentCardsRepository__Factory implements Factory<PaymentCardsRepository> {
  @Override
  @SuppressWarnings("unchecked")
  public PaymentCardsRepository createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The same ClientsApi type is also requested by ClientsRepository__Factory, so both
    // repositories get whatever instance or instances that binding supplies in their scope.
    ClientsApi clientsApi = targetScope.getInstance(ClientsApi.class);
    PaymentCardsDao paymentCardsDao = targetScope.getInstance(PaymentCardsDao.class);
    PaymentCardsRepository paymentCardsRepository = new PaymentCardsRepository(clientsApi, paymentCardsDao);
    return paymentCardsRepository;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  /**
   * Because no singleton flag is set, each call yields a separate repository even when its
   * collaborators are shared.
   */
  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }
}
