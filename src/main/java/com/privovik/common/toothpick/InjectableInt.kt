/*
 * Wraps one Int in its own type, exposed as value.
 */
package com.privovik.common.toothpick

class InjectableInt(val value: Int)
