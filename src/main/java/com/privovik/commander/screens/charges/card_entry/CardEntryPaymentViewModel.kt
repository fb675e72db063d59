/*
 * Connects the card entry screen to an EffektViewModel: the starting value comes from
 * CardEntryPayment.Logic.initialUpdate, and every message goes to Logic.update.
 */
package com.privovik.commander.screens.charges.card_entry

/**
 * The injected Deps supply the order, the sale and the shop's reader tips flag to initialUpdate,
 * and the same Deps are also passed on as deps.
 */
class CardEntryPaymentViewModel @javax.inject.Inject constructor(
    deps: com.privovik.commander.screens.charges.card_entry.CardEntryPayment.Deps,
) : com.privovik.common.presentation.viewmodel.EffektViewModel<com.privovik.commander.screens.charges.card_entry.CardEntryPayment.State, com.privovik.commander.screens.charges.card_entry.CardEntryPayment.Msg, com.privovik.commander.screens.charges.card_entry.CardEntryPayment.Deps>(
    init = com.privovik.commander.screens.charges.card_entry.CardEntryPayment.Logic.initialUpdate(
        orderData = deps.orderData,
        sale = deps.sale,
        isTippingEnabled = deps.barber.shop.readerTipsEnabled,
    ),
    update = com.privovik.commander.screens.charges.card_entry.CardEntryPayment.Logic::update,
    deps = deps
)
