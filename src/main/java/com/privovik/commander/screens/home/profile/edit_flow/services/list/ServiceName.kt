/*
 * Property reference to Service.name, reusable wherever a function reading it fits.
 */
package com.privovik.commander.screens.home.profile.edit_flow.services.list

import com.privovik.common.data.service.Service

internal val ServiceName = Service::name
