/*
 * Gives navigation effects the flow router held in Deps.
 */
package com.privovik.commander.screens.search

import com.github.terrakok.cicerone.Router

internal object SearchDepsRouter : (Search.Deps) -> Router {
    override fun invoke(deps: Search.Deps) = deps.router
}
