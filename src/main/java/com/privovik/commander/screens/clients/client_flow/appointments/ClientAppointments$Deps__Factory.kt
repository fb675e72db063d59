/*
 * Builds ClientAppointments.Deps for Toothpick from seven instances found in the requesting scope:
 * the client, barber, appointments repository, parent listener, router, error manager and
 * current-barber manager. getTargetScope hands back the scope it receives. Every has…Annotation
 * flag is false, so Toothpick keeps no singleton or releasable copy of the result.
 */
package com.privovik.commander.screens.clients.client_flow.appointments

import toothpick.Factory
import toothpick.Scope

class `ClientAppointments$Deps__Factory` : Factory<ClientAppointments.Deps> {

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * Each call builds a new Deps, resolving its dependencies in constructor order.
   */
  override fun createInstance(scope: Scope): ClientAppointments.Deps {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(com.privovik.commander.screens.clients.data.Client::class.java)
    val param2 = targetScope.getInstance(com.privovik.commander.data.UserBarber::class.java)
    val param3 = targetScope.getInstance(com.privovik.commander.data.features.appointments.AppointmentsRepository::class.java)
    val param4 = targetScope.getInstance(com.privovik.commander.screens.clients.client_flow.appointments.ClientAppointments.ParentListener::class.java)
    val param5 = targetScope.getInstance(com.github.terrakok.cicerone.Router::class.java)
    val param6 = targetScope.getInstance(com.privovik.common.globalerror.GlobalErrorManager::class.java)
    val param7 = targetScope.getInstance(com.privovik.commander.data.features.barbers.CurrentBarberManager::class.java)
    // The seven values go in by position, so param1 to param7 must stay in the Deps constructor's
    // parameter order.
    return ClientAppointments.Deps(
        param1,
        param2,
        param3,
        param4,
        param5,
        param6,
        param7
    )
  }

  /**
   * With this flag and the others false, the result is not tied to the lifetime of any scope.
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

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

}
