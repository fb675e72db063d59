/*
 * Forwards a selection output to the parent listener held in Deps.
 */
package com.privovik.commander.screens.search

internal suspend fun Search.Deps.notifyParent(output: Search.Output) {
    parentListener.handleSearchOutput(output)
}
