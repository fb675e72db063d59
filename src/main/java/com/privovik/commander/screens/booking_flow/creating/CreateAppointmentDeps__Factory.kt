/*
 * Builds a CreateAppointment.Deps for Toothpick by pulling each of its nine collaborators, from
 * BookingArgs to TopNotificationManager, out of the scope it is asked to create in. getTargetScope
 * hands back that same scope, so the lookups resolve there or in its parents. Because every
 * annotation flag is false, the Deps is not cached, and each createInstance call builds a new one.
 */
package com.privovik.commander.screens.booking_flow.creating

import com.privovik.commander.data.UserBarber
import com.privovik.commander.data.features.appointments.AppointmentsRepository
import com.privovik.commander.data.features.barbers.BarberRepository
import com.privovik.commander.data.pubnub.AppointmentsUpdateReceiver
import com.privovik.commander.screens.booking_flow.creating.data.BookingArgs
import com.privovik.commander.screens.clients.data.ClientsRepository
import com.privovik.common.globalerror.GlobalErrorManager
import com.privovik.squireui.widgets.TopNotificationManager
import com.github.terrakok.cicerone.Router
import toothpick.Factory
import toothpick.Scope

class `CreateAppointment$Deps__Factory` : Factory<CreateAppointment.Deps> {
  override fun createInstance(scope: Scope): CreateAppointment.Deps {
    val targetScope = getTargetScope(scope)
    // The argument order must match the Deps constructor's parameter order, so adding a dependency
    // means changing both together.
    return CreateAppointment.Deps(targetScope.getInstance(BookingArgs::class.java), targetScope.getInstance(UserBarber::class.java), targetScope.getInstance(BarberRepository::class.java), targetScope.getInstance(ClientsRepository::class.java), targetScope.getInstance(AppointmentsRepository::class.java), targetScope.getInstance(GlobalErrorManager::class.java), targetScope.getInstance(Router::class.java), targetScope.getInstance(AppointmentsUpdateReceiver::class.java), targetScope.getInstance(TopNotificationManager::class.java))
  }

  /**
   * No scope annotation ties creation to a particular scope, so the caller's scope is used as is.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * With these flags false, Toothpick neither releases nor reuses the instance.
   */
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
