// Stand-in for toothpick-ktp 3.x (toothpick.ktp.KTP), which no registry here serves: the Kotlin entry to
// the real toothpick-runtime scopes, with only the members the app calls.
package toothpick.ktp

import toothpick.Scope
import toothpick.Toothpick

object KTP {

    /** Opens (or returns the open) scope named [name], as a child of the root scope when new. */
    fun openScope(name: Any): Scope = Toothpick.openScope(name)
}
