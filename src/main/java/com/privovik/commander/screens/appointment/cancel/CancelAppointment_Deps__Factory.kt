/*
 * Builds CancelAppointment.Deps for Toothpick by fetching each constructor argument from the
 * injection scope and passing them to the constructor. Every annotation flag reports false, so no
 * scope, singleton or releasable binding is declared for Deps.
 */
package com.privovik.commander.screens.appointment.cancel

import com.privovik.commander.data.UserBarber
import com.privovik.commander.data.features.appointments.Appointment
import com.privovik.commander.data.features.appointments.AppointmentsRepository
import com.privovik.common.globalerror.GlobalErrorManager
import com.github.terrakok.cicerone.Router
import toothpick.Factory
import toothpick.Scope

class `CancelAppointment$Deps__Factory` : Factory<CancelAppointment.Deps> {
  override fun createInstance(scope: Scope): CancelAppointment.Deps {
    // Every lookup goes through getTargetScope, which hands back the scope it is given. So
    // Appointment, ParentListener and the rest must be resolvable from the scope the screen is
    // injected from.
    val appointment = getTargetScope(scope).getInstance(Appointment::class.java)
    val barber = getTargetScope(scope).getInstance(UserBarber::class.java)
    val appointmentsRepository = getTargetScope(scope).getInstance(AppointmentsRepository::class.java)
    val router = getTargetScope(scope).getInstance(Router::class.java)
    val globalErrorManager = getTargetScope(scope).getInstance(GlobalErrorManager::class.java)
    val parentListener = getTargetScope(scope).getInstance(CancelAppointment.ParentListener::class.java)
    // Named arguments keep this call correct even if the Deps constructor parameters are
    // reordered.
    return CancelAppointment.Deps(appointment = appointment, barber = barber, appointmentsRepository = appointmentsRepository, router = router, globalErrorManager = globalErrorManager, parentListener = parentListener)
  }

  /**
   * No scope annotation on Deps, so there is no other scope to resolve against.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * The following flags all mirror the absence of annotations on Deps; adding one there would make
   * its flag here wrong.
   */
  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }
}
