// Stand-in for the old Cicerone 3.x (ru.terrakok.cicerone.result.ResultListener): receives a screen's result.
package ru.terrakok.cicerone.result

fun interface ResultListener {
    fun onResult(resultData: Any?)
}
