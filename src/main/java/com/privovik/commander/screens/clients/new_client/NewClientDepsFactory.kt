/*
 * Builds NewClient.Deps for Toothpick by resolving each constructor argument from the given scope.
 */
package com.privovik.commander.screens.clients.new_client

import android.content.Context
import com.privovik.commander.data.UserBarber
import com.privovik.commander.screens.clients.data.Client
import com.privovik.commander.screens.clients.data.ClientsRepository
import com.privovik.common.globalerror.GlobalErrorManager
import com.github.terrakok.cicerone.Router
import toothpick.Factory
import toothpick.Scope

class `NewClient$Deps__Factory` : Factory<NewClient.Deps> {

    override fun createInstance(scope: Scope) = with(getTargetScope(scope)) {
        // Argument order must match the Deps constructor, and a type not bound in the scope makes
        // its lookup fail.
        NewClient.Deps(
            getInstance(Client::class.java),
            getInstance(Context::class.java),
            getInstance(UserBarber::class.java),
            getInstance(ClientsRepository::class.java),
            getInstance(Router::class.java),
            getInstance(GlobalErrorManager::class.java),
            getInstance(NewClient.ParentListener::class.java),
            getInstance(NewClient.Inputs::class.java),
        )
    }

    /**
     * Lookups use the scope passed in as it is.
     */
    override fun getTargetScope(scope: Scope): Scope = scope

    /**
     * All annotation flags report false, so a new Deps is created for each request rather than
     * kept in a scope.
     */
    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false

}
