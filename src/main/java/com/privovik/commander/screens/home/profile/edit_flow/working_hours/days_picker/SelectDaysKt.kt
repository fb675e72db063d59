/*
 * Declares an empty class named SelectDaysKt with no members.
 */
package com.privovik.commander.screens.home.profile.edit_flow.working_hours.days_picker

class SelectDaysKt
