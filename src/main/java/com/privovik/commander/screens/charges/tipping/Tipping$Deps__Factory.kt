/*
 * Builds a Tipping.Deps for Toothpick by resolving its six dependencies from the given scope.
 * Every annotation flag reports false, so the factory is treated as unscoped and not releasable.
 */
package com.privovik.commander.screens.charges.tipping

import com.privovik.commander.data.UserBarber
import com.privovik.commander.data.features.charges.ChargesRepository
import com.privovik.commander.data.features.charges.OrderData
import com.privovik.commander.data.features.charges.Sale
import com.privovik.common.globalerror.GlobalErrorManager
import com.github.terrakok.cicerone.Router
import toothpick.Factory
import toothpick.Scope

class `Tipping$Deps__Factory`: Factory<Tipping.Deps> {

	override fun createInstance(scope: Scope): Tipping.Deps {
		val targetScope = getTargetScope(scope)
		// Arguments follow the Deps constructor order, so a reordering there must be mirrored
		// here. If a type has no binding in the scope, getInstance fails before Deps is built.
		return Tipping.Deps(
				targetScope.getInstance(OrderData::class.java),
targetScope.getInstance(Sale::class.java),
targetScope.getInstance(Router::class.java),
targetScope.getInstance(UserBarber::class.java),
targetScope.getInstance(GlobalErrorManager::class.java),
targetScope.getInstance(ChargesRepository::class.java)
				)
	}

	/**
	 * Resolves in the same scope the request came from, never in a parent or child.
	 */
	override fun getTargetScope(scope: Scope): Scope {
		return scope
	}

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
