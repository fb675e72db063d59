/*
 * Wraps single Cicerone router commands as Effekt values. Each class delegates to
 * Effekt.onMain.idle with a lambda that gets the Router from its Deps through routerProvider and
 * issues one command, so the router is looked up only when that lambda runs, not when the effect
 * is built.
 */
package com.privovik.common.presentation.effects

import com.privovik.mvu.v2.Effekt
import com.github.terrakok.cicerone.Router
import com.github.terrakok.cicerone.Screen
import com.github.terrakok.cicerone.androidx.FragmentScreen

object NavigationEffects {
    class Replace<Deps, Msg : Any>(
        val screen: Screen,
        routerProvider: Deps.() -> Router
    ) : Effekt<Deps, Msg> by Effekt.onMain.idle({ routerProvider(it).replaceScreen(screen) })

    class NewRoot<Deps, Msg : Any>(
        val screen: Screen,
        routerProvider: Deps.() -> Router
    ) : Effekt<Deps, Msg> by Effekt.onMain.idle({ routerProvider(it).newRootScreen(screen) })

    class NavigateTo<Deps, Msg : Any>(
        val screen: Screen,
        val clearContainer: Boolean = true,
        routerProvider: Deps.() -> Router
    ) : Effekt<Deps, Msg> by Effekt.onMain.idle({ routerProvider(it).navigateTo(screen, clearContainer) })

    class Exit<Deps, Msg : Any>(
        routerProvider: Deps.() -> Router
    ) : Effekt<Deps, Msg> by Effekt.onMain.idle({ routerProvider(it).exit() })

    class FinishChain<Deps, Msg : Any>(
        routerProvider: Deps.() -> Router
    ) : Effekt<Deps, Msg> by Effekt.onMain.idle({ routerProvider(it).finishChain() })

    class NewRootChain<Deps, Msg : Any>(
        val screens: Array<Screen>,
        routerProvider: Deps.() -> Router
    ) : Effekt<Deps, Msg> by Effekt.onMain.idle({ routerProvider(it).newRootChain(*screens) })

    class NewChain<Deps, Msg : Any>(
        val screens: Array<Screen>,
        routerProvider: Deps.() -> Router
    ) : Effekt<Deps, Msg> by Effekt.onMain.idle({ routerProvider(it).newChain(*screens) })

    class BackTo<Deps, Msg : Any>(
        val screen: Screen,
        routerProvider: Deps.() -> Router
    ) : Effekt<Deps, Msg> by Effekt.onMain.idle({ routerProvider(it).backTo(screen) })

    class BackToRoot<Deps, Msg : Any>(
        routerProvider: Deps.() -> Router
    ) : Effekt<Deps, Msg> by Effekt.onMain.idle({ routerProvider(it).backTo(null) })

}

/**
 * The router takes clearContainer from the screen, so a fragment screen is re-made with the
 * one given here.
 */
fun Router.navigateTo(screen: Screen, clearContainer: Boolean) = navigateTo(
    if (screen is FragmentScreen && screen.clearContainer != clearContainer) {
        // The copy keeps the screen key and hands fragment creation back to the original screen,
        // so only the flag changes.
        FragmentScreen(screen.screenKey, clearContainer) { factory -> screen.createFragment(factory) }
    } else {
        // Screens that are not a FragmentScreen, or that already carry the wanted flag, are passed
        // through unchanged, so clearContainer has no effect on them.
        screen
    }
)
