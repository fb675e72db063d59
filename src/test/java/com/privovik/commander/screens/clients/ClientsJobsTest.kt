package com.privovik.commander.screens.clients

import android.app.Activity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.privovik.commander.AppRunner.follow
import com.privovik.commander.AppRunner.openHome
import com.privovik.commander.AppRunner.resumed
import com.privovik.commander.AppRunner.signInPaidBarber
import com.privovik.commander.AppRunner.startServer
import com.privovik.commander.R
import com.privovik.commander.screens.clients.home.list.ClientsListFragment
import com.privovik.stubs.server.StubServer
import com.reddit.indicatorfastscroll.FastScrollerView
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import timber.log.Timber
import toothpick.Toothpick

/** The clients tab and a client's screens, from a signed-in barber with a paid subscription (jobs 54-63). */
@RunWith(RobolectricTestRunner::class)
class ClientsJobsTest {

    @After
    fun tearDown() {
        Timber.uprootAll()
        Toothpick.reset()
    }

    @Test
    fun clientsListIsAlphabeticalWithALetterScroller() {
        val barber = signInPaidBarber(server)
        listOf("Zoe" to "Hart", "Bella" to "Stone", "Amy" to "Cole").forEach { (first, last) -> server.addClient(barber, first, last) }
        (1..20).forEach { server.addClient(barber, "Adam", "Baker$it") }
        val main = openClients()
        val screen = follow(main) { texts(it.resumed(ClientsListFragment::class.java)?.view).contains("Adam Baker1") }
            .resumed(ClientsListFragment::class.java)!!.requireView()
        val list = screen.findViewById<RecyclerView>(R.id.list)
        assertEquals(listOf("A", "Adam Baker1", "Adam Baker10", "Adam Baker11"), texts(list).take(4))
        val letters = screen.findViewById<FastScrollerView>(R.id.alphabet)
        assertEquals(listOf("A", "B", "Z"), texts(letters))
        assertFalse(texts(list).contains("Zoe Hart"))
        val z = letters.getChildAt(2)
        letters.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, (z.top + z.bottom) / 2f, 0))
        follow(main) { texts(list).contains("Zoe Hart") }
        assertFalse(texts(list).contains("Adam Baker1"))
    }

    private fun openClients(): Activity {
        val main = openHome()
        main.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.tab_clients
        return main
    }

    private fun views(view: View?): List<View> = if (view == null) emptyList() else
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    private fun texts(view: View?): List<String> = views(view).filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }.filter { it.isNotEmpty() }

    companion object {
        lateinit var server: StubServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            server = startServer()
        }
    }
}
