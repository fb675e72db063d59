package com.privovik.commander.screens.charges.gift_card

import com.privovik.common.presentation.viewmodel.EffektViewModel
import javax.inject.Inject

/**
 * The initial state comes from the order, sale and the shop's giftCardTipsEnabled flag;
 * GiftCardPayment.update then reduces every dispatched Msg.
 */
class GiftCardPaymentViewModel @Inject constructor(
    deps: GiftCardPayment.Deps,
) : EffektViewModel<GiftCardPayment.State, GiftCardPayment.Msg, GiftCardPayment.Deps>(
    init = GiftCardPayment.initialUpdate(
        orderData = deps.orderData,
        sale = deps.sale,
        isTippingEnabled = deps.barber.shop.giftCardTipsEnabled,
    ),
    update = GiftCardPayment::update,
    deps = deps
)
