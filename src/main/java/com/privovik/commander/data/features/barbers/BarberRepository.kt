package com.privovik.commander.data.features.barbers

import com.privovik.common.trymonad.Try
import java.time.LocalDate
import javax.inject.Inject

class BarberRepository
@Inject
constructor(private val api: BarbersApi) {

  suspend fun updateBarber(barberId: String, request: BarberEditRequest): Try<Unit> {
    return api.updateBarber(barberId, request)
  }

  suspend fun fetchAvailability(
    barberId: String,
    from: LocalDate,
    to: LocalDate,
    serviceDuration: Int
  ): Try<List<Day>> {
    // LocalDate.toString gives ISO-8601 year-month-day text for the path. A failure is rebuilt as
    // a new Try.Failure with the same error because the success type changes from
    // List<DayResponse> to List<Day>.
    return when (val result = api.getBarberTimes(barberId, from.toString(), to.toString(), serviceDuration)) {
      is Try.Success -> Try.Success(result.value.map(DayResponse::toDomain))
      is Try.Failure -> Try.Failure(result.error)
    }
  }

  suspend fun connectInstagram(barberId: String): Try<InstagramAuthUrlResponse> {
    return api.getInstagramAuthUrl(barberId)
  }

  suspend fun disconnectInstagram(barberId: String): Try<Unit> {
    // The owner is fixed to "barber", so this request always targets a barber's Instagram link.
    return api.disconnectInstagram(
      DisconnectInstagramRequest(owner = "barber", id = barberId)
    )
  }

  suspend fun changePhone(barberId: String, phone: String): Try<Unit> {
    return api.changePhone(barberId, ChangePhoneRequest(phone))
  }

  suspend fun verifyCode(code: String): Try<Unit> {
    return api.verifyPhoneCode(VerifyCodeRequest(code))
  }
}
