/*
 * Drives a screen for one item of a transaction in a message-update style. initialUpdate builds
 * the title and the starting State, update maps each Msg to a new State plus an effect, and
 * Effects hold the work that touches Deps. A refund flows as follows: OnRefundClicked opens a
 * confirmation dialog, OnRefundConfirmed starts Refund, and Refund answers with RefundingResult.
 * On success, that result stores the reloaded transaction and emits it to transactionUpdates.
 * isProcessing is true only between confirmation and that result.
 */
package com.privovik.commander.screens.register.details_flow.item

import com.privovik.commander.R
import com.privovik.commander.base.GlobalErrorEffects
import com.privovik.commander.data.UserBarber
import com.privovik.commander.data.features.appointments.AppointmentsRepository
import com.privovik.commander.data.features.charges.ChargesRepository
import com.privovik.commander.data.features.transactions.Transaction
import com.privovik.commander.data.features.transactions.TransactionsRepository
import com.privovik.commander.screens.register.details_flow.transaction.TransactionDetails
import com.privovik.common.globalerror.GlobalErrorManager
import com.privovik.common.presentation.effects.NavigationEffects
import com.privovik.common.trymonad.Try
import com.privovik.common.trymonad.toErrorMessage
import com.privovik.mvu.v2.Effekt
import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.noEffects
import com.privovik.mvu.v2.with
import com.privovik.resources.Text
import com.github.terrakok.cicerone.Router
import javax.inject.Inject

object TransactionItemDetails {

    /**
     * Refund reads itemId and transaction from these fields, not from State, so it always works on
     * the transaction the screen was opened with.
     */
    class Deps @Inject constructor(
        val itemId: String,
        val transaction: Transaction,
        val barber: UserBarber,
        val router: Router,
        val chargesRepository: ChargesRepository,
        val transactionsRepository: TransactionsRepository,
        val appointmentsRepository: AppointmentsRepository,
        val globalErrorManager: GlobalErrorManager,
        val transactionUpdates: TransactionDetails.TransactionUpdates,
    )

    data class State(
        val itemId: String,
        val transaction: Transaction,
        val title: Text,
        val isProcessing: Boolean = false,
        val isShowingRefundConfirmationDialog: Boolean = false,
    )

    sealed class Msg {
        object OnBackClicked : Msg()
        object OnRefundClicked : Msg()
        object OnRefundDialogClosed : Msg()
        object OnRefundConfirmed : Msg()
        data class RefundingResult(val result: Try<Transaction>) : Msg()
    }

    object Logic {
        /**
         * Precondition: itemId must match an item of transaction, or first throws
         * NoSuchElementException.
         */
        fun initialUpdate(itemId: String, transaction: Transaction): Upd<State, Msg, Deps> {
            return with(
                State(
                    itemId = itemId,
                    transaction = transaction,
                    title = transaction.items.first { it.id == itemId }
                        .let { item ->
                            if (item.itemType == "appointment") {
                                // The title keys off the raw itemType string, while Refund
                                // switches on item.type. A missing client or first name gives an
                                // empty argument to the appointment string. Any other type, e.g.
                                // "sale", is capitalized to "Sale" and passed to
                                // item_type_details.
                                val clientName = item.client?.name?.firstName ?: ""
                                Text.ResText(
                                    R.string.appointment_with_client,
                                    listOf(Text.PlainText(clientName))
                                )
                            } else Text.ResText(
                                R.string.item_type_details,
                                listOf(Text.PlainText(item.itemType.capitalize()))
                            )
                        },
                ),
                noEffects()
            )
        }

        fun update(msg: Msg, state: State): Upd<State, Msg, Deps> {
            return when (msg) {
                is Msg.OnBackClicked -> {
                    with(state, NavigationEffects.Exit { router })
                }

                is Msg.OnRefundClicked -> {
                    with(state.copy(isShowingRefundConfirmationDialog = true), noEffects())
                }

                is Msg.OnRefundDialogClosed -> {
                    with(state.copy(isShowingRefundConfirmationDialog = false), noEffects())
                }

                is Msg.OnRefundConfirmed -> {
                    // Closes the dialog and flags processing in the same step that starts Refund,
                    // so the state shows work in progress until RefundingResult arrives.
                    with(state.copy(
                        isProcessing = true,
                        isShowingRefundConfirmationDialog = false,
                    ), Effects.Refund)
                }

                is Msg.RefundingResult -> handleRefundingResult(state, msg.result)
            }
        }

        private fun handleRefundingResult(
            state: State,
            result: Try<Transaction>
        ): Upd<State, Msg, Deps> {
            return when (result) {
                is Try.Success -> {
                    // Replaces the shown transaction with the reloaded one and also emits it
                    // through transactionUpdates.
                    val updatedTransaction = result.value
                    with(
                        state.copy(
                            transaction = updatedTransaction,
                            isProcessing = false,
                        ), Effects.NotifyTransactionUpdated(updatedTransaction)
                    )
                }

                is Try.Failure -> {
                    // The error message is built here in update but is only shown when the effect
                    // runs with the deps.
                    val errorEffect = GlobalErrorEffects.Show(result.error.toErrorMessage())
                    with(
                        state.copy(isProcessing = false),
                        // Runs the global error effect against the global error manager of the deps
                        Effekt {
                            // Returns null in place of a follow-up message; isProcessing is
                            // already reset in the state above.
                            errorEffect.run(this, it.globalErrorManager)
                            null
                        }
                    )
                }
            }
        }
    }

    object Effects {
        data class NotifyTransactionUpdated(
            val transaction: Transaction,
        ) : Effekt<Deps, Msg> by Effekt.idle({ it.transactionUpdates.emit(transaction) })

        object Refund : Effekt<Deps, Msg> by Effekt.single({ with(it) {
            // Same lookup as initialUpdate, done on the Deps values.
            val item = transaction.items.first { item -> item.id == itemId }
            // Picks the repository call by item type; sales and charges also pass barber.id, and
            // UNKNOWN fails without calling any repository.
            val refundResult = when (item.type) {
                Transaction.Item.Type.APPOINTMENT -> appointmentsRepository.refund(item.id)
                Transaction.Item.Type.SALE -> chargesRepository.refundSale(barber.id, item.id)
                Transaction.Item.Type.CHARGE -> chargesRepository.refundCharge(barber.id, item.id)
                Transaction.Item.Type.UNKNOWN -> Try.Failure(
                    IllegalStateException("Unknown transaction type")
                )
            }

            // Transactions are reloaded even when the refund failed, over the window from
            // transaction.time to one day later, both ends converted with toUtcDateTime.
            val day = transaction.time
            val updateTransactions = transactionsRepository.fetchBarberTransactions(
                barber,
                day.toUtcDateTime(),
                day.plusDays(1).toUtcDateTime(),
            )

            // A refund failure wins over a fetch failure. If both succeed, the transaction with
            // the same id is taken from the fetched list, falling back to the old one when it is
            // absent.
            val finalUpdatedResult = if (refundResult is Try.Failure) {
                refundResult
            } else if (updateTransactions is Try.Failure) {
                updateTransactions
            } else {
                // Success case
                val updatedTransaction =
                    (updateTransactions as Try.Success).value.find { it.id == transaction.id }
                        ?: transaction
                Try.Success(updatedTransaction)
            }

            // Goes back into update, which ends processing either way.
            return@single Msg.RefundingResult(finalUpdatedResult)
        } })
    }

    enum class Item {
        Title,
        Cost,
        Taxes,
        Tip,
        Promo,
        Discounts,
        Refunded,
        Total,
        Refund,
    }
}
