/*
 * A function object that returns the router held in the given deps.
 */
package com.privovik.commander.screens.register.home

import com.github.terrakok.cicerone.Router

private object UpdateRouter1 : (RegisterHome.Deps) -> Router by ({ it.router })
