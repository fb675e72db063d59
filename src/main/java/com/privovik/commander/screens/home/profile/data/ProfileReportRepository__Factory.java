/*
 * Creates a ProfileReportRepository whose single dependency is a ProfileReportApi looked up in the
 * requesting scope and passed straight to the constructor.
 */
package com.privovik.commander.screens.home.profile.data;

import com.privovik.commander.screens.home.profile.data.api.ProfileReportApi;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class ProfileReportRepository__Factory implements Factory<ProfileReportRepository> {
  @Override
  public ProfileReportRepository createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ProfileReportApi param1 = (ProfileReportApi)targetScope.getInstance(ProfileReportApi.class);
    return new ProfileReportRepository(param1);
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
  public boolean hasScopeAnnotation() {
    return false;
  }

  /**
   * With hasSingletonAnnotation false, two requests that both reach this factory get two separate
   * repositories, each wrapping whatever ProfileReportApi the scope resolves at that moment.
   */
  @Override
  public boolean hasSingletonAnnotation() {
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
