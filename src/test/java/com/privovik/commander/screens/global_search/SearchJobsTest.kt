/*
 * Runs the global search opened from the calendar's search button, against a stub server started
 * once for the class. The test seeds a barber, a client and one upcoming appointment, then types a
 * query and checks that the appointment, client and service sections appear. It then picks the
 * service result and expects it listed under recent searches once the query is cleared.
 */
package com.privovik.commander.screens.global_search

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.privovik.commander.AppRunner.follow
import com.privovik.commander.AppRunner.openHome
import com.privovik.commander.AppRunner.resumed
import com.privovik.commander.AppRunner.settle
import com.privovik.commander.AppRunner.signInPaidBarber
import com.privovik.commander.AppRunner.startServer
import com.privovik.commander.AppRunner.texts
import com.privovik.commander.AppRunner.views
import com.privovik.commander.R
import com.privovik.commander.screens.search.Search
import com.privovik.commander.screens.search.SearchViewModel
import com.privovik.squireui.widgets.search.SquireSearchView
import com.privovik.stubs.server.StubServer
import java.time.Duration
import java.time.Instant
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import timber.log.Timber
import toothpick.Toothpick

/** The global search from the calendar, for a signed-in barber with a paid subscription. */
@RunWith(RobolectricTestRunner::class)
class SearchJobsTest {

    /**
     * Clears the global Timber trees and Toothpick scopes after each test, once settle() has run.
     */
    @After
    fun tearDown() {
        settle()
        Timber.uprootAll()
        Toothpick.reset()
    }

    @Test
    fun searchFindsClientsAppointmentsAndServicesAndKeepsRecentSearches() {
        val barber = signInPaidBarber(server, "searcher@example.com")
        val client = server.addClient(barber, "Amy", "Cole")
        // The appointment's service is the barber's only service, so the results don't depend on the search's random picks.
        server.addAppointment(barber, Instant.now().plus(Duration.ofDays(2)), clientId = client, service = "Beard trim")
        val main = openHome()
        main.findViewById<View>(R.id.searchFab).performClick()
        val search = follow(main) { it.resumed(GlobalSearchFragment::class.java) != null }.resumed(GlobalSearchFragment::class.java)!!
        val input = views(search.view).filterIsInstance<SquireSearchView>().single().squireSearchInput
        "Amy".indices.forEach { input.setText("Amy".take(it + 1)) }
        val seen = mutableSetOf<String>()
        val list = views(search.view).filterIsInstance<RecyclerView>().single { it.isShown }
        // Texts are gathered while the list scrolls 200 px per round, since the sections need not
        // all fit on screen at once.
        follow(main) { seen.addAll(texts(search.view)); list.scrollBy(0, 200); seen.containsAll(listOf("Appointments", "Amy Cole", "Beard trim",
            "Clients", "Services")) }
        // The appointment's row shows the service's name too: the service row is the one bound to the service.
        val row = ViewModelProvider(search)[SearchViewModel::class.java].state.value!!.items.indexOfFirst { it is Search.ServiceItem && it.name == "Beard trim" }
        // Scrolls to the service row and waits for its view holder to be bound before clicking it.
        list.scrollToPosition(row)
        follow(main) { list.findViewHolderForAdapterPosition(row) != null }
        list.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        // Clearing the query brings back the recent searches, where the picked service must be
        // listed.
        input.setText("")
        follow(main) { texts(search.view).contains("Recent searches") }
        assertTrue(texts(search.view).toString(), texts(search.view).contains("Beard trim"))
    }



    companion object {
        /**
         * Started once for the class and shared by its tests.
         */
        lateinit var server: StubServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            server = startServer()
        }
    }
}
