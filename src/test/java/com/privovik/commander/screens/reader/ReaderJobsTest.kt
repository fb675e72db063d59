package com.privovik.commander.screens.reader

import android.app.Activity
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.view.View
import android.widget.TextView
import com.privovik.commander.AppRunner.app
import com.privovik.commander.AppRunner.follow
import com.privovik.commander.AppRunner.openHome
import com.privovik.commander.AppRunner.resumed
import com.privovik.commander.AppRunner.settle
import com.privovik.commander.AppRunner.signInPaidBarber
import com.privovik.commander.AppRunner.startServer
import com.privovik.commander.AppRunner.views
import com.privovik.commander.R
import com.privovik.commander.data.features.charges.Sale
import com.privovik.commander.screens.charges.ChargeSteps.await
import com.privovik.commander.screens.charges.ChargeSteps.charge
import com.privovik.commander.screens.charges.ChargeSteps.recordedSale
import com.privovik.commander.screens.charges.ChargeSteps.screen
import com.privovik.commander.screens.charges.ChargeSteps.state
import com.privovik.commander.screens.charges.create_sale.CreateSale
import com.privovik.commander.screens.charges.create_sale.CreateSaleFragment
import com.privovik.commander.screens.home.Home
import com.privovik.commander.screens.home.HomeFragment
import com.privovik.commander.screens.permissions.CommanderPermissionsFragment
import com.privovik.commander.screens.reader.connected.payment.ReaderPaymentFragment
import com.privovik.commander.screens.reader.connected.status.ReaderStatus
import com.privovik.commander.screens.reader.connected.status.ReaderStatusFragment
import com.privovik.commander.screens.reader.connecting.choose_reader.ChooseReader
import com.privovik.commander.screens.reader.connecting.choose_reader.ChooseReaderFragment
import com.privovik.commander.screens.reader.statusbar.ReaderStatusBar
import com.privovik.commander.screens.reader.statusbar.ReaderStatusBarFragment
import com.privovik.commander.screens.reader.update.ReaderSoftwareUpdateFragment
import com.privovik.features.permissions.Permissions
import com.privovik.resources.Text
import com.privovik.stubs.server.StubServer
import com.privovik.stubs.server.objs
import com.stripe.stripeterminal.Terminal
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import timber.log.Timber
import toothpick.Toothpick
import toothpick.ktp.KTP

/**
 * The card reader as the app reaches it: the location permission check, discovering and connecting
 * the simulated reader with its required software update, its status and forgetting it, a sale paid
 * on it and captured through the BBPOS driver, and reconnecting to the last reader after sign-in.
 */
@RunWith(RobolectricTestRunner::class)
class ReaderJobsTest {

    @After
    fun tearDown() {
        settle()
        Timber.uprootAll()
        Toothpick.reset()
        // The terminal is a process-wide singleton; each test starts the app anew.
        Terminal::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    @Test
    fun readerPaymentAsksForTheLocationPermissionFirst() {
        val main = charge(server, 3000, null, "readerTipsEnabled" to false)
        main.screen(CreateSaleFragment::class.java).dispatch(CreateSale.Msg.OnItemClicked(CreateSale.Item.Reader.name))
        main.screen(CommanderPermissionsFragment::class.java).dispatch(Permissions.Msg.OnActionClicked)
        follow(main) { shadowOf(it).lastRequestedPermission != null }
        shadowOf(app).nextStartedActivity
        val request = shadowOf(main).lastRequestedPermission
        assertEquals(listOf(LOCATION), request.requestedPermissions.toList())
        assertTrue(!Terminal.isInitialized())
        shadowOf(app).grantPermissions(LOCATION)
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        main.state<ChooseReader.State>(ChooseReaderFragment::class.java) { it.readers.isNotEmpty() }
    }

    @Test
    fun simulatedReaderIsDiscoveredUpdatedAndConnected() {
        shadowOf(app).grantPermissions(LOCATION)
        signInPaidBarber(server, "barber${server.store.users.size}@example.com")
        val main = openHome()
        main.screen(HomeFragment::class.java).dispatch(Home.Msg.OnTabSelected(Home.Tab.REGISTER.id))
        main.screen(ReaderStatusBarFragment::class.java).dispatch(ReaderStatusBar.Msg.OnBarClicked)
        connect(main)
        main.await(ReaderStatusBarFragment::class.java) { it.viewModel.state.value is ReaderStatusBar.State.Connected }
        val reader = Terminal.getInstance().connectedReader!!
        assertEquals(SERIAL to "1.0.1", reader.serialNumber to reader.firmwareVersion)
        assertEquals(SERIAL, prefs().getString(SERIAL_KEY, null))
    }

    @Test
    fun lastReaderIsReconnectedAfterSignIn() {
        shadowOf(app).grantPermissions(LOCATION)
        signInPaidBarber(server, "barber${server.store.users.size}@example.com")
        prefs().edit().putString(SERIAL_KEY, SERIAL).commit()
        val main = openHome()
        main.screen(HomeFragment::class.java).dispatch(Home.Msg.OnTabSelected(Home.Tab.REGISTER.id))
        main.await(ReaderStatusBarFragment::class.java) { it.viewModel.state.value is ReaderStatusBar.State.Connected }
        assertEquals(SERIAL, Terminal.getInstance().connectedReader?.serialNumber)
    }

    @Test
    fun connectedReaderShowsItsStatusAndIsForgotten() {
        shadowOf(app).grantPermissions(LOCATION)
        signInPaidBarber(server, "barber${server.store.users.size}@example.com")
        val main = openHome()
        main.screen(HomeFragment::class.java).dispatch(Home.Msg.OnTabSelected(Home.Tab.REGISTER.id))
        main.screen(ReaderStatusBarFragment::class.java).dispatch(ReaderStatusBar.Msg.OnBarClicked)
        connect(main)
        // The flow closes once the reader is connected; a tap on the bar then opens its status.
        main.await(ReaderStatusBarFragment::class.java) { it.viewModel.state.value is ReaderStatusBar.State.Connected && main.resumed(ReaderFlowFragment::class.java) == null }
            .dispatch(ReaderStatusBar.Msg.OnBarClicked)
        val status = main.state<ReaderStatus.State>(ReaderStatusFragment::class.java)
        assertEquals(ReaderStatus.State(false, 80, Text.PlainText(SERIAL), Text.PlainText("1.0.1")), status)
        main.screen(ReaderStatusFragment::class.java).dispatch(ReaderStatus.Msg.OnForgetClicked)
        main.await(ReaderStatusBarFragment::class.java) { it.viewModel.state.value is ReaderStatusBar.State.Disconnected && main.resumed(ReaderFlowFragment::class.java) == null }
        assertNull(Terminal.getInstance().connectedReader)
        assertNull(prefs().getString(SERIAL_KEY, null))
    }

    @Test
    fun saleIsPaidByACardOnTheReaderAndCaptured() {
        shadowOf(app).grantPermissions(LOCATION)
        val main = charge(server, 3000, null, "readerTipsEnabled" to false)
        main.tap(app.getString(R.string.swipe_insert))
        connect(main)
        // Once connected, the sale goes on to the payment on the reader without a second tap.
        main.screen(ReaderPaymentFragment::class.java)
        // The capture hands the captured sale back to the sale screen.
        val paid = main.state<CreateSale.State>(CreateSaleFragment::class.java) { it.sale?.payments?.singleOrNull()?.state == Sale.Payment.State.SUCCEEDED }
        val sale = recordedSale(server)
        assertEquals(sale["id"], paid.sale!!.id)
        assertEquals("succeeded", sale["state"])
        assertEquals(listOf(Triple("reader", 3000, "succeeded")), sale["payments"].objs().map { Triple(it["type"], it["amount"], it["state"]) })
    }

    @Test
    fun readerDriverAsksForTheCardReadsItAndApprovesThePayment() {
        shadowOf(app).grantPermissions(LOCATION)
        prefs().edit().putString(SERIAL_KEY, SERIAL).commit()
        val main = charge(server, 3000, null, "readerTipsEnabled" to false)
        follow(main) { Terminal.isInitialized() && Terminal.getInstance().connectedReader != null }
        // The sale is held on the server until the payment sheet is seen.
        val payment = synchronized(server.store) {
            main.screen(CreateSaleFragment::class.java).dispatch(CreateSale.Msg.OnItemClicked(CreateSale.Item.Reader.name))
            main.screen(ReaderPaymentFragment::class.java).viewModel
        }
        follow(main) { payment.state.value?.paymentId != null }
        // The BBPOS listener turned the reader's wait for a card into the tap prompt.
        assertEquals(Text.ResText(R.string.tap_card_on_reader_title), payment.state.value!!.readerMessage)
    }

    /**
     * Taps the simulated reader once discovered; its software update shows while it connects. From
     * here frames come only as the looper's clock reaches them: Robolectric's choreographer otherwise
     * moves the clock on for each frame that the chosen reader's loader asks for, so one looper step
     * may run seconds of the reader's steps and a screen may come and go unseen.
     */
    private fun connect(main: Activity) {
        ShadowChoreographer.setPaused(true)
        main.tap(SERIAL)
        main.screen(ReaderSoftwareUpdateFragment::class.java)
    }

    /** Taps what shows [text] once it is laid out on the screen, as a user would. */
    private fun Activity.tap(text: String) {
        fun label() = views(window.decorView).firstOrNull { it is TextView && it.isShown && it.isLaidOut && it.text.toString() == text }
        follow(this) { label() != null }
        generateSequence(label()!!) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
    }

    private fun prefs() = KTP.openScope(app).getInstance(SharedPreferences::class.java)

    companion object {
        const val LOCATION = "android.permission.ACCESS_FINE_LOCATION"
        const val SERIAL = "SIM-BBPOS-0001"
        const val SERIAL_KEY = "connected_reader_id_key"
        lateinit var server: StubServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            server = startServer()
        }
    }
}
