package com.privovik.squirecommander

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.privovik.commander.AppRunner.app
import com.privovik.commander.AppRunner.resumed
import com.privovik.commander.android.entry.EntryActivity
import com.privovik.squirecommander.presentation.appointments.list.view.AppointmentsListFragment
import com.privovik.squirecommander.presentation.home.view.HomeActivity
import com.privovik.squirecommander.presentation.onboarding.view.OnboardActivity
import com.privovik.squirecommander.presentation.signin.view.SigninActivity
import com.privovik.stubs.server.StubServer
import com.google.android.material.navigation.NavigationView
import com.google.gson.Gson
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import okhttp3.OkHttpClient
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import toothpick.ktp.KTP

/**
 * What the old app's job tests share: the backend stand-in, the activities the app starts, followed
 * as Android would, signing a barber in from the launcher, and reading the screens.
 */
internal object OldApp {

    lateinit var server: StubServer

    /** The barber, brand and session token of the last [signInPaid]. */
    lateinit var barberId: String
    lateinit var brand: String
    var token = ""

    val started = mutableListOf<ActivityController<out Activity>>()

    /**
     * Runs the main looper and the background work, starting each activity the app asks for and
     * pausing and stopping the one it covers, and going back to it once the front one finishes, as
     * Android does, until [done] holds for the front one.
     */
    fun follow(front: Activity, done: (Activity) -> Boolean): Activity {
        val deadline = System.currentTimeMillis() + 20_000
        var current = front
        while (!done(current)) {
            check(System.currentTimeMillis() < deadline) { "timed out in ${current.javaClass.simpleName}" }
            val next = shadowOf(app).nextStartedActivity
            if (current.isFinishing && next == null && started.size > 1) {
                started.removeAt(started.size - 1).pause().stop().destroy()
                current = started.last().restart().resume().get()
            } else if (next != null) {
                started.lastOrNull()?.pause()?.stop()
                started += Robolectric.buildActivity(Class.forName(next.component!!.className).asSubclass(Activity::class.java), next).setup()
                current = started.last().get()
            } else {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                Thread.sleep(20)
            }
        }
        return current
    }

    fun run(activity: Class<out Activity>, done: (Activity) -> Boolean): Activity {
        started += Robolectric.buildActivity(activity).setup()
        return follow(started.last().get(), done)
    }

    /**
     * Finishes every activity, so that the presenters of a session end and stop listening to the
     * app-wide logout signal, and waits until none of the session's requests is still on its way: a late answer
     * "not signed in" would end the next session.
     */
    fun endAll() {
        started.asReversed().forEach { runCatching { it.get().finish(); it.close() } }
        started.clear()
        val http = KTP.openScope(app).getInstance(OkHttpClient::class.java).dispatcher
        val deadline = System.currentTimeMillis() + 20_000
        while (http.runningCallsCount() + http.queuedCallsCount() > 0) {
            check(System.currentTimeMillis() < deadline) { "requests still on their way" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    /** Launcher → the old app's splash → sign in. */
    fun openSignIn(): Activity {
        val onboard = run(EntryActivity::class.java) { it is OnboardActivity && !it.findViewById<View>(R.id.progress).isVisible }
        onboard.findViewById<View>(R.id.signin_btn).performClick()
        return follow(onboard) { it is SigninActivity }
    }

    /** Signs in with [email] and [password] from the launcher; returns the sign-in screen. */
    fun signIn(email: String, password: String): Activity {
        val signin = openSignIn()
        signin.findViewById<EditText>(R.id.field_email).setText(email)
        signin.findViewById<EditText>(R.id.field_password).setText(password)
        signin.findViewById<View>(R.id.login_btn).performClick()
        return signin
    }

    /**
     * Signs a new barber of a shop whose subscription is paid in, and waits for home with its
     * appointments list and the barber's name; [status] may change what the stand-in holds for the brand.
     */
    fun signInPaid(email: String, firstName: String, status: (String) -> Unit = {}): Activity {
        val shop = server.addShop("$firstName's Barbers")
        brand = "brand_$shop"
        server.setSubscription(brand, paid = true)
        synchronized(server.store) { status(brand) }
        barberId = server.addBarber(shop, email, "secret7", firstName, "Moss")
        val home = follow(signIn(email, "secret7")) { it is HomeActivity && it.resumed(AppointmentsListFragment::class.java) != null }
        token = synchronized(server.store) { server.store.sessions.entries.last { server.store.users[it.value]!!["username"] == email }.key }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return follow(home) { it.findViewById<NavigationView>(R.id.navigation_view).getHeaderView(0).findViewById<TextView>(R.id.name).text.isNotEmpty() }
    }

    /** Calls the backend stand-in's REST API as the signed-in barber, to seed what a job starts from. */
    @Suppress("UNCHECKED_CAST")
    fun api(method: String, path: String, body: Any? = null): Map<String, Any?> {
        val c = URL(server.baseUrl + path).openConnection() as HttpURLConnection
        c.requestMethod = method
        c.setRequestProperty("Authorization", "Bearer $token")
        c.setRequestProperty("Content-Type", "application/json")
        if (body != null) { c.doOutput = true; c.outputStream.use { it.write(Gson().toJson(body).toByteArray()) } }
        check(c.responseCode < 300) { "$method $path: ${c.responseCode} ${c.errorStream?.reader()?.readText()}" }
        val text = c.inputStream.reader().readText()
        return if (text.startsWith("{")) Gson().fromJson(text, Map::class.java) as Map<String, Any?> else emptyMap()
    }

    /** The list row (a child of a RecyclerView) that shows a text starting with [text]. */
    fun rowShowing(view: View, text: String, row: View? = null): View? = when {
        view is TextView && view.text.startsWith(text) -> row
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull {
            rowShowing(view.getChildAt(it), text, if (view is RecyclerView) view.getChildAt(it) else row)
        }
        else -> null
    }

    fun <T : Any> find(view: View, type: Class<T>): T? = when {
        type.isInstance(view) -> type.cast(view)
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), type) }
        else -> null
    }

    /** The enabled clickable nodes of a Compose screen, by the text they show. */
    fun buttons(view: View): Map<String, SemanticsNode> {
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::all)
        return find(view, ViewRootForTest::class.java)?.semanticsOwner?.rootSemanticsNode?.let(::all).orEmpty()
            .filter { it.config.getOrNull(SemanticsActions.OnClick) != null && it.config.getOrNull(SemanticsProperties.Disabled) == null }
            .associateBy { it.config.getOrNull(SemanticsProperties.Text)?.joinToString { t -> t.text } ?: "" }
    }

    fun click(view: View, label: String) {
        buttons(view)[label]!!.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
