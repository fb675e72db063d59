/*
 * Drives the charge flow end to end under Robolectric against a stub backend. The backend is
 * started once for the class. Each test opens a charge with charge(), moves between screens by
 * dispatching messages to their fragments, and waits with state(), await() or screen() until the
 * wanted screen or state appears. The shared steps payCash() and payByCard() take a charge through
 * payment to processing. Results are checked in the screen states and in what the server stored,
 * read through recordedSale() or the server's store. Because the server lives in the companion,
 * its store keeps data from test to test.
 */
package com.privovik.commander.screens.charges

import android.app.Activity
import android.view.View
import android.widget.EditText
import com.privovik.commander.AppRunner.settle
import com.privovik.commander.AppRunner.startServer
import com.privovik.commander.AppRunner.views
import com.privovik.commander.R
import com.privovik.commander.screens.charges.ChargeSteps.await
import com.privovik.commander.screens.charges.ChargeSteps.charge
import com.privovik.commander.screens.charges.ChargeSteps.recordedSale
import com.privovik.commander.screens.charges.ChargeSteps.screen
import com.privovik.commander.screens.charges.ChargeSteps.state
import com.privovik.commander.screens.charges.card_entry.CardEntryPayment
import com.privovik.commander.screens.charges.card_entry.CardEntryPaymentFragment
import com.privovik.commander.screens.charges.cash_tender.change.CashTenderChange
import com.privovik.commander.screens.charges.cash_tender.change.CashTenderChangeFragment
import com.privovik.commander.screens.charges.cash_tender.payment.CashTenderPayment
import com.privovik.commander.screens.charges.cash_tender.payment.CashTenderPaymentFragment
import com.privovik.commander.screens.charges.create_sale.CreateSale
import com.privovik.commander.screens.charges.create_sale.CreateSaleFragment
import com.privovik.commander.screens.charges.gift_card.GiftCardPayment
import com.privovik.commander.screens.charges.gift_card.GiftCardPaymentFragment
import com.privovik.commander.screens.charges.processing.ChargeProcessing
import com.privovik.commander.screens.charges.processing.ChargeProcessingFragment
import com.privovik.commander.screens.charges.promo.ApplyPromo
import com.privovik.commander.screens.charges.promo.ApplyPromoFragment
import com.privovik.commander.screens.charges.tipping.Tipping
import com.privovik.commander.screens.charges.tipping.TippingFragment
import com.privovik.resources.Text
import com.privovik.stubs.server.Obj
import com.privovik.stubs.server.StubServer
import com.privovik.stubs.server.objs
import com.stripe.android.model.Card
import java.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import timber.log.Timber
import toothpick.Toothpick

/**
 * Charging an appointment as the app does it, from the calendar's quick charge: the sale priced by
 * the backend, a promo code, cash, card and gift card payments, tipping and the sale recorded at
 * the end.
 */
@RunWith(RobolectricTestRunner::class)
class ChargesJobsTest {

    /**
     * Runs after every test. Timber's planted trees and Toothpick's scopes are global to the
     * process, so they are removed to let the next test build its app afresh. settle() is called
     * before they go.
     */
    @After
    fun tearDown() {
        settle()
        Timber.uprootAll()
        Toothpick.reset()
    }

    @Test
    fun appointmentChargedFromTheCalendarIsPricedFromItsServicesAndTaxes() {
        // With a 3000-cent service and 10 percent tax, the test expects 300 cents of tax (3000 ×
        // 0.10) and a 3300-cent total. The sale is taken with !!, so a state without a sale fails
        // at once.
        val sale = charge(server, cost = 3000, taxPercent = 10.0).state<CreateSale.State>(CreateSaleFragment::class.java).sale!!
        assertEquals(3300L, sale.totalCostInCents)
        assertEquals(300L, sale.costs.tax.cents)
    }

    @Test
    fun promoCodeLowersTheTotalAndABadCodeShowsAnError() {
        // Registers the promo code on the stub server before the charge opens, so the apply
        // request can find it.
        server.addPromo("SAVE10", 10)
        val main = charge(server, cost = 3000)
        // Items are passed by their enum name, which is the form OnItemClicked takes. This item
        // opens the promo screen inside a dialog, hence the lookups through ShadowDialog below.
        main.screen(CreateSaleFragment::class.java).dispatch(CreateSale.Msg.OnItemClicked(CreateSale.Item.ApplyPromoAndDiscounts.name))
        val promo = main.screen(ApplyPromoFragment::class.java)
        // Typed into the input, as the screen's later renders set the field only when its text differs.
        main.await(ApplyPromoFragment::class.java) { views(ShadowDialog.getLatestDialog().window!!.decorView).any { it is EditText } }
        // The dialog must hold exactly one EditText, since single() fails on none or several.
        val input = views(ShadowDialog.getLatestDialog().window!!.decorView).filterIsInstance<EditText>().single()
        input.setText("NOPE")
        promo.dispatch(ApplyPromo.Msg.OnApplyClicked)
        // The wait ends only on an error equal to the invalid-promo text resource, so another
        // message would keep it waiting.
        main.state<ApplyPromo.State>(ApplyPromoFragment::class.java) { it.error == Text.ResText(R.string.invalid_promo_code) }
        input.setText("SAVE10")
        promo.dispatch(ApplyPromo.Msg.OnApplyClicked)
        // The wait needs both the code applied and the adjustment no longer loading, so the total
        // read is the recalculated one: 3000 cents less 300 off gives 2700.
        val sale = main.state<CreateSale.State>(CreateSaleFragment::class.java) { it.orderData.promoCode == "SAVE10" && !it.isAdjustmentLoading }.sale!!
        assertEquals(2700L, sale.totalCostInCents)
    }

    @Test
    fun cashTenderShowsTheChangeAndRefusesTooLittleCash() {
        val main = charge(server, cost = 3000)
        main.screen(CreateSaleFragment::class.java).dispatch(CreateSale.Msg.OnItemClicked(CreateSale.Item.Cash.name))
        // For a 3000-cent total the offered cash amounts are the exact total, then 4000 and 5000.
        val variants = main.state<CashTenderPayment.State>(CashTenderPaymentFragment::class.java).variants
        assertEquals(listOf(3000L, 4000L, 5000L), variants.map { it.cents })
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        // The custom-amount row is the parent of the input container. Clicking it brings up the
        // entry field and its confirm button.
        val custom = views(sheet).first { it.id == R.id.inputContainer }.parent as View
        custom.performClick()
        custom.findViewById<EditText>(R.id.input).setText("29.99")
        // 29.99 is one cent under the 30.00 total, so confirming stays disabled.
        assertFalse(custom.findViewById<View>(R.id.confirmBtn).isEnabled)
        custom.findViewById<EditText>(R.id.input).setText("40")
        custom.findViewById<View>(R.id.confirmBtn).performClick()
        // Change is cash tendered minus total: 4000 − 3000 = 1000 cents.
        assertEquals(1000L, main.state<CashTenderChange.State>(CashTenderChangeFragment::class.java).change.cents)
    }

    @Test
    fun cashTypedToTheCentPaysTheExactTotal() {
        val main = charge(server, cost = 1015)
        main.screen(CreateSaleFragment::class.java).dispatch(CreateSale.Msg.OnItemClicked(CreateSale.Item.Cash.name))
        main.state<CashTenderPayment.State>(CashTenderPaymentFragment::class.java)
        val custom = views(ShadowDialog.getLatestDialog().window!!.decorView).first { it.id == R.id.inputContainer }.parent as View
        custom.performClick()
        // 10.15 against a 1015-cent total must convert to exactly 1015 cents. Confirm is then
        // enabled and the change comes to 0, with no rounding left over.
        custom.findViewById<EditText>(R.id.input).setText("10.15")
        assertTrue(custom.findViewById<View>(R.id.confirmBtn).isEnabled)
        custom.findViewById<View>(R.id.confirmBtn).performClick()
        assertEquals(0L, main.state<CashTenderChange.State>(CashTenderChangeFragment::class.java).change.cents)
    }

    @Test
    fun cardEnteredByHandIsChargedThroughItsToken() {
        // A card not saved to the client leaves the payment without a paymentCardId. The amount
        // charged is the full 3000 cents.
        val card = payByCard(save = false)
        assertEquals(null, card["paymentCardId"])
        assertEquals("card" to 3000, card["type"] to card["amount"])
    }

    @Test
    fun cardSavedToTheClientPaysTheSale() {
        val payment = payByCard(save = true)
        // Expects exactly one card in the whole store, the one this test saved, and reads it while
        // holding the store's monitor.
        val saved = synchronized(server.store) { server.store.cards.values.single() }
        // The saved card must belong to the appointment's customer and be the card the payment
        // points to.
        assertEquals(server.store.appointments[ChargeSteps.appointmentId]!!["customerId"], saved["customerId"])
        assertEquals(saved["id"], payment["paymentCardId"])
    }

    @Test
    fun giftCardPaysTheSaleFromItsBalance() {
        // The extra pair turns gift-card tips off for this charge, so no tipping step comes
        // between the charge and processing, unlike the cash tip test below.
        val main = charge(server, 3000, null, "giftCardTipsEnabled" to false)
        // Adds a 5000-cent gift card to the appointment's shop. The returned key is used to read
        // its balance back at the end.
        val card = server.addGiftCard(server.store.appointments[ChargeSteps.appointmentId]!!["shopId"] as String, "GIFT50", 5000)
        main.screen(CreateSaleFragment::class.java).dispatch(CreateSale.Msg.OnItemClicked(CreateSale.Item.Gift.name))
        val gift = main.screen(GiftCardPaymentFragment::class.java)
        gift.dispatch(GiftCardPayment.Msg.OnCodeChanged("WRONG"))
        gift.dispatch(GiftCardPayment.Msg.OnValidateClicked)
        // A wrong code must first give an error state; any non-null error ends the wait.
        main.state<GiftCardPayment.State>(GiftCardPaymentFragment::class.java) { it.error != null }
        gift.dispatch(GiftCardPayment.Msg.OnCodeChanged("GIFT50"))
        gift.dispatch(GiftCardPayment.Msg.OnValidateClicked)
        // The right code loads the card's balance, and the wait ends once it is set.
        val valid = main.state<GiftCardPayment.State>(GiftCardPaymentFragment::class.java) { it.giftCardBalance != null }
        assertEquals(5000L, valid.giftCardBalance!!.cents)
        gift.dispatch(GiftCardPayment.Msg.OnChargeClicked)
        // await() watches the processing fragment's view model until the charge reports Success.
        // Only then is the recorded sale read from the server.
        main.await(ChargeProcessingFragment::class.java) { (it.viewModel.state.value) == ChargeProcessing.State.Success }
        assertEquals("gift_card", recordedSale(server)["payments"].objs().single()["type"])
        // Charging 3000 against a 5000 balance leaves 2000 cents outstanding on the card.
        assertEquals(2000, server.store.giftCards[card]!!["outstandingBalance"])
    }

    /** Charges the appointment with a card typed in, saved to the client or not; returns the recorded payment. */
    private fun payByCard(save: Boolean): Obj {
        // Reader tips are turned off for this charge, so processing follows the charge with no
        // tipping step.
        val main = charge(server, 3000, null, "readerTipsEnabled" to false)
        main.screen(CreateSaleFragment::class.java).dispatch(CreateSale.Msg.OnItemClicked(CreateSale.Item.CardEntry.name))
        // Waits for the card input to be showing before the card is dispatched.
        main.state<CardEntryPayment.State>(CardEntryPaymentFragment::class.java) { it.isInputShowing }
        val entry = main.screen(CardEntryPaymentFragment::class.java)
        // The expiry is December of the year after next, so the card is never expired whatever day
        // the test runs.
        entry.dispatch(CardEntryPayment.Msg.OnCardEntered(Card.create("4242424242424242", 12, LocalDate.now().year + 2, "123")))
        // The save choice is set after the card and before OnChargeClicked.
        entry.dispatch(CardEntryPayment.Msg.OnSaveCardPreferenceChanged(save))
        entry.dispatch(CardEntryPayment.Msg.OnChargeClicked)
        main.await(ChargeProcessingFragment::class.java) { (it.viewModel.state.value) == ChargeProcessing.State.Success }
        // Returns the recorded sale's only payment; single() fails if the sale holds more than
        // one.
        return recordedSale(server)["payments"].objs().single()
    }

    @Test
    fun cashSaleIsFinalisedAndRecorded() {
        // Cash tips are turned off, so paying in cash leads straight to processing.
        val main = charge(server, 3000, null, "cashTipsEnabled" to false)
        payCash(main)
        main.await(ChargeProcessingFragment::class.java) { (it.viewModel.state.value) == ChargeProcessing.State.Success }
        val sale = recordedSale(server)
        assertEquals("succeeded", sale["state"])
        assertEquals(listOf("cash" to 3000), sale["payments"].objs().map { it["type"] to it["amount"] })
        // The appointment must point to the recorded sale through saleId.
        assertEquals(sale["id"], server.store.appointments[ChargeSteps.appointmentId]!!["saleId"])
        // The sale screen must then pick up the same sale id, which the wait checks.
        main.state<CreateSale.State>(CreateSaleFragment::class.java) { it.sale?.id == sale["id"] }
    }

    @Test
    fun tipChosenAfterCashIsRecordedWithTheSale() {
        val main = charge(server, cost = 3000)
        // With cash tips left on, the tipping screen follows the change screen.
        payCash(main)
        val tipping = main.screen(TippingFragment::class.java)
        // A 20 percent tip on 3000 cents must be recorded with the sale as a single tip of 600.
        tipping.dispatch(Tipping.Msg.OnTipClicked("20"))
        main.await(ChargeProcessingFragment::class.java) { (it.viewModel.state.value) == ChargeProcessing.State.Success }
        assertEquals(listOf(600), recordedSale(server)["tips"].objs().map { it["amount"] })
    }

    /** Pays the whole total in cash and continues from the change screen. */
    private fun payCash(main: Activity) {
        // The first variant is the exact total, so the change screen has nothing to give back.
        // Continuing from it moves on to tipping or processing, depending on the charge's
        // settings.
        main.screen(CreateSaleFragment::class.java).dispatch(CreateSale.Msg.OnItemClicked(CreateSale.Item.Cash.name))
        val cash = main.state<CashTenderPayment.State>(CashTenderPaymentFragment::class.java)
        main.screen(CashTenderPaymentFragment::class.java).dispatch(CashTenderPayment.Msg.VariantChosen(cash.variants.first()))
        main.screen(CashTenderChangeFragment::class.java).dispatch(CashTenderChange.Msg.OnContinueClicked)
    }

    companion object {
        /**
         * Started once for the class and shared by every test, so its store keeps whatever earlier
         * tests added.
         */
        lateinit var server: StubServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            server = startServer()
        }
    }
}
