/*
 * Wraps one nullable String in its own type, exposed as value.
 */
package com.privovik.common.toothpick

class InjectableString(val value: String?)
