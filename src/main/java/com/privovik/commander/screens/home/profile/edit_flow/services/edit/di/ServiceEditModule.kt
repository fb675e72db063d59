/*
 * Toothpick module that supplies the service being edited, together with its available taxes and
 * categories, to the service edit scope.
 */
package com.privovik.commander.screens.home.profile.edit_flow.services.edit.di

import com.privovik.common.data.service.Category
import com.privovik.common.data.service.Service
import com.privovik.common.data.service.Tax
import toothpick.config.Module

class ServiceEditModule(service: Service, taxes: List<Tax>, categories: List<Category>) : Module() {
    init {
        bind(Service::class.java).toInstance(service)
        // Both lists are bound to the raw List type, so only the qualifiers tell the tax and
        // category bindings apart.
        bind(List::class.java).withName(Taxes::class.java).toInstance(taxes)
        bind(List::class.java).withName(Categories::class.java).toInstance(categories)
    }
}
