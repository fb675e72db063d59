/*
 * Toothpick factory for SetPassword.Dependencies. Every annotation flag returns false, so the
 * class is reported as having no scope, singleton or releasable annotation. getTargetScope returns
 * the given scope unchanged, so createInstance resolves each constructor argument from the
 * caller's scope, in constructor order.
 */
package com.privovik.commander.screens.auth_flow.set_password

import com.privovik.commander.data.features.auth.AuthManager
import com.privovik.common.globalerror.GlobalErrorManager

import toothpick.Factory
import toothpick.Scope

class `SetPassword$Dependencies__Factory` : Factory<SetPassword.Dependencies> {

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun createInstance(scope: Scope): SetPassword.Dependencies {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(SetPassword.ParentListener::class.java)
    val param2 = targetScope.getInstance(AuthManager::class.java)
    val param3 = targetScope.getInstance(GlobalErrorManager::class.java)
    // The String is looked up under the name Token, matching the @Named qualifier on the token
    // parameter.
    val param4 = targetScope.getInstance(String::class.java, """Token""")
    return SetPassword.Dependencies(param1, param2, param3, param4)
  }
}
