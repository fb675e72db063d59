/*
 * Toothpick bindings: the service list under the raw List type, and the fragment's view model cast
 * to the search parent listener when requested.
 */
package com.privovik.commander.screens.booking_flow.services

import com.privovik.commander.screens.search.Search
import com.privovik.common.data.service.Service
import toothpick.config.Module

class SelectServiceModule(
    fragment : SelectServiceFragment,
    services : List<Service>
) : Module() {
    init {
        bind(List::class.java).toInstance(services)
        bind(Search.ParentListener::class.java).toProviderInstance {
            fragment.viewModel as Search.ParentListener
        }
    }
}
