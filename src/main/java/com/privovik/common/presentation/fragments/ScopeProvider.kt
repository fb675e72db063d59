/*
 * Contract for types that supply a string identifier named scopeId.
 */
package com.privovik.common.presentation.fragments

interface ScopeProvider {

    val scopeId: String

}
