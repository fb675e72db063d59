/*
 * Loads a barber's profile report from the API by shop and barber id and converts it to the domain
 * model. A failed call keeps its original error.
 */
package com.privovik.commander.screens.home.profile.data

import com.privovik.commander.data.UserBarber
import com.privovik.commander.screens.home.profile.data.api.ProfileReportApi
import com.privovik.commander.screens.home.profile.data.api.toDomain
import com.privovik.common.trymonad.Try
import javax.inject.Inject

class ProfileReportRepository @Inject constructor(
    private val api: ProfileReportApi,
) {
    suspend fun getProfileReports(barber: UserBarber): Try<ProfileReport> {
        val result = api
            .getProfileReport(
                shopId = barber.shop.id,
                barberId = barber.id
            )
        // Success is converted using the shop's currency. Failure is rewrapped with the same error
        // so the result type becomes `Try<ProfileReport>`.
        return when (result) {
            is Try.Success -> Try.Success(result.value.toDomain(barber.shop.currency))
            is Try.Failure -> Try.Failure(result.error)
        }
    }
}
