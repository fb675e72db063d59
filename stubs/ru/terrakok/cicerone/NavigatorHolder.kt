// Stand-in for the old Cicerone 3.x (ru.terrakok.cicerone.NavigatorHolder): holds the current navigator and
// keeps the commands sent while none is set, to apply them once one is.
package ru.terrakok.cicerone

import ru.terrakok.cicerone.commands.Command

class NavigatorHolder internal constructor() {

    private var navigator: Navigator? = null
    private val pendingCommands = ArrayDeque<Array<Command>>()

    fun setNavigator(navigator: Navigator) {
        this.navigator = navigator
        while (pendingCommands.isNotEmpty() && this.navigator === navigator) {
            navigator.applyCommands(pendingCommands.removeFirst())
        }
    }

    fun removeNavigator() {
        navigator = null
    }

    internal fun execute(commands: Array<Command>) {
        navigator?.applyCommands(commands) ?: pendingCommands.addLast(commands)
    }
}
