/*
 * Saves an edited service list. It stores the new order first, then updates the enabled flag of
 * each non-shop service concurrently. It reports one combined Try as an UpdateServicesResult
 * message.
 */
package com.privovik.commander.screens.home.profile.edit_flow.services.list

import com.privovik.common.data.service.Service
import com.privovik.common.trymonad.Try
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

suspend fun updateServices(
    scope: CoroutineScope,
    deps: Services.Deps,
    services: List<Service>
): Services.Msg.UpdateServicesResult {
    // Order comes from list position, so three services are saved with orders 0, 1 and 2 whatever
    // they held before.
    val orderResult: Try<Unit> = deps.serviceRepository.changeServicesOrder(
        deps.barber.id,
        services.mapIndexed { index, service ->
            service.copy(
                order = index
            )
        }
    )

    // The first failed enable update, if any, decides the outcome
    val enableChangeResult: Try<Unit> = services.filterNot { service -> service.isShopService }
        .map { service ->
            scope.async {
                // These run concurrently even when the order update failed; awaitAll waits for
                // every one of them.
                deps.serviceRepository.updateBarberService(
                    barberId = deps.barber.id,
                    shopCurrency = deps.barber.shop.currency,
                    service = service,
                    isEnabled = service.isEnabled
                )
            }
        }
        .awaitAll()
        .firstOrNull { updateResult -> updateResult is Try.Failure }
        ?.let { failure ->
            when (failure) {
                is Try.Success -> Try.Success(Unit)
                is Try.Failure -> Try.Failure(failure.error)
            }
        }
        ?: Try.Success(Unit)

    // An order failure takes priority. On success the input list is returned, not the reindexed
    // copies.
    val result: Try<List<Service>> = when {
        orderResult is Try.Failure -> orderResult
        enableChangeResult is Try.Failure -> enableChangeResult
        else -> Try.Success(services)
    }

    return Services.Msg.UpdateServicesResult(result)
}
