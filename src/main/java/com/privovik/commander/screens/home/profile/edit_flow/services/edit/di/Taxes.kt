/*
 * Qualifier naming which injected List binding holds the service taxes.
 */
package com.privovik.commander.screens.home.profile.edit_flow.services.edit.di

import javax.inject.Qualifier

@Qualifier
annotation class Taxes
