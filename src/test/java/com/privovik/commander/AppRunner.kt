package com.privovik.commander

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.privovik.stubs.server.StubServer
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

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

    /** The first fragment of [type] in the activity's fragment tree, resumed. */
    fun <T : Fragment> Activity.resumed(type: Class<T>): T? {
        fun find(fm: FragmentManager): Fragment? = fm.fragments.firstNotNullOfOrNull {
            if (type.isInstance(it) && it.isResumed) it else find(it.childFragmentManager)
        }
        return (this as? FragmentActivity)?.let { find(it.supportFragmentManager) }?.let(type::cast)
    }
}
