/*
 * Creates an ExportSalesViewModel on demand by resolving ExportSales.Deps from the given Toothpick
 * scope and handing it to the constructor, with nothing cached.
 */
package com.privovik.commander.screens.home.profile.sales_flow.reports.export;

import toothpick.Factory;
import toothpick.Scope;

public final class ExportSalesViewModel__Factory implements Factory<ExportSalesViewModel> {
  @Override
  public ExportSalesViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Deps comes from the caller's scope, since getTargetScope passes it back as-is.
    ExportSales.Deps deps = targetScope.getInstance(ExportSales.Deps.class);
    return new ExportSalesViewModel(deps);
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
    // Because each flag returns false, Toothpick applies no singleton or release handling here.
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
