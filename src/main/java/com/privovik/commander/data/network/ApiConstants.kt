/*
 * Holds constant query text shared by network calls.
 */
package com.privovik.commander.data.network

object ApiConstants {
    const val customerApptIncludeString = "barber,appointment_service,customer,customer.photos,payment,discount,appointment_service.service,shop.photos,shop.address,shop.staticMap,discount,promos.customer_promo.promo,refunds"

    /**
     * Apart from the include list, this text carries a limit of 100 and a sort by order ascending,
     * then createdAt descending.
     */
    const val loadBarbersIncludeString = "photos,shop,days_on,reward&limit=100&sortBy=order:asc,createdAt:desc"
}
