// Stand-in for the old Cicerone 3.x (ru.terrakok.cicerone.Router): turns navigation calls into commands for
// the navigator, and passes results between screens by result code.
package ru.terrakok.cicerone

import ru.terrakok.cicerone.commands.Back
import ru.terrakok.cicerone.commands.BackTo
import ru.terrakok.cicerone.commands.Command
import ru.terrakok.cicerone.commands.Forward
import ru.terrakok.cicerone.commands.Replace
import ru.terrakok.cicerone.result.ResultListener

open class Router {

    internal val commandBuffer = NavigatorHolder()
    private val resultListeners = HashMap<Int, ResultListener>()

    /** Opens the screen [screenKey] on top of the current one. */
    fun navigateTo(screenKey: String, data: Any? = null) = executeCommands(Forward(screenKey, data))

    /** Clears the chain and makes [screenKey] its only screen. */
    fun newRootScreen(screenKey: String, data: Any? = null) =
        executeCommands(BackTo(null), Replace(screenKey, data))

    /** Closes the current screen. */
    fun exit() = executeCommands(Back())

    /** Closes the current screen and hands [result] to the listener of [resultCode]. */
    fun exitWithResult(resultCode: Int, result: Any?) {
        exit()
        sendResult(resultCode, result)
    }

    /** Hands [result] to the listener of [resultCode]; false when none listens. */
    fun sendResult(resultCode: Int, result: Any?): Boolean {
        val listener = resultListeners[resultCode] ?: return false
        listener.onResult(result)
        return true
    }

    fun setResultListener(resultCode: Int, listener: ResultListener) {
        resultListeners[resultCode] = listener
    }

    fun removeResultListener(resultCode: Int) {
        resultListeners.remove(resultCode)
    }

    protected fun executeCommands(vararg commands: Command) {
        commandBuffer.execute(arrayOf(*commands))
    }
}
