/*
 * Unchecked exception that carries no message and no cause.
 */
package com.privovik.commander.data.features.auth

class IllegalUserTypeException : RuntimeException()
