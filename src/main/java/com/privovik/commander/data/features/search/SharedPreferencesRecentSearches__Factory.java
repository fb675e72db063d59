/*
 * Creates SharedPreferencesRecentSearches from a CurrentTimeProvider, Android SharedPreferences
 * and a Moshi instance, all resolved from the requesting scope and passed straight to the
 * constructor. Every annotation flag is false, so no single shared instance is kept.
 */
package com.privovik.commander.data.features.search;

import android.content.SharedPreferences;

import com.privovik.common.time.CurrentTimeProvider;
import com.squareup.moshi.Moshi;

import toothpick.Factory;
import toothpick.Scope;

public final class SharedPreferencesRecentSearches__Factory implements Factory<SharedPreferencesRecentSearches> {
  @Override
  public SharedPreferencesRecentSearches createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    CurrentTimeProvider currentTimeProvider = targetScope.getInstance(CurrentTimeProvider.class);
    // SharedPreferences is looked up by class alone, with no name, so the preferences object the
    // scope binds for that class is the one this class reads and writes.
    SharedPreferences sharedPreferences = targetScope.getInstance(SharedPreferences.class);
    Moshi moshi = targetScope.getInstance(Moshi.class);
    return new SharedPreferencesRecentSearches(currentTimeProvider, sharedPreferences, moshi);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * A false value here, like the other flags, means Toothpick does not treat this object as a
   * singleton.
   */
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
