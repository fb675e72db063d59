/*
 * Builds NewClientNotes.Deps for Toothpick by looking up the string, router and parent listener in
 * the scope it is given. Every annotation query returns false and the target scope is the scope
 * passed in, so each request creates a new Deps instead of reusing a cached one.
 */
package com.privovik.commander.screens.clients.new_client_notes

import com.privovik.common.toothpick.InjectableString
import com.github.terrakok.cicerone.Router
import toothpick.Factory
import toothpick.Scope

/**
 *
 * Factory for creating instances of [com.privovik.commander.screens.clients.new_client_notes.NewClientNotes.Deps]
 *
 */
class `NewClientNotes$Deps__Factory` : Factory<NewClientNotes.Deps> {
    override fun hasScopeAnnotation(): Boolean = false

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false

    override fun createInstance(scope: Scope): NewClientNotes.Deps {
        val targetScope = getTargetScope(scope)
        // All three types must be bound in this scope or a parent. InjectableString comes from the
        // fragment's module, and a ParentListener binding is also needed, or the lookup fails.
        return NewClientNotes.Deps(
                    notes = targetScope.getInstance(
                            InjectableString::class.java
                    ),
                    router = targetScope.getInstance(
                            Router::class.java
                    ),
                    parentListener = targetScope.getInstance(
                            NewClientNotes.ParentListener::class.java
                    )
                )
    }

    override fun hasProvidesReleasableAnnotation(): Boolean = false

}
