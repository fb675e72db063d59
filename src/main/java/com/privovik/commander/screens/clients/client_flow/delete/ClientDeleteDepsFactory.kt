/*
 * Builds ClientDelete.Deps for Toothpick by resolving each of its six dependencies from the scope
 * it is given, passed in constructor order. Because every annotation flag returns false, Toothpick
 * treats Deps as unscoped, so each request creates a new instance.
 */
package com.privovik.commander.screens.clients.client_flow.delete

import com.privovik.commander.data.UserBarber
import com.privovik.commander.screens.clients.data.Client
import com.privovik.commander.screens.clients.data.ClientsRepository
import com.privovik.common.globalerror.GlobalErrorManager
import com.github.terrakok.cicerone.Router

import toothpick.Factory
import toothpick.Scope

class `ClientDelete$Deps__Factory` : Factory<ClientDelete.Deps> {
    override fun createInstance(scope: Scope): ClientDelete.Deps {
        // getTargetScope returns the scope unchanged, so all six lookups run against the scope
        // passed in.
        val targetScope = getTargetScope(scope)

        return ClientDelete.Deps(
            targetScope.getInstance(UserBarber::class.java),
            targetScope.getInstance(Client::class.java),
            targetScope.getInstance(ClientDelete.ParentListener::class.java),
            targetScope.getInstance(ClientsRepository::class.java),
            targetScope.getInstance(Router::class.java),
            targetScope.getInstance(GlobalErrorManager::class.java)
        )
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasReleasableAnnotation(): Boolean {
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

    /**
     * Without a scope annotation, the instance is not bound to any particular scope.
     */
    override fun hasScopeAnnotation(): Boolean {
        return false
    }
}
