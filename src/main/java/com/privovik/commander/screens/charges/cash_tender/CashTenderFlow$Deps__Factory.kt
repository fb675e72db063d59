/*
 * Creates CashTenderFlow.Deps for Toothpick by taking the Router from the scope it is given. Every
 * scope and singleton flag returns false, and getTargetScope returns the incoming scope unchanged.
 * So each request builds a fresh Deps from whichever scope asked for it.
 */
package com.privovik.commander.screens.charges.cash_tender

import com.github.terrakok.cicerone.Router
import toothpick.Factory
import toothpick.Scope

// Toothpick resolves this factory by the binary name of CashTenderFlow.Deps.
internal class `CashTenderFlow$Deps__Factory` : Factory<CashTenderFlow.Deps> {
  public override fun createInstance(scope: Scope): CashTenderFlow.Deps {
    val targetScope = getTargetScope(scope)
    return CashTenderFlow.Deps(
        targetScope.getInstance(Router::class.java)
    )
  }

  public override fun hasScopeAnnotation(): Boolean = false

  public override fun hasProvidesSingletonAnnotation(): Boolean = false

  public override fun hasProvidesReleasableAnnotation(): Boolean = false

  public override fun getTargetScope(scope: Scope): Scope = scope

  public override fun hasReleasableAnnotation(): Boolean = false

  public override fun hasSingletonAnnotation(): Boolean = false
}
