/*
 * Property reference to Service.order, reusable wherever a function reading it fits.
 */
package com.privovik.commander.screens.home.profile.edit_flow.services.list

import com.privovik.common.data.service.Service

internal val ServiceOrder = Service::order
