/*
 * Toothpick factory that builds a new ChargesFlow.Deps on each call by fetching a Router,
 * CreateSale.Inputs, ChargesFlow.Inputs and ChargesFlow.ParentListener from the given scope. Every
 * annotation query returns false, so the result is neither cached nor tied to a scope.
 */
package com.privovik.commander.screens.charges

import com.privovik.commander.screens.charges.create_sale.CreateSale
import com.github.terrakok.cicerone.Router
import toothpick.Factory
import toothpick.Scope

public class `ChargesFlow$Deps__Factory` : Factory<ChargesFlow.Deps> {
  /**
   * The caller's scope is used as it is, so all four dependencies must be bound in it or in one of
   * its parents.
   */
  public override fun getTargetScope(scope: Scope): Scope = scope

  public override fun hasReleasableAnnotation(): Boolean = false

  public override fun hasProvidesReleasableAnnotation(): Boolean = false

  public override fun hasScopeAnnotation(): Boolean = false

  public override fun hasProvidesSingletonAnnotation(): Boolean = false

  public override fun hasSingletonAnnotation(): Boolean = false

  public override fun createInstance(scope: Scope): ChargesFlow.Deps {
    val targetScope: Scope = getTargetScope(scope)
    val param1: Router = (targetScope.getInstance(Router::class.java) as Router)
    val param2: CreateSale.Inputs = (targetScope.getInstance(CreateSale.Inputs::class.java) as
        CreateSale.Inputs)
    val param3: ChargesFlow.Inputs = (targetScope.getInstance(ChargesFlow.Inputs::class.java) as
        ChargesFlow.Inputs)
    val param4: ChargesFlow.ParentListener =
        (targetScope.getInstance(ChargesFlow.ParentListener::class.java) as
        ChargesFlow.ParentListener)
    // The arguments follow the order of the Deps constructor parameters.
    return ChargesFlow.Deps(param1, param2, param3, param4)
  }
}
