/*
 * Exposes the fragment's showInfo as a function of a service point, by delegation.
 */
package com.privovik.commander.screens.booking_flow.services

import com.privovik.commander.screens.booking_flow.services.data.ServicePoint

private class ShowInfoCallback(private val receiver: SelectServiceFragment) : Function1<ServicePoint, Unit> by receiver::showInfo
