/*
 * Qualifier that tells Toothpick bindings apart, such as the flow Router and NavigatorHolder in
 * MainModule; injection sites must carry the same annotation.
 */
package com.privovik.commander.android.main

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
@Target(
    AnnotationTarget.FIELD,
    AnnotationTarget.VALUE_PARAMETER,
    AnnotationTarget.FUNCTION,
    AnnotationTarget.PROPERTY_GETTER,
    AnnotationTarget.PROPERTY_SETTER
)
annotation class FlowNavigation
