/*
 * Toothpick factory that builds a new TransactionsDatePicker.Deps on each call by resolving
 * DateFilterUpdates from the scope it is given. Every annotation query returns false, so the
 * result is neither scoped, singleton nor releasable.
 */
package com.privovik.commander.screens.register.home.transactions_date_picker

import toothpick.Factory
import toothpick.Scope

class `TransactionsDatePicker$Deps__Factory` : Factory<TransactionsDatePicker.Deps> {
  override fun createInstance(scope: Scope): TransactionsDatePicker.Deps {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(com.privovik.commander.screens.register.home.transactions_date_picker.TransactionsDatePicker.DateFilterUpdates::class.java)
    return TransactionsDatePicker.Deps(param1)
  }

  override fun getTargetScope(scope: Scope): Scope {
    // Dependencies are resolved in the caller's own scope rather than in a parent scope.
    return scope
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }
}
