/*
 * Builds an ExportReportRepository for Toothpick from one dependency, an ExportSalesReportApi
 * resolved in the given scope. Since the singleton flags are false, each injection point that asks
 * gets its own repository, not a shared one.
 */
package com.privovik.commander.screens.home.profile.sales_flow.reports.data;

import com.privovik.commander.screens.home.profile.sales_flow.reports.data.api.ExportSalesReportApi;

import toothpick.Factory;
import toothpick.Scope;

public final class ExportReportRepository__Factory implements Factory<ExportReportRepository> {
  @Override
  public ExportReportRepository createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The API is looked up in the scope passed to createInstance, which getTargetScope returns
    // unchanged.
    ExportSalesReportApi exportSalesReportApi = targetScope.getInstance(ExportSalesReportApi.class);
    // The repository's only constructor argument is the API instance resolved above.
    return new ExportReportRepository(exportSalesReportApi);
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

  @Override
  public boolean hasScopeAnnotation() {
    // No scope annotation is reported, so the repository lives in whatever scope requests it.
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
