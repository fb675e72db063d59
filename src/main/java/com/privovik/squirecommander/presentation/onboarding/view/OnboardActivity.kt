/*
 * Onboarding activity that hosts OnboardPresenter. On create it inflates the layout, starts the
 * authorization check, wires the sign-in and sign-up buttons, and starts New Relic monitoring. The
 * module's navigator is attached to the holder only from onResumeFragments until onPause, so
 * router commands are executed only while the activity is in the foreground. The view callbacks
 * swap the progress bar with the content, show errors as top messages, and hand over to
 * HomeActivity.
 */
package com.privovik.squirecommander.presentation.onboarding.view

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import com.privovik.squirecommander.BuildConfig
import com.privovik.squirecommander.R
import com.privovik.squirecommander.presentation.base.BaseMvpActivity
import com.privovik.squirecommander.presentation.home.view.HomeActivity
import com.privovik.squirecommander.presentation.onboarding.di.OnboardModule
import com.privovik.squirecommander.presentation.onboarding.presenter.OnboardPresenter
import com.newrelic.agent.android.FeatureFlag
import com.newrelic.agent.android.NewRelic
import javax.inject.Inject
import ru.terrakok.cicerone.Navigator
import ru.terrakok.cicerone.NavigatorHolder
import toothpick.config.Module

class OnboardActivity : BaseMvpActivity<OnboardView, OnboardPresenter>(), OnboardView {

    /**
     * Injected from OnboardModule's binding through the scope built from getModules.
     */
    @Inject lateinit var navigator: Navigator
    @Inject lateinit var navigatorHolder: NavigatorHolder

    private val TAG = "OnboardActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_onboard)
        presenter.onCreateView()

        findViewById<Button>(R.id.signin_btn).setOnClickListener {
            presenter.goSignin()
        }

        // Sign-up happens on the web page for the current build type
        findViewById<Button>(R.id.signup_btn).setOnClickListener {
            // Any build type other than "release", for example "debug", opens the staging sign-up
            // page.
            var url = if (BuildConfig.BUILD_TYPE != "release") {
                getString(R.string.signup_page_staging)
            } else {
                getString(R.string.signup_page)
            }
            // Opened in whatever app handles ACTION_VIEW for the URL.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }

        configureNewRelic()

    }

    private fun configureNewRelic() {
        NewRelic.enableFeature(FeatureFlag.NetworkRequests)
        NewRelic.enableFeature(FeatureFlag.CrashReporting)
        NewRelic.enableFeature(FeatureFlag.HandledExceptions)
        NewRelic.enableFeature(FeatureFlag.NetworkErrorRequests)
        NewRelic.enableFeature(FeatureFlag.DefaultInteractions)
        NewRelic.enableFeature(FeatureFlag.AnalyticsEvents)
        NewRelic.withApplicationToken("YOUR_NEW_RELIC_APPLICATION_TOKEN")
            .start(this.applicationContext)
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        // Cicerone keeps router commands that arrive while no navigator is attached, and runs them
        // once this call attaches one.
        navigatorHolder.setNavigator(navigator)
    }

    override fun onPause() {
        // The navigator is detached before super.onPause, so a paused activity is not the target
        // of navigation.
        navigatorHolder.removeNavigator()
        super.onPause()
    }

    /**
     * This activity is passed in so the module's navigator launches intents from it.
     */
    override fun getModules(): Array<Module> = arrayOf(OnboardModule(this))

    /**
     * Taken from the scope so its constructor gets the injected interactor and Router.
     */
    override fun createPresenter(): OnboardPresenter = scope.getInstance(OnboardPresenter::class.java)

    override fun showLoading(loading: Boolean) {
        // The progress bar and the content are mutually exclusive: true shows only progress, false
        // shows only content.
        findViewById<ProgressBar>(R.id.progress).visibility = if (loading) View.VISIBLE else View.GONE
        findViewById<ConstraintLayout>(R.id.content_onboarding).visibility =
            if (loading) View.GONE else View.VISIBLE
    }

    override fun showError(message: String) {
        showTopMessage(message)
    }

    override fun goHome() {
        // Extras from this activity's launch intent are copied to HomeActivity; finish then
        // removes onboarding from the back stack.
        startActivity(Intent(this, HomeActivity::class.java).putExtras(intent))
        finish()
    }

}
