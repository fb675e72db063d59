/*
 * Loads a barber's services, taxes and categories from the service repository and folds them into
 * one LoadServicesResult message. All three requests are started in the given scope before any is
 * awaited, so they can overlap. Their results are then checked in a fixed order, and either one
 * failure or the combined ServicesData is passed on.
 */
package com.privovik.commander.screens.home.profile.edit_flow.services.list

import com.privovik.common.trymonad.Try
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal class LoadServices {

    suspend operator fun invoke(
        scope: CoroutineScope,
        deps: Services.Deps
    ): Services.Msg.LoadServicesResult {
        // The three async calls are all launched before the first await; awaiting each one right
        // after starting it would run the requests one after another.
        val servicesData = scope.async {
            deps.serviceRepository.fetchServices(
                barberId = deps.barber.id,
                shopId = deps.barber.shop.id,
                shopCurrency = deps.barber.shop.currency
            )
        }

        val barberTaxes = scope.async {
            deps.serviceRepository.getBarberTaxes(deps.barber.id)
        }

        val barberCategories = scope.async {
            deps.serviceRepository.getBarberCategories(deps.barber.id)
        }

        val servicesAwait = servicesData.await()
        val taxesAwait = barberTaxes.await()
        val categoriesAwait = barberCategories.await()

        // The first failure wins; otherwise all three results are combined.
        val t = when {
            // Order sets which failure is reported: if taxes and categories both fail but services
            // succeed, taxesAwait is returned. The casts in the else branch are only reached when
            // all three are Success.
            servicesAwait is Try.Failure -> servicesAwait
            taxesAwait is Try.Failure -> taxesAwait
            categoriesAwait is Try.Failure -> categoriesAwait
            else -> {
                Try.Success(
                    Services.ServicesData(
                        (servicesAwait as Try.Success).value,
                        (taxesAwait as Try.Success).value,
                        (categoriesAwait as Try.Success).value
                    )
                )
            }
        }

        return Services.Msg.LoadServicesResult(t)
    }
}
