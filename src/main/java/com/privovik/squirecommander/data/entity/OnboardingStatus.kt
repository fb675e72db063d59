/*
 * Immutable value, not a Realm object, holding one flag per onboarding step plus isActive and
 * canActivate.
 */
package com.privovik.squirecommander.data.entity

data class OnboardingStatus(
    val services: Boolean,
    val workHours: Boolean,
    val bankAccount: Boolean,
    val debitCard: Boolean,
    val shopImage: Boolean,
    val instagram: Boolean,
    val isActive: Boolean,
    val canActivate: Boolean
)
