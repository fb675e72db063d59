package com.privovik.commander.android.entry

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.privovik.commander.android.main.MainActivity
import com.privovik.commander.data.features.auth.AppsRedirectionManager
import com.privovik.commander.data.features.auth.RedirectToApp
import com.privovik.commander.databinding.ActivityEntryBinding
import com.privovik.squirecommander.presentation.onboarding.view.OnboardActivity
import javax.inject.Inject
import toothpick.Toothpick
import toothpick.ktp.KTP

/**
 * The launcher: opens the app the user works in, the old one until the new one is chosen, and
 * hands it the link or notification that started the app.
 */
class EntryActivity : AppCompatActivity() {

    @Inject
    lateinit var appsRedirectionManager: AppsRedirectionManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Toothpick.inject(this, KTP.openScope(application))
        setContentView(ActivityEntryBinding.inflate(layoutInflater).root)

        val app = when (appsRedirectionManager.initialRedirect) {
            RedirectToApp.OLD -> OnboardActivity::class.java
            RedirectToApp.NEW -> MainActivity::class.java
        }
        startActivity(Intent(this, app).setData(intent.data).putExtras(intent))
        finish()
    }
}
