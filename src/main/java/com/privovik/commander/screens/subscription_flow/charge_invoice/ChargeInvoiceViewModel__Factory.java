/*
 * Supplies ChargeInvoiceViewModel to Toothpick: createInstance fetches ChargeInvoice.Deps and a
 * SavedStateHandle from the target scope and passes them to the constructor, deps first.
 */
package com.privovik.commander.screens.subscription_flow.charge_invoice;

import androidx.lifecycle.SavedStateHandle;

import toothpick.Factory;
import toothpick.Scope;

/** Factory for {@link com.privovik.commander.screens.subscription_flow.charge_invoice.ChargeInvoiceViewModel}. */
@SuppressWarnings({"RedundantSuppression", "UnnecessarilyFullyQualified", "unchecked", "rawtypes"})
public final class ChargeInvoiceViewModel__Factory implements Factory<ChargeInvoiceViewModel> {

  public ChargeInvoiceViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ChargeInvoice.Deps deps = targetScope.getInstance(ChargeInvoice.Deps.class);
    // Resolved from the same scope as Deps and only after it, so any scope that requests this view
    // model must also provide a SavedStateHandle.
    SavedStateHandle savedStateHandle = targetScope.getInstance(SavedStateHandle.class);
    return new ChargeInvoiceViewModel(deps,savedStateHandle);
  }

  // All annotation queries return false, so no singleton, scope or releasable handling is
  // requested for the view model.
  public boolean hasSingletonAnnotation() {
    return false;
  }

  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  public boolean hasScopeAnnotation() {
    return false;
  }

  public Scope getTargetScope(Scope currentScope) {
    return currentScope;
  }

  public boolean hasReleasableAnnotation() {
    return false;
  }

  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
