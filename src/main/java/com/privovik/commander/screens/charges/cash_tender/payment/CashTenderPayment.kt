/*
 * Holds the MVU logic of the cash payment screen. init copies the sale and order from Deps and
 * works out three cash amounts to offer. update sends a chosen amount on to the change screen, or
 * exits on back, with both navigation effects using the router from Deps.
 */
package com.privovik.commander.screens.charges.cash_tender.payment

import com.privovik.commander.data.UserBarber
import com.privovik.commander.data.features.charges.OrderData
import com.privovik.commander.data.features.charges.Sale
import com.privovik.commander.screens.Screens
import com.privovik.common.Money
import com.privovik.common.presentation.effects.NavigationEffects
import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.noEffects
import com.privovik.mvu.v2.with
import com.github.terrakok.cicerone.Router
import javax.inject.Inject
import kotlin.math.ceil
import kotlin.math.roundToLong

object CashTenderPayment {

    /**
     * Step used for the extra amounts when the 10/20/50 rounding leaves fewer than two distinct
     * amounts.
     */
    private const val STEP_IN_DOLLARS = 50

    data class State(
        val orderData: OrderData,
        val sale: Sale,
        val variants: List<Money>
    )

    sealed class Msg {
        object OnBackClicked : Msg()
        class VariantChosen(val value: Money) : Msg()
    }

    fun init(deps: Deps): Upd<State, Msg, Deps> = with(
        State(
            orderData = deps.orderData,
            sale = deps.sale,
            variants = resolveCashVariants(deps.sale.costs.total)
        ),
        noEffects()
    )

    /**
     * The change passed on is the chosen amount minus the sale total, e.g. 50.00 chosen for a
     * 37.40 total gives 12.60.
     */
    fun update(msg: Msg, state: State): Upd<State, Msg, Deps> = when (msg) {
        is Msg.OnBackClicked -> with(state, NavigationEffects.Exit { router })
        is Msg.VariantChosen -> with(
            state,
            NavigationEffects.NavigateTo(
                Screens.Charges.CashTender.change(
                    msg.value.minus(state.sale.costs.total)
                )
            ) { router }
        )
    }

    // The exact total rounded up to whole dollars, followed by two larger rounded amounts
    // the customer is likely to hand over in cash.
    private fun resolveCashVariants(total: Money): List<Money> {
        val currency = total.currency
        // 3740 cents gives 37.4, which rounds up to 38.
        val dollars = ceil(total.cents / 100.0f).roundToLong()

        // A step is kept when dollars is below it or not already a multiple of it, and dollars is
        // raised to the next multiple of that step. For 38 this gives 40, 40 and 50, which
        // distinct turns into 40 and 50.
        val variants = listOf(10, 20, 50).filter { step ->
            (dollars / step > 0L && dollars % step != 0L) || step > dollars
        }.map { step ->
            (dollars / step + 1L) * step
        }.distinct().map {
            Money(currency, it * 100L)
        }

        // The first amount is always the rounded-up total itself.
        val bills = mutableListOf(Money(currency, dollars * 100L))

        when (variants.size) {
            // Reached only for nonzero multiples of 100, e.g. 100 gives 100, 150 and 200.
            0 -> {
                val step = STEP_IN_DOLLARS.toLong()

                val companionStep = (dollars / step + 1L) * step

                bills += Money(currency, companionStep * 100L)
                bills += Money(currency, (companionStep + step) * 100L)
            }
            // E.g. 60 dollars gives only 100, from the 50 step, so the last amount is the next
            // multiple of 50 above it, 150.
            1 -> {
                val companionBill = variants.first()
                val step = STEP_IN_DOLLARS.toLong()

                val companionStep = (companionBill.cents / 100L / step + 1L) * step

                bills += companionBill
                bills += Money(currency, companionStep * 100L)
            }
            else -> {
                // Takes the first two distinct variants in step order; for 38 the result is 38, 40
                // and 50.
                bills += variants[0]
                bills += variants[1]
            }
        }

        return bills
    }

    class Deps @Inject constructor(
        val sale: Sale,
        val orderData: OrderData,
        val router: Router,
        val barber: UserBarber
    )
}
