package com.privovik.commander.screens.register.home

/**
 * Private to this file, so no other file can read it.
 */
private const val EXPANDING_DURATION: Long = 200
