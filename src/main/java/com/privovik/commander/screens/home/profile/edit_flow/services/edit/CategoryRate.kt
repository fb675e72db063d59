package com.privovik.commander.screens.home.profile.edit_flow.services.edit

/**
 * One rate of a service category, as ServiceEdit's rate messages carry it: the category id and its rate.
 */
data class CategoryRate(val category: Long, val rate: String)
