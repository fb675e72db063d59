/*
 * Assembles an AppointmentsInteractorImpl for Toothpick from six dependencies resolved in the
 * requesting scope: the appointment, day and user repositories, a CacheManager, a named
 * SharedPreferences and a Stripe client. The order of the lookups does not matter, but the
 * constructor call must list them in its parameter order.
 */
package com.privovik.squirecommander.domain.interactor.appointments;

import android.content.SharedPreferences;

import com.privovik.squirecommander.data.managers.CacheManager;
import com.privovik.squirecommander.data.repository.AppointmentRepository;
import com.privovik.squirecommander.data.repository.DayRepository;
import com.privovik.squirecommander.data.repository.UserRepository;
import com.stripe.android.Stripe;

import toothpick.Factory;
import toothpick.Scope;

public final class AppointmentsInteractorImpl__Factory implements Factory<AppointmentsInteractorImpl> {
  @Override
  public AppointmentsInteractorImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    AppointmentRepository localAppointmentRepository = targetScope.getInstance(AppointmentRepository.class);
    DayRepository localDayRepository = targetScope.getInstance(DayRepository.class);
    UserRepository localUserRepository = targetScope.getInstance(UserRepository.class);
    CacheManager localCacheManager = targetScope.getInstance(CacheManager.class);
    // This SharedPreferences is looked up under a name rather than by type alone, so the scope
    // must hold a binding registered with exactly this string. An unnamed SharedPreferences
    // binding will not satisfy it.
    SharedPreferences localSharedPreferences = targetScope.getInstance(SharedPreferences.class, "com.privovik.squirecommander.app.OldCommander");
    Stripe localStripe = targetScope.getInstance(Stripe.class);
    return new AppointmentsInteractorImpl(localAppointmentRepository, localDayRepository, localUserRepository, localCacheManager, localSharedPreferences, localStripe);
  }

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
