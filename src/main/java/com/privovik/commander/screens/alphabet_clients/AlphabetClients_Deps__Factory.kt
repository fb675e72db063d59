/*
 * Builds `AlphabetClients.Deps` for Toothpick by resolving each constructor argument, in
 * declaration order, from the scope it is given. The flags report no scope, singleton or
 * releasable annotation, so Toothpick does not tie the instance to a scope by annotation.
 */
package com.privovik.commander.screens.alphabet_clients

import com.privovik.commander.data.UserBarber
import com.privovik.commander.data.features.barbers.CurrentBarberManager
import com.privovik.commander.screens.clients.data.ClientsRepository
import com.privovik.common.globalerror.GlobalErrorManager
import toothpick.Factory
import toothpick.Scope

public class `AlphabetClients$Deps__Factory` : Factory<AlphabetClients.Deps> {
  override fun createInstance(scope: Scope): AlphabetClients.Deps {
    // The target scope is the requesting scope itself, so every dependency must be resolvable from
    // there or from its parents.
    val parentScope = getTargetScope(scope)
    return AlphabetClients.Deps(
        parentScope.getInstance(ClientsRepository::class.java),
        parentScope.getInstance(UserBarber::class.java),
        parentScope.getInstance(CurrentBarberManager::class.java),
        parentScope.getInstance(AlphabetClients.ParentListener::class.java),
        parentScope.getInstance(GlobalErrorManager::class.java),
        parentScope.getInstance(AlphabetClients.Inputs::class.java)
    )
  }
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }
  /**
   * All annotation flags are false because `Deps` carries none of these annotations.
   */
  override fun hasScopeAnnotation(): Boolean {
    return false
  }
  override fun hasSingletonAnnotation(): Boolean {
    return false
  }
  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }
  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }
}
