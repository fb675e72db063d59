package com.privovik.commander

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.privovik.commander.android.main.MainActivity
import com.privovik.commander.data.features.auth.AuthManager
import com.privovik.commander.screens.home.HomeFragment
import com.privovik.stubs.server.StubServer
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import toothpick.ktp.KTP

/**
 * Runs the app under Robolectric for the start command and the start-path tests: the backend
 * stand-in that both API clients are pointed at, and the activities the app starts, followed in turn.
 */
object AppRunner {

    /**
     * Starts the backend stand-in and points both API clients at it through the one setting they
     * read; call it before the Application starts (in @BeforeClass). A crash on a background thread
     * is printed: Crashlytics hands it on to the default handler, and without one it ends the JVM.
     */
    fun startServer(): StubServer {
        Thread.setDefaultUncaughtExceptionHandler { thread, e -> System.err.println("Crash in ${thread.name}: ${e.stackTraceToString()}") }
        return StubServer().also { System.setProperty("commander.apiUrl", it.start()) }
    }

    val app: Application get() = RuntimeEnvironment.getApplication()

    /** The activity the app asked for last and that is not started here yet. */
    fun pending(): Intent? = shadowOf(app).peekNextStartedActivity()

    /** Starts [activity] and [follow]s the app from there. */
    fun run(activity: Class<out Activity>, done: (Activity) -> Boolean): Activity = follow(start(Intent(app, activity)), done)

    /**
     * Runs the main looper with its clock and lets the background work run, starting each activity
     * the app asks for, until [done] holds for the front activity; returns it.
     */
    fun follow(activity: Activity, done: (Activity) -> Boolean): Activity {
        var front = activity
        val deadline = System.currentTimeMillis() + 60_000
        while (!done(front)) {
            check(System.currentTimeMillis() < deadline) { "timed out in ${front.javaClass.simpleName}" }
            val next = shadowOf(app).nextStartedActivity
            if (next != null) {
                front = start(next)
            } else {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                Thread.sleep(20)
            }
        }
        return front
    }

    private fun start(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent)
            .setup().get()

    /** The VIEW intent of a link opened from outside, aimed at the activity the system resolves it to. */
    fun link(uri: String): Intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addCategory(Intent.CATEGORY_BROWSABLE).let { intent ->
        intent.setComponent(app.packageManager.resolveActivity(intent, 0)?.activityInfo?.let { ComponentName(it.packageName, it.name) })
    }

    /** The first fragment of [type] in the activity's fragment tree, resumed. */
    fun <T : Fragment> Activity.resumed(type: Class<T>): T? {
        fun find(fm: FragmentManager): Fragment? = fm.fragments.firstNotNullOfOrNull {
            if (type.isInstance(it) && it.isResumed) it else find(it.childFragmentManager)
        }
        return (this as? FragmentActivity)?.let { find(it.supportFragmentManager) }?.let(type::cast)
    }

    /**
     * Adds a shop whose subscription is paid (set by this call of the test) and a barber of it, and
     * signs that barber in at the new app; returns the barber's id.
     */
    fun signInPaidBarber(server: StubServer, username: String = "ann@example.com", password: String = "secret1"): String {
        app.getSharedPreferences("com.privovik.squire_prefs", Context.MODE_PRIVATE).edit().putBoolean("IS_OLD_APP_USING", false).commit()
        val shop = server.addShop("Test Cuts")
        val barberId = server.addBarber(shop, username, password, "Ann", "Lee")
        server.setSubscription(server.store.shops[shop]!!["brandId"] as String, paid = true)
        runBlocking { KTP.openScope(app).getInstance(AuthManager::class.java).login(username, password) }
        return barberId
    }

    /** [view] and every view under it. */
    fun views(view: View?): List<View> = if (view == null) emptyList() else
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    /** The texts shown under [view], the empty ones left out. */
    fun texts(view: View?): List<String> = views(view).filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }.filter { it.isNotEmpty() }

    /**
     * Lets the app's background loopers (the analytics worker's) run the work queued so far; call it
     * as a test ends, so none of that work runs on into the next test's setup, where the app is gone.
     */
    fun settle() = ShadowLooper.getAllLoopers().filter { it != Looper.getMainLooper() }.forEach { shadowOf(it).idle() }

    /** Starts MainActivity for a signed-in barber and follows it to the home screen. */
    fun openHome(): Activity = run(MainActivity::class.java) { it.resumed(HomeFragment::class.java) != null }
}
