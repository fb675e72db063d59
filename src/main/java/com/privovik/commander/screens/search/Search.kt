package com.privovik.commander.screens.search

internal fun String?.isLongEnough(): Boolean {
    // Null counts as length zero: "a" gives false, "ab" gives true.
    return (this?.length ?: 0) >= 2
}
