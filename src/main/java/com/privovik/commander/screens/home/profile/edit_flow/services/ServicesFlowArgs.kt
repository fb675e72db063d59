/*
 * Chooses which screen ServicesFlow.init opens first: the list or create.
 */
package com.privovik.commander.screens.home.profile.edit_flow.services

enum class ServicesFlowArgs {
    DEFAULT,
    NEW_SERVICE,
}
