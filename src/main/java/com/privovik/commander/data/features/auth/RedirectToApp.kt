/*
 * An enum of two constants, NEW and OLD, carrying no data.
 */
package com.privovik.commander.data.features.auth

enum class RedirectToApp {
    NEW, OLD
}
