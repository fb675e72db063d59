/*
 * Runs the home screen, where each menu item in the navigation drawer calls into HomePresenter,
 * and the presenter answers through the HomeView callbacks. Those callbacks fill the drawer header
 * with the barber, hide menu items the permissions don't allow and show the subscription status in
 * a fragment. When created, the screen loads permissions and the barber, opens appointments,
 * refreshes the token and checks the subscription one second later. It then handles an appointment
 * id extra, or a card link taken from the intent or from SquireApplication.uriToOpen. The Cicerone
 * navigator is attached only between onResumeFragments and onPause.
 */
package com.privovik.squirecommander.presentation.home.view

import android.app.ProgressDialog
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.privovik.squirecommander.R
import com.privovik.squirecommander.app.SquireApplication
import com.privovik.squirecommander.data.entity.Barber
import com.privovik.squirecommander.data.entity.PermissionsHolder
import com.privovik.squirecommander.data.managers.SubscriptionStatus
import com.privovik.squirecommander.domain.entity.getAvatarUrl
import com.privovik.squirecommander.presentation.base.ToolbarActivity
import com.privovik.squirecommander.presentation.home.di.HomeModule
import com.privovik.squirecommander.presentation.home.presenter.HomePresenter
import com.privovik.squirecommander.presentation.onboarding.view.OnboardActivity
import com.privovik.squirecommander.presentation.subscriptions.SubscriptionFragment
import com.privovik.squirecommander.ui.BackButtonHandler
import com.privovik.squirecommander.utils.setStatusBarColor
import com.google.android.material.navigation.NavigationView
import javax.inject.Inject
import ru.terrakok.cicerone.Navigator
import ru.terrakok.cicerone.NavigatorHolder
import toothpick.config.Module

class HomeActivity : ToolbarActivity<HomeView, HomePresenter>(), HomeView, NavigationView.OnNavigationItemSelectedListener {

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var navigatorHolder: NavigatorHolder

    /**
     * Filled by setupBarber with its rest list and passed to changeBarber; it stays empty until
     * setupBarber has run.
     */
    private var allBarbers: List<Barber> = ArrayList()

    lateinit var barber: Barber

    @ExperimentalAnimationApi
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)

        setToolbar(findViewById<Toolbar>(R.id.toolbar), findViewById<DrawerLayout>(R.id.drawer))
        findViewById<NavigationView>(R.id.navigation_view).setNavigationItemSelectedListener(this)
        setupDrawerListener()

        // For a card link, a failing permissions() logs out, saves the link in
        // SquireApplication.uriToOpen for checkSquireCard to pick up later, and skips the rest of
        // onCreate.
        val uri = intent.data
        if (uri != null && uri.isSquireCardUri()) {
            try {
                presenter.permissions()
            } catch (e: Exception) {
                presenter.logout()
                SquireApplication.uriToOpen = uri
                return
            }
        }

        presenter.permissions()
        presenter.loadBarber()
        presenter.goToAppointments()

        presenter.updateToken()

        // Runs 1000 ms later on the main looper; the result reaches the screen through display.
        Handler(mainLooper).postDelayed({
            presenter.checkSubscription()
        }, 1000)

        // An appointment extra wins over a card link, because each check returns true once it has
        // handled the intent.
        if (checkAppointment(intent)) return
        if (checkSquireCard(intent)) return
    }

    override fun onStart() {
        super.onStart()
        // Checked again at every onStart, so the item follows the current value of
        // SquireApplication.isNewCommanderAvailable.
        findViewById<NavigationView>(R.id.navigation_view).menu.findItem(R.id.nav_new_app).isVisible = SquireApplication.isNewCommanderAvailable.invoke()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        if (checkAppointment(intent)) return
        if (checkSquireCard(intent)) return
    }

    private fun checkAppointment(intent: Intent?): Boolean {
        // A missing extra or a non-String value makes the method return false.
        val appointmentId = intent?.extras?.get("appointmentId") as? String
                ?: return false
        presenter.goToAppointmentId(appointmentId)
        return true
    }

    private fun checkSquireCard(intent: Intent?): Boolean {
        // Uses the intent data first and falls back to the saved link only when the intent has no
        // data; an intent whose data is not a card link returns false without looking at the saved
        // link.
        val uri = intent?.data ?: SquireApplication.uriToOpen ?: return false
        if (!uri.isSquireCardUri()) return false

        return checkSquireCard(uri)
    }

    // Rebuilds the card link with the container flag and passes it on to the presenter
    private fun checkSquireCard(uri: Uri): Boolean {
        val builder = Uri.Builder()
            .scheme(uri.scheme)
            .authority(uri.authority)
            .path(uri.path)
            .appendQueryParameter("containerApp", "true")

        // queryParameterNames gives each name once and getQueryParameter returns its first value,
        // so a repeated parameter keeps only its first value.
        uri.queryParameterNames.forEach {
            builder.appendQueryParameter(it, uri.getQueryParameter(it))
        }

        val finalUri = builder
            .fragment(uri.fragment)
            .build()

        val url = finalUri.toString()
        presenter.goToSquireCard(url)
        // Clearing the saved link stops a later intent without data from opening the same card
        // again.
        SquireApplication.uriToOpen = null
        return true
    }

    private fun Uri.isSquireCardUri(): Boolean {
        val url = toString()
        // Plain substring test on the whole link, so a match inside the query or fragment also
        // counts.
        return url.contains("barber/capital")
    }

    override fun openNewCommanderApp(className: Class<*>) {
        startActivity(Intent(this, className))
        finish()
    }


    /**
     * Opening the drawer reloads permissions and the barber so the menu and header are current. On
     * API 23 and up, xor flips the light-status-bar flag when the drawer opens, and or sets it
     * again when the drawer closes.
     */
    private fun setupDrawerListener() {
        findViewById<DrawerLayout>(R.id.drawer).addDrawerListener(object : DrawerLayout.SimpleDrawerListener() {
            override fun onDrawerOpened(drawerView: View) {
                presenter.permissions()
                presenter.loadBarber()
                setStatusBarColor(this@HomeActivity, R.color.sq_status_bar_reversed)
                if (Build.VERSION.SDK_INT >= 23) {
                    window.decorView.systemUiVisibility = window.decorView.systemUiVisibility xor View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                }
            }

            override fun onDrawerClosed(drawerView: View) {
                setStatusBarColor(this@HomeActivity, R.color.sq_status_bar)
                if (Build.VERSION.SDK_INT >= 23) {
                    window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                }
            }
        })
    }

    /**
     * The presenter comes from the Toothpick scope built from the modules that getModules returns.
     */
    override fun createPresenter(): HomePresenter = scope.getInstance(HomePresenter::class.java)

    override fun onResumeFragments() {
        super.onResumeFragments()
        navigatorHolder.setNavigator(navigator)
    }

    override fun onPause() {
        // Removed before super.onPause, so navigation commands are not applied to this activity
        // while it is paused.
        navigatorHolder.removeNavigator()
        super.onPause()
    }

    override fun onBackPressed() {
        val fragment = supportFragmentManager.fragments.lastOrNull()
        // Default back handling runs only when the top fragment is not a BackButtonHandler or its
        // onBackPressed gives null; any non-null result uses up the press.
        if ((fragment as? BackButtonHandler)?.onBackPressed() == null) {
            super.onBackPressed()
        }
    }

    override fun getModules(): Array<Module> {
        return arrayOf<Module>(HomeModule(this))
    }

    override fun showLogoutDialog() {
        val loggingOutDialog = ProgressDialog(this)
        loggingOutDialog.setMessage(getString(R.string.logging_out_message))
        loggingOutDialog.show()
    }

    @ExperimentalAnimationApi
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // A handled item closes the drawer and returns true; an unknown id returns false and
        // leaves the drawer open.
        when (item.itemId) {
            R.id.nav_appointments -> presenter.goToAppointments()
            R.id.nav_squire_card -> presenter.goToSquireCard()
            R.id.nav_clients -> presenter.goToClients()
            R.id.nav_schedule -> presenter.goToSchedule()
            R.id.nav_payments -> presenter.goToPayments()
            R.id.nav_services -> presenter.goToServices()
            R.id.nav_settings -> presenter.goToSettings()
            R.id.nav_change_barber -> presenter.changeBarber(allBarbers)
            R.id.nav_logout -> presenter.logout()
            R.id.nav_new_app -> presenter.openNewApp()
            else -> return false
        }

        findViewById<DrawerLayout>(R.id.drawer).closeDrawer(GravityCompat.START)
        return true
    }

    override fun backToSplash() {
        // Posted to the UI thread so the presenter can call this from any thread.
        runOnUiThread {
            startActivity(Intent(this, OnboardActivity::class.java))
            this.finish()
        }
    }

    override fun setupBarber(barber: Barber, rest: List<Barber>) {
        // Header view 0 holds the name and avatar views.
        val header = findViewById<NavigationView>(R.id.navigation_view).getHeaderView(0)

        header.findViewById<TextView>(R.id.name).text = barber.getFullname()

        val context = this
        Glide.with(context)
                .load(barber.getAvatarUrl())
                .apply(RequestOptions.bitmapTransform(RoundedCorners(10)))
                .into(header.findViewById<ImageView>(R.id.avatar))

        allBarbers = rest

        // The item is shown only when rest has at least two barbers, so a rest of size 1 hides it.
        findViewById<NavigationView>(R.id.navigation_view).menu.findItem(R.id.nav_change_barber).isVisible = allBarbers.size > 1
    }

    override fun setupPermissions(permissions: PermissionsHolder, shouldShowSquireCard: Boolean) {
        val menu = findViewById<NavigationView>(R.id.navigation_view).menu

        // An item is shown only when its permission group is non-null and its view flag is true; a
        // null group hides it.
        menu.findItem(R.id.nav_clients).isVisible = permissions.clients?.view == true
        menu.findItem(R.id.nav_schedule).isVisible = permissions.workHours?.view == true
        menu.findItem(R.id.nav_payments).isVisible = permissions.bankAccount?.view == true
        menu.findItem(R.id.nav_services).isVisible = permissions.services?.view == true

        menu.findItem(R.id.nav_squire_card).isVisible = shouldShowSquireCard
    }

    @ExperimentalAnimationApi
    override fun display(status: SubscriptionStatus) {
        // Replaces the container's fragment on each call, so only the newest status is shown;
        // commit runs asynchronously.
        supportFragmentManager.beginTransaction()
            .replace(R.id.subscription_container, SubscriptionFragment.newInstance(status))
            .commit()
    }
  }
