/*
 * Forwards a barber id to RegisterApi's active cash register call and returns its Try as is.
 */
package com.privovik.commander.data.features.register

import com.privovik.common.trymonad.Try
import javax.inject.Inject

class RegisterRepository @Inject constructor(
    private val api: RegisterApi
) {

    suspend fun getActiveCashRegister(barberId: String): Try<Unit> {
        return api.getActiveCashRegister(barberId)
    }

}
