// Stand-in for the old Cicerone 3.x (ru.terrakok.cicerone), which no registry here serves: one router and the
// holder of the navigator its commands reach, with only the members the app calls.
package ru.terrakok.cicerone

class Cicerone<T : Router> private constructor(val router: T) {

    val navigatorHolder: NavigatorHolder get() = router.commandBuffer

    companion object {
        @JvmStatic
        fun create(): Cicerone<Router> = Cicerone(Router())
    }
}
