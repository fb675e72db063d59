/*
 * Exercises the new app's sign-in flow and its link with the old app through MainActivity's real
 * screens, backed by a StubServer shared by the class. Most tests store the new-app choice, add a
 * shop and barber under their own e-mail and open the sign-in screen. They then either drive its
 * views or dispatch messages straight to a fragment, following the main looper until the expected
 * fragment is resumed. Results are checked both in the app's AuthState and in the server's store,
 * which is read or written under its lock.
 */
package com.privovik.commander.auth

import android.app.Activity
import android.content.Context
import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.privovik.commander.AppRunner.app
import com.privovik.commander.AppRunner.follow
import com.privovik.commander.AppRunner.link
import com.privovik.commander.AppRunner.resumed
import com.privovik.commander.AppRunner.run
import com.privovik.commander.AppRunner.settle
import com.privovik.commander.AppRunner.startServer
import com.privovik.commander.R
import com.privovik.commander.android.entry.EntryActivity
import com.privovik.commander.android.main.MainActivity
import com.privovik.commander.data.features.auth.AuthManager
import com.privovik.commander.data.features.auth.AuthState
import com.privovik.commander.screens.auth_flow.AuthFlowFragment
import com.privovik.commander.screens.auth_flow.choose_barber.ChooseBarber
import com.privovik.commander.screens.auth_flow.choose_barber.ChooseBarberFragment
import com.privovik.commander.screens.auth_flow.login.LoginFragment
import com.privovik.commander.screens.auth_flow.recover_password.RecoverPassword
import com.privovik.commander.screens.auth_flow.recover_password.RecoverPasswordFragment
import com.privovik.commander.screens.auth_flow.recover_successful.RecoverSuccessfulFragment
import com.privovik.commander.screens.auth_flow.set_password.SetPassword
import com.privovik.commander.screens.auth_flow.set_password.SetPasswordFragment
import com.privovik.commander.screens.home.HomeFragment
import com.privovik.commander.screens.loggedin_flow.LoggedInFlowFragment
import com.privovik.squirecommander.data.managers.SessionManager
import com.privovik.squirecommander.domain.interactor.signin.SigninInteractorImpl
import com.privovik.squireui.buttons.PrimaryButton
import com.privovik.squireui.globalerror.SquireGlobalErrorDialog
import com.privovik.squireui.inputs.SquireTextInput
import com.privovik.stubs.server.StubServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import timber.log.Timber
import toothpick.Toothpick
import toothpick.ktp.KTP

/**
 * The new app's sign-in screens as MainActivity reaches them, the session sync between the old and
 * new app and the permission updates that show or hide tabs, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class AuthFlowTest {

    /**
     * Looked up on each use, because the root scope is rebuilt for each test's Application after
     * tearDown resets Toothpick.
     */
    private val scope get() = KTP.openScope(app)
    private val authManager get() = scope.getInstance(AuthManager::class.java)

    @After
    fun tearDown() {
        settle()
        Timber.uprootAll()
        // Closes every open scope, so the next test's Application builds its root scope from
        // nothing instead of finding this test's instances.
        Toothpick.reset()
    }

    @Test
    fun signInRefusesAnEmptyPasswordAndShowsTheServersErrorForAWrongOne() {
        useNewApp()
        server.addBarber(server.addShop("North Cuts"), "eve@example.com", "secret5", "Eve", "Hart")
        val main = signInScreen()
        val login = main.resumed(LoginFragment::class.java)!!.requireView()
        login.findViewById<SquireTextInput>(R.id.emailInput).input.setText("eve@example.com")
        // With the password still empty, the sign-in button stays disabled.
        assertFalse(login.findViewById<View>(R.id.loginButton).isEnabled)

        signIn(main, "eve@example.com", "wrong-one")
        // The dialog's message is the server's own error text; the loop runs until the latest
        // dialog shown is that one.
        follow(main) { (ShadowDialog.getLatestDialog() as? SquireGlobalErrorDialog)?.message == "Invalid username or password" }
        // A refused sign-in leaves AuthState unauthenticated.
        assertTrue(authManager.state is AuthState.Unauthenticated)
    }

    @Test
    fun aTemporaryPasswordLeadsToSettingANewOneAndSignsIn() {
        useNewApp()
        // With temporaryPassword set, the test expects the set-password screen after sign-in
        // instead of the logged-in flow.
        server.addBarber(server.addShop("South Cuts"), "fay@example.com", "temp123", "Fay", "Gray", temporaryPassword = true)
        val main = signInScreen()
        signIn(main, "fay@example.com", "temp123")
        setPassword(main, "newpass99")
        // The signed-in screens take the sign-in flow's place rather than open inside it.
        assertEquals(null, main.resumed(AuthFlowFragment::class.java))
        // The new password must have reached the user record in the server's store.
        assertEquals("newpass99", server.store.users.values.first { it["username"] == "fay@example.com" }["password"])
    }

    @Test
    fun aResetLinkOpensSetPasswordWithItsToken() {
        useNewApp()
        server.addBarber(server.addShop("East Cuts"), "gus@example.com", "secret6", "Gus", "Ng")
        // A reset token maps to this user record's id in the server's store.
        val userId = server.store.users.values.first { it["username"] == "gus@example.com" }["id"] as String
        // Written under the store's lock, the same lock held wherever these tests read the store.
        synchronized(server.store) { server.store.resetTokens["link-token"] = userId }
        // A cold start from the link: the launcher's activity takes it and hands it on to MainActivity.
        val intent = link("https://example.com/reset-password/link-token")
        // The package manager resolves the link to EntryActivity, so the launcher's activity is
        // the one receiving reset links.
        assertEquals(EntryActivity::class.java.name, intent.component?.className)
        // follow starts EntryActivity with the link and then MainActivity when it is asked for;
        // the set-password screen appears there without any sign-in.
        setPassword(follow(Robolectric.buildActivity(EntryActivity::class.java, intent).setup().get()) { it is MainActivity }, "linkpass7")
        // Setting the password uses up the token, so the server no longer holds it.
        assertFalse(server.store.resetTokens.containsKey("link-token"))
    }

    @Test
    fun recoverPasswordSendsTheResetAndReturnsToSignIn() {
        useNewApp()
        server.addBarber(server.addShop("West Cuts"), "hal@example.com", "secret7", "Hal", "Ode")
        val main = signInScreen()
        main.resumed(LoginFragment::class.java)!!.requireView().findViewById<View>(R.id.forgotPasswordButton).performClick()
        follow(main) { it.resumed(RecoverPasswordFragment::class.java) != null }
        val recover = main.resumed(RecoverPasswordFragment::class.java)!!
        // Counted before submitting, so the check below sees exactly one new token whatever
        // earlier tests left in the shared store.
        val tokens = server.store.resetTokens.size
        recover.requireView().findViewById<SquireTextInput>(R.id.emailInput).input.setText("hal@example.com")
        // Submit is dispatched to the fragment directly rather than through its button.
        recover.dispatch(RecoverPassword.Msg.Submit)
        follow(main) { it.resumed(RecoverSuccessfulFragment::class.java) != null }
        assertEquals(tokens + 1, server.store.resetTokens.size)

        // The success screen's return link brings back the sign-in screen.
        main.resumed(RecoverSuccessfulFragment::class.java)!!.requireView().findViewById<View>(R.id.returnToLoginText).performClick()
        follow(main) { it.resumed(LoginFragment::class.java) != null }
    }

    @Test
    fun aUserWithSeveralBarbersChoosesOne() {
        useNewApp()
        server.addBarber(server.addShop("First Shop"), "ida@example.com", "secret8", "Ida", "Park")
        // The same e-mail and password on a second shop give one user with two barbers, which
        // leads to the choose-barber screen after sign-in.
        val second = server.addBarber(server.addShop("Second Shop"), "ida@example.com", "secret8", "Ida", "Park")
        val main = signInScreen()
        signIn(main, "ida@example.com", "secret8")
        follow(main) { it.resumed(ChooseBarberFragment::class.java) != null }
        val choose = main.resumed(ChooseBarberFragment::class.java)!!
        // The barber object is taken from the signed-in state, so it is one of the user's own
        // barbers as the screen lists them.
        val barber = (authManager.state as AuthState.Barber).user.barbers.first { it.id == second }
        choose.dispatch(ChooseBarber.Msg.OnBarberChosen(barber))
        // Choosing only marks the barber; the submit message confirms the choice.
        choose.dispatch(ChooseBarber.Msg.OnSubmitClicked)
        follow(main) { it.resumed(LoggedInFlowFragment::class.java) != null }
        // The chosen second barber, not the first, ends up selected.
        assertEquals(second, (authManager.state as AuthState.Barber).selectedBarberId)
    }

    @Test
    fun aSignInAtTheNewAppOpensTheOldAppsSessionAndTheOldAppsSignInReachesTheNewApp() {
        // No app choice is stored here, because this test works below the screens, on AuthManager
        // and the old app's SessionManager and sign-in interactor.
        val barberId = server.addBarber(server.addShop("Sync Shop"), "jon@example.com", "secret9", "Jon", "Bell")
        Thread.sleep(300) // SyncAppsManager starts 100 ms after the app
        val sessions = scope.getInstance(SessionManager::class.java)
        runBlocking { authManager.login("jon@example.com", "secret9") }
        val token = (authManager.state as AuthState.Barber).authToken
        // Signing in at the new app must carry its token and the barber over to the old app's
        // session.
        await { sessions.token == token && sessions.currentBarberId == barberId }

        prefs().edit().putBoolean("IS_OLD_APP_USING", true).commit()
        scope.getInstance(SigninInteractorImpl::class.java).login("jon@example.com", "secret9").blockingGet()
        // After the old app's sign-in, the new app's token must differ from the first one and
        // equal the old session's token.
        await { (authManager.state as? AuthState.Barber)?.authToken.let { it != token && it == sessions.token } }
    }

    @Test
    fun aPermissionChangeFromTheServerHidesTheTabItGoverns() {
        useNewApp()
        val shop = server.addShop("Gate Shop")
        val barberId = server.addBarber(shop, "kim@example.com", "secret10", "Kim", "Lund")
        server.setSubscription(server.store.shops[shop]!!["brandId"] as String, paid = true)
        runBlocking { authManager.login("kim@example.com", "secret10") }
        // Reads the bottom bar's menu from the resumed home screen, or null while that screen is
        // not up yet.
        val tabs = { main: Activity -> main.resumed(HomeFragment::class.java)?.requireView()?.findViewById<BottomNavigationView>(R.id.bottomNavigationView)?.menu }
        val main = run(MainActivity::class.java) { tabs(it)?.findItem(R.id.tab_clients) != null }
        server.setPermission(barberId, "clients", "view", false)
        // The permission is changed only on the server; following the running app until the
        // clients tab leaves the menu shows that the app picks up the change without a restart.
        follow(main) { tabs(it)?.findItem(R.id.tab_clients) == null }
    }

    private fun prefs() = app.getSharedPreferences("com.privovik.squire_prefs", Context.MODE_PRIVATE)

    /**
     * commit writes synchronously, so the flag is in place before MainActivity starts.
     */
    private fun useNewApp() = prefs().edit().putBoolean("IS_OLD_APP_USING", false).commit()

    private fun signInScreen(): Activity = run(MainActivity::class.java) { it.resumed(LoginFragment::class.java) != null }

    private fun signIn(main: Activity, email: String, password: String) {
        val login = main.resumed(LoginFragment::class.java)!!.requireView()
        login.findViewById<SquireTextInput>(R.id.emailInput).input.setText(email)
        login.findViewById<SquireTextInput>(R.id.passwordInput).input.setText(password)
        // Here the enabled state of the inner button itself is awaited, and the click goes to that
        // button.
        val button = login.findViewById<PrimaryButton>(R.id.loginButton).button
        follow(main) { button.isEnabled }
        button.performClick()
    }

    /** Sets [password] on the set-password screen the app shows next, which signs the user in. */
    private fun setPassword(main: Activity, password: String) {
        // Waits for the set-password screen, whichever route (temporary password or reset link)
        // brings it up.
        follow(main) { it.resumed(SetPasswordFragment::class.java) != null }
        val fragment = main.resumed(SetPasswordFragment::class.java)!!
        fragment.requireView().findViewById<SquireTextInput>(R.id.newPasswordInput).input.setText(password)
        // Proceed is dispatched to the fragment directly instead of pressing its button.
        fragment.dispatch(SetPassword.Msg.Proceed)
        follow(main) { it.resumed(LoggedInFlowFragment::class.java) != null }
    }

    /**
     * Unlike follow, this only sleeps and never runs the main looper or starts activities, so its
     * condition can change only through work on other threads. It fails after 10 seconds.
     */
    private fun await(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            Thread.sleep(50)
        }
    }

    companion object {
        /**
         * One server for all tests of the class; the tests keep apart by using distinct e-mails
         * and shops.
         */
        lateinit var server: StubServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            server = startServer()
        }
    }
}
