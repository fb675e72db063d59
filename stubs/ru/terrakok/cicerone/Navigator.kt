// Stand-in for the old Cicerone 3.x (ru.terrakok.cicerone.Navigator): what carries out a router's commands.
package ru.terrakok.cicerone

import ru.terrakok.cicerone.commands.Command

interface Navigator {
    fun applyCommands(commands: Array<Command>)
}
