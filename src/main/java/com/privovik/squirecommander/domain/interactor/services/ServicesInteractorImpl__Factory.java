/*
 * Builds ServicesInteractorImpl objects for a Toothpick scope, gathering five collaborators from
 * that scope: service, user and client repositories, the SquireApi interface and a CacheManager.
 * They are passed to the constructor in the order they are fetched.
 */
package com.privovik.squirecommander.domain.interactor.services;

import com.privovik.squirecommander.data.managers.CacheManager;
import com.privovik.squirecommander.data.repository.ClientRepository;
import com.privovik.squirecommander.data.repository.ServiceRepository;
import com.privovik.squirecommander.data.repository.UserRepository;
import com.privovik.squirecommander.network.api.SquireApi;

import toothpick.Factory;
import toothpick.Scope;

public final class ServicesInteractorImpl__Factory implements Factory<ServicesInteractorImpl> {
  @Override
  public ServicesInteractorImpl createInstance(Scope scope) {
    // getTargetScope returns the scope it receives, so every dependency is resolved from the scope
    // that requested the interactor.
    Scope targetScope = getTargetScope(scope);
    ServiceRepository serviceRepository = targetScope.getInstance(ServiceRepository.class);
    UserRepository userRepository = targetScope.getInstance(UserRepository.class);
    ClientRepository clientRepository = targetScope.getInstance(ClientRepository.class);
    SquireApi squireApi = targetScope.getInstance(SquireApi.class);
    CacheManager cacheManager = targetScope.getInstance(CacheManager.class);
    // Argument order must match the constructor: the three repositories first, then SquireApi,
    // then CacheManager.
    return new ServicesInteractorImpl(serviceRepository, userRepository, clientRepository, squireApi, cacheManager);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Each flag is false, so no singleton or scope caching applies.
   */
  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
