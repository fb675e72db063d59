/*
 * Produces ReaderPaymentCaptureViewModel from the ReaderPaymentCapture.Deps found in the
 * requesting scope. With no singleton, releasable or scope flag set, Toothpick builds a fresh view
 * model on every request.
 */
package com.privovik.commander.screens.reader.connected.payment.capture;

import toothpick.Factory;
import toothpick.Scope;

public final class ReaderPaymentCaptureViewModel__Factory implements Factory<com.privovik.commander.screens.reader.connected.payment.capture.ReaderPaymentCaptureViewModel> {
  @Override
  public com.privovik.commander.screens.reader.connected.payment.capture.ReaderPaymentCaptureViewModel createInstance(Scope scope) {
    // Deps is fetched through getTargetScope, which returns the incoming scope. Deps must be bound
    // there or in a parent scope, or this call fails.
    com.privovik.commander.screens.reader.connected.payment.capture.ReaderPaymentCapture.Deps deps = getTargetScope(scope).getInstance(com.privovik.commander.screens.reader.connected.payment.capture.ReaderPaymentCapture.Deps.class);
    return new com.privovik.commander.screens.reader.connected.payment.capture.ReaderPaymentCaptureViewModel(deps);
  }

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

  /**
   * False here means creation is not pinned to an annotated scope.
   */
  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
