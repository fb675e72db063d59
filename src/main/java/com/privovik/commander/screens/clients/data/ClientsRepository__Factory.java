/*
 * Assembles a ClientsRepository for Toothpick from a ClientsApi and a ClientsDao. Both come from
 * the same scope and are passed to the constructor in that order.
 */
package com.privovik.commander.screens.clients.data;

import com.privovik.commander.screens.clients.api.ClientsApi;
import com.privovik.commander.screens.clients.storage.ClientsDao;

import toothpick.Factory;
import toothpick.Scope;

public final class ClientsRepository__Factory implements Factory<ClientsRepository> {
  @Override
  @SuppressWarnings("unchecked")
  public ClientsRepository createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The API is resolved before the DAO. Both lookups must succeed before the repository can be
    // constructed.
    ClientsApi clientsApi = targetScope.getInstance(ClientsApi.class);
    ClientsDao clientsDao = targetScope.getInstance(ClientsDao.class);
    ClientsRepository clientsRepository = new ClientsRepository(clientsApi, clientsDao);
    return clientsRepository;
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

  /**
   * All flags return false, so every injection of ClientsRepository through this factory yields a
   * new repository rather than a cached one.
   */
  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }
}
