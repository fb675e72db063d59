/*
 * Builds ClientNotes.Deps for Toothpick by pulling each dependency from the scope it is given. All
 * five annotation checks return false, so Toothpick treats Deps as unscoped and non-releasable.
 */
package com.privovik.commander.screens.clients.client_flow.notes

import com.privovik.commander.data.UserBarber
import com.privovik.commander.screens.clients.data.Client
import com.privovik.commander.screens.clients.data.ClientsRepository
import com.privovik.common.globalerror.GlobalErrorManager
import com.github.terrakok.cicerone.Router

import toothpick.Factory
import toothpick.Scope

// Toothpick finds this factory by its class name
class `ClientNotes$Deps__Factory` : Factory<ClientNotes.Deps> {
    override fun createInstance(scope: Scope): ClientNotes.Deps {
        getTargetScope(scope).apply {
            // Arguments are positional, so their order must match the Deps constructor; each type,
            // including ParentListener and Client, needs a binding reachable from this scope.
            return ClientNotes.Deps(
                getInstance(Client::class.java),
                getInstance(UserBarber::class.java),
                getInstance(Router::class.java),
                getInstance(ClientsRepository::class.java),
                getInstance(ClientNotes.ParentListener::class.java),
                getInstance(GlobalErrorManager::class.java),
            )
        }
    }

    /**
     * Resolves from the scope it was given, since Deps carries no scope annotation that would
     * point to another one.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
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

}
