/*
 * Declares HomeKt, an empty class with no members or behaviour.
 */
package com.privovik.commander.screens.home

class HomeKt {
}
