/*
 * Builds Search.Deps for Toothpick by pulling each constructor argument from the scope and calling
 * the constructor directly.
 */
package com.privovik.commander.screens.search

import com.privovik.commander.data.features.search.SearchRepository
import com.privovik.commander.screens.search.adapter.SearchMapper
import com.github.terrakok.cicerone.Router
import toothpick.Factory
import toothpick.Scope

// Toothpick locates this factory by the binary name of Search.Deps plus "__Factory".
class `Search$Deps__Factory` : Factory<Search.Deps> {

    override fun createInstance(scope: Scope): Search.Deps {
        val targetScope = getTargetScope(scope)
        val searchRepository = targetScope.getInstance(SearchRepository::class.java)
        val searchMapper = targetScope.getInstance(SearchMapper::class.java)
        // The Router is looked up under the FlowNavigation qualifier's fully qualified name, which
        // must match the name the flow router was bound with.
        val router = targetScope.getInstance(
            Router::class.java,
            "com.privovik.commander.android.main.FlowNavigation"
        )
        val searchArgs = targetScope.getInstance(Search.SearchArgs::class.java)
        val parentListener = targetScope.getInstance(Search.ParentListener::class.java)
        return Search.Deps(
            searchRepository = searchRepository,
            searchMapper = searchMapper,
            router = router,
            searchArgs = searchArgs,
            parentListener = parentListener,
        )
    }

    /**
     * All annotation flags are false, so Toothpick treats Deps as unscoped and builds a new
     * instance on each request.
     */
    override fun hasReleasableAnnotation() = false

    override fun hasProvidesReleasableAnnotation() = false

    override fun hasSingletonAnnotation() = false

    override fun hasProvidesSingletonAnnotation() = false

    override fun hasScopeAnnotation() = false

    /**
     * Dependencies resolve in the requesting scope itself.
     */
    override fun getTargetScope(scope: Scope): Scope = scope
}
