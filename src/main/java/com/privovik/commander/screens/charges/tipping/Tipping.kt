/*
 * Holds the MVU logic for choosing a tip after a charge: initialUpdate seeds State from the
 * barber, order and sale, and update maps each Msg to a new State plus effects. A preset or custom
 * tip is written into a copy of OrderData, tied to the first payment, before navigating on.
 * Choosing cash navigates with the order unchanged. Every result is a copied State, and the only
 * effect produced is a screen replacement through the router from Deps.
 */
package com.privovik.commander.screens.charges.tipping

import com.privovik.commander.data.Name
import com.privovik.commander.data.UserBarber
import com.privovik.commander.data.features.charges.ChargesRepository
import com.privovik.commander.data.features.charges.OrderData
import com.privovik.commander.data.features.charges.Sale
import com.privovik.commander.screens.Screens
import com.privovik.commander.screens.reader.ReaderFlowArg
import com.privovik.common.Money
import com.privovik.common.globalerror.GlobalErrorManager
import com.privovik.common.presentation.effects.NavigationEffects
import com.privovik.mvu.v2.Effekt
import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.noEffects
import com.privovik.mvu.v2.with
import com.github.terrakok.cicerone.Router
import javax.inject.Inject
import kotlin.math.roundToInt

/**
 * Tipping screen.
 */
object Tipping {

	class Deps @Inject constructor(
		 val orderData: OrderData,
		 val sale: Sale,
		 val router: Router,
		 val barber: UserBarber,
		 val globalErrorManager: GlobalErrorManager,
		 val chargesRepository: ChargesRepository,
	)

	/**
	 * customTipValue holds the typed amount, and customPercent is its rounded percentage of the
	 * sale total as display text, null when no nonzero amount is set.
	 */
	data class State(
		 val barberName: Name,
		 val orderData: OrderData,
		 val sale: Sale,
		 val customTipValue: Money? = null,
		 val customPercent: String? = null,
		 val isKeyboardVisible: Boolean = false,
	)

	enum class Item {
		Barber,
		Tips,
		Custom,
		Cash,
	}

	sealed class Msg {
		object OnCashTipClicked : Msg()
		data class OnTipClicked(val id: String) : Msg()
		data class OnTipEntered(val value: Money?) : Msg()
		object OnKeyboardShown: Msg()
		object OnCustomTipConfirmationClicked : Msg()

	}

	object Logic {

		/**
		 * The custom tip starts at zero in the shop's currency, so confirming before typing
		 * anything attaches a zero tip instead of doing nothing.
		 */
		fun initialUpdate(barber: UserBarber, orderData: OrderData, sale: Sale): Upd<State, Msg, Deps> = State(
			 barberName = Name(
				barber.firstName,
				barber.lastName
			 ),
			 orderData = orderData,
			 sale = sale,
			 customTipValue = Money(barber.shop.currency, 0L)
		).with(noEffects())

		fun update(
			 msg: Msg,
			 state: State,
		): Upd<State, Msg, Deps> = when (msg) {
			is Msg.OnTipClicked -> {
				handleTipClick(state, msg.id)
			}

			is Msg.OnTipEntered -> {
				handleTipEnter(state, msg.value)
			}

			// A cash tip attaches nothing to the order and goes straight to the next screen.
			Msg.OnCashTipClicked -> {
				state.with(handleTip(state.orderData))
			}

			Msg.OnKeyboardShown -> {
				state.copy(isKeyboardVisible = true).with(noEffects())
			}

			Msg.OnCustomTipConfirmationClicked -> {
				handleCustomTipConfirmationClick(state)
			}
		}

		private fun handleTipEnter(
			 state: State,
			 value: Money?,
		): Upd<State, Msg, Deps> {
			// The percentage is tips cents over total cents times 100, rounded. For example, 150
			// against 1000 gives 15.0, shown as "15". A null or zero entry clears the percentage.
			val cents = value?.cents ?: 0L
			return state.copy(
				customTipValue = value,
				customPercent = if (cents == 0L) null else {
					val percentage =
						(cents.toDouble() / state.sale.totalCostInCents.toDouble()) * 100
					percentage.roundToInt().toString()
				}
			).with(noEffects())
		}

		private fun handleCustomTipConfirmationClick(state: State): Upd<State, Msg, Deps> {
			val tipValue = state.customTipValue
			// If the entered value was null, no tip is attached and the screen stays as it is.
			val effects = tipValue?.let { handleTip(state.setTip(it.cents)) }
			return state.with(effects ?: noEffects())
		}

		private fun handleTipClick(
			 state: State,
			 id: String,
		): Upd<State, Msg, Deps> {
			// The id must equal the percentage's toString form exactly. A missing list or an
			// unmatched id gives no effects.
			val tip = state.sale.availableTips?.firstOrNull { it.percentage.toString() == id }
			val effects = tip?.let { handleTip(state.setTip(it.amount.cents)) }
			return state.with(effects ?: noEffects())
		}

		// Attaches the tip to the first payment; without payments the order stays unchanged.
		private fun State.setTip(amount: Long): OrderData {
			val firstPayment = orderData.payments.getOrNull(0) ?: return orderData
			return orderData.copy(
				tip = OrderData.Tip(
					amount,
					firstPayment.id
				)
			)
		}

		private fun handleTip(orderData: OrderData): Set<Effekt<Deps, Msg>> {
			// Only the first payment decides the route: a reader payment opens the reader flow,
			// and anything else, including no payments, goes to processing.
			val nextScreen = if (orderData.payments.firstOrNull() is OrderData.Payment.Reader) Screens.Reader.flow(
				 ReaderFlowArg.Payment(
					orderData
				 )
			) else {
				Screens.Charges.processing(orderData)
			}
			// Replace removes the tipping screen from the back stack. The lambda reads router from
			// Deps when the effect runs.
			return setOf(NavigationEffects.Replace(nextScreen) { router })
		}
	}
}
