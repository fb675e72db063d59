package com.privovik.common.data.service

import com.privovik.common.Money
import java.time.Duration
import java.util.Currency

/**
 * Currency comes from the caller because the DTO cost holds only an amount; duration is read as
 * whole minutes.
 */
fun ServiceDto.toDomain(currency: Currency): Service {
  return Service(
    id = id,
    name = name,
    cost = Money(currency, cost),
    duration = Duration.ofMinutes(duration.toLong()),
    description = description,
    taxes = taxes?.map { it.toDomain() } ?: emptyList(),
    category = categories?.firstOrNull()?.toDomain(),
    order = barberService?.order ?: order ?: 0,
    isShopService = isShopService ?: false,
    isEnabled = isEnabled ?: false,
    isKioskMode = isKioskMode ?: false,
    isPrepaidOnly = isPrepaidOnly ?: false
  )
}

fun Service.toUpdateOrderDto(): UpdateServiceOrderDto {
  return UpdateServiceOrderDto(
    id = id,
    order = order
  )
}
