/*
 * Creates TransactionsDatePickerViewModel for the Toothpick injector by reading
 * TransactionsDatePicker.Deps from the scope given to createInstance and passing it to the
 * constructor.
 */
package com.privovik.commander.screens.register.home.transactions_date_picker;

import toothpick.Factory;
import toothpick.Scope;

/** Factory for {@link com.privovik.commander.screens.register.home.transactions_date_picker.TransactionsDatePickerViewModel}. */
@SuppressWarnings({"RedundantSuppression", "UnnecessarilyFullyQualified", "unchecked", "rawtypes"})
public final class TransactionsDatePickerViewModel__Factory implements Factory<TransactionsDatePickerViewModel> {

  public TransactionsDatePickerViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    TransactionsDatePicker.Deps deps = targetScope.getInstance(TransactionsDatePicker.Deps.class);
    // Every call returns a new object; the factory is stateless, so one factory can serve any
    // number of requests.
    return new TransactionsDatePickerViewModel(deps);
  }

  // This and the other annotation queries all return false, so no singleton, scope or releasable
  // handling is requested for the view model.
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
