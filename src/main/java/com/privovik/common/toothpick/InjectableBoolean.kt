/*
 * Wraps one Boolean in its own type, exposed as value.
 */
package com.privovik.common.toothpick

class InjectableBoolean(val value: Boolean)
