/*
 * Turns one barber's sales metrics for a range of days into a BarberSales value, fetching them
 * from the shop metrics API. getBarberSales sends the request and checks the Try result. On
 * success it decodes three metric sections from the same response with Moshi and wraps every
 * amount in the barber's shop currency. On failure it returns a new Failure that carries the same
 * error.
 */
package com.privovik.commander.screens.home.profile.sales_flow.sales.data

import com.privovik.commander.data.UserBarber
import com.privovik.commander.data.metrics.BarberMetricsRequest
import com.privovik.commander.data.metrics.ProductSalesMetric
import com.privovik.commander.data.metrics.SalesMetric
import com.privovik.commander.data.metrics.ServiceSalesMetric
import com.privovik.commander.data.metrics.ShopMetricsApi
import com.privovik.common.trymonad.Try
import com.squareup.moshi.Moshi

import java.time.LocalDate
import java.time.LocalTime

import javax.inject.Inject

class SalesRepository @Inject constructor(
    private val shopMetricsApi: ShopMetricsApi,
    private val moshi: Moshi
) {

    /**
     * The range is built in the shop's zone: from starts at midnight of its day, and to (or from,
     * when to is null) ends at LocalTime.MAX of its day, so a null to covers exactly one local
     * day. Both ends are sent as instant strings. For example, a shop at UTC+2 asking for day D
     * sends 22:00Z on the day before D through 21:59:59.999999999Z on D.
     */
    suspend fun getBarberSales(
        barber: UserBarber, from: LocalDate, to: LocalDate?
    ): Try<BarberSales> = when (val result = shopMetricsApi.getBarberMetrics(
        shopId = barber.shop.id,
        BarberMetricsRequest(
            barberId = barber.id,
            fromDate = from
                .atStartOfDay(barber.shop.zoneId)
                .toInstant().toString(),
            toDate = (to ?: from)
                .atStartOfDay(barber.shop.zoneId)
                .with(LocalTime.MAX)
                .toInstant().toString(),
            metrics = listOf("serviceSales", "productSales", "sales")
        )
    )) {
        is Try.Success -> {
            val metrics = result.value
            // The three extractions read the sections requested by name in the request: sales for
            // the overall totals, and serviceSales and productSales for each category's gross
            // total and quantity.
            val salesDataMap = SalesMetric
                .Response.extract(metrics, moshi)
            val serviceGross = ServiceSalesMetric.Response.extract(metrics, moshi)
            val productGross = ProductSalesMetric.Response.extract(metrics, moshi)

            // Quantities stay plain Ints, while each amount goes through shopCurrencyMoney, so
            // every Money field in the result uses the shop's currency.
            val serviceCount = serviceGross.quantity
            val servicesTotalGross = barber.shopCurrencyMoney(serviceGross.grossTotal)
            val productCount = productGross.quantity
            val productsTotalGross = barber.shopCurrencyMoney(productGross.grossTotal)
            val totalGross = barber.shopCurrencyMoney(salesDataMap.grossTotal)
            val net = barber.shopCurrencyMoney(salesDataMap.netTotal)
            val collected = barber.shopCurrencyMoney(salesDataMap.totalCollected)
            val pos = barber.shopCurrencyMoney(salesDataMap.totalPos)
            val cash = barber.shopCurrencyMoney(salesDataMap.totalCash)
            val squire = barber.shopCurrencyMoney(salesDataMap.totalSquire)
            val totalGiftCard = barber.shopCurrencyMoney(salesDataMap.totalGiftCard)
            val gRefunds = barber.shopCurrencyMoney(salesDataMap.grossRefunds)
            val gPromo = barber.shopCurrencyMoney(salesDataMap.grossPromo)
            val gDiscounts = barber.shopCurrencyMoney(salesDataMap.grossDiscounts)
            val totalTips = barber.shopCurrencyMoney(salesDataMap.tips)
            val totalTax = barber.shopCurrencyMoney(salesDataMap.tax)

            // The gross refund, promo and discount figures are stored in fields without the gross
            // prefix. totalNet is taken from the sales section's netTotal and is not computed from
            // the other fields.
            Try.Success(
                BarberSales(
                    servicesTotalGross = servicesTotalGross,
                    productsTotalGross = productsTotalGross,
                    productsTotalCount = productCount,
                    servicesTotalCount = serviceCount,
                    refunds = gRefunds,
                    discounts = gDiscounts,
                    promo = gPromo,
                    totalNet = net,
                    totalGross = totalGross,
                    totalCollected = collected,
                    totalPos = pos,
                    totalCash = cash,
                    totalSquire = squire,
                    totalGiftCard = totalGiftCard,
                    tips = totalTips,
                    taxes = totalTax
                )
            )
        }
        is Try.Failure -> Try.Failure(result.error)
    }
}
