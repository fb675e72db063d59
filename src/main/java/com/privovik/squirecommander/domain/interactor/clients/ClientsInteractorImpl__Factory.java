/*
 * Creates a ClientsInteractorImpl for Toothpick, resolving a ClientRepository, a UserRepository
 * and a SquireApi from the requesting scope. The SquireApi is also requested inside
 * ClientRepository's own factory, so whether the interactor and the repository hold the same
 * SquireApi depends on how the scope binds it.
 */
package com.privovik.squirecommander.domain.interactor.clients;

import com.privovik.squirecommander.data.repository.ClientRepository;
import com.privovik.squirecommander.data.repository.UserRepository;
import com.privovik.squirecommander.network.api.SquireApi;

import toothpick.Factory;
import toothpick.Scope;

public final class ClientsInteractorImpl__Factory implements Factory<ClientsInteractorImpl> {
  @Override
  public ClientsInteractorImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ClientRepository localClientRepository = targetScope.getInstance(ClientRepository.class);
    UserRepository localUserRepository = targetScope.getInstance(UserRepository.class);
    SquireApi localSquireApi = targetScope.getInstance(SquireApi.class);
    return new ClientsInteractorImpl(localClientRepository, localUserRepository, localSquireApi);
  }

  /**
   * Returning the passed scope unchanged means this factory has no preferred scope of its own.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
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
}
