// Stand-in for the old Cicerone 3.x (ru.terrakok.cicerone.commands): the navigation commands a router sends.
package ru.terrakok.cicerone.commands

interface Command

/** Opens [screenKey] on top of the current screen. */
class Forward(val screenKey: String, val transitionData: Any?) : Command

/** Closes the current screen. */
class Back : Command

/** Puts [screenKey] in place of the current screen. */
class Replace(val screenKey: String, val transitionData: Any?) : Command

/** Goes back to [screenKey], or to the root when it is null or not in the chain. */
class BackTo(val screenKey: String?) : Command
