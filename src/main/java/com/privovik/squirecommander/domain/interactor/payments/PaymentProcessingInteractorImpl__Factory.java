/*
 * Builds PaymentProcessingInteractorImpl objects for a Toothpick scope, taking the one
 * UserRepository they need from that scope.
 */
package com.privovik.squirecommander.domain.interactor.payments;

import com.privovik.squirecommander.data.repository.UserRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class PaymentProcessingInteractorImpl__Factory implements Factory<PaymentProcessingInteractorImpl> {
  @Override
  public PaymentProcessingInteractorImpl createInstance(Scope scope) {
    // getTargetScope returns the given scope unchanged, so the repository comes from the same
    // scope that asked for the interactor.
    UserRepository userRepository = getTargetScope(scope)
        .getInstance(UserRepository.class);
    return new PaymentProcessingInteractorImpl(userRepository);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * With each of these flags false, the result is not held as a singleton.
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
