/*
 * Assembles a SearchRepository from five collaborators (authentication, recent searches, clients,
 * services and appointments), each looked up in the scope passed to createInstance. The target
 * scope is fetched once and reused for every lookup. No annotation flag is set, so the repository
 * is not kept as one shared instance.
 */
package com.privovik.commander.data.features.search;

import com.privovik.commander.data.features.appointments.AppointmentsApi;
import com.privovik.commander.data.features.auth.AuthManager;
import com.privovik.commander.screens.clients.data.ClientsRepository;
import com.privovik.common.data.service.ServicesApi;

import toothpick.Factory;
import toothpick.Scope;

public final class SearchRepository__Factory implements Factory<SearchRepository> {
  @Override
  public SearchRepository createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    AuthManager authManager = targetScope.getInstance(AuthManager.class);
    // RecentSearchesRepository is requested by its declared type, so the repository receives
    // whichever implementation the scope binds for that type.
    RecentSearchesRepository recentSearchesRepository = targetScope.getInstance(RecentSearchesRepository.class);
    ClientsRepository clientsRepository = targetScope.getInstance(ClientsRepository.class);
    ServicesApi servicesApi = targetScope.getInstance(ServicesApi.class);
    AppointmentsApi appointmentsApi = targetScope.getInstance(AppointmentsApi.class);
    // The arguments follow the order of the lookups above; that order must match the constructor's
    // parameter order.
    return new SearchRepository(authManager, recentSearchesRepository, clientsRepository, servicesApi, appointmentsApi);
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
