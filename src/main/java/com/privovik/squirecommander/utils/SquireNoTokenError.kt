/*
 * SquireError subtype with no state, told apart only by its class.
 */
package com.privovik.squirecommander.utils

class SquireNoTokenError: SquireError()
