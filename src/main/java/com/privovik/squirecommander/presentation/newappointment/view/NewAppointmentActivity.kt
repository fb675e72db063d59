/*
 * Hosts the new-appointment flow. On creation it reads intent extras to decide where the presenter
 * starts, and it attaches the injected navigator to the holder only between onResumeFragments and
 * onPause. The holder buffers commands the presenter issues in onCreate until the navigator is
 * attached. The toolbar's up button either closes the activity or steps back, depending on which
 * single fragment is showing.
 */
package com.privovik.squirecommander.presentation.newappointment.view

import android.os.Bundle
import com.privovik.squirecommander.R
import com.privovik.squirecommander.presentation.base.ToolbarActivity
import com.privovik.squirecommander.presentation.clients.view.ClientsListFragment
import com.privovik.squirecommander.presentation.newappointment.di.NewAppointmentModule
import com.privovik.squirecommander.presentation.newappointment.presenter.NewAppointmentPresenter
import com.privovik.squirecommander.presentation.services.view.ChooseAServiceFragment
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_new_appointment.*
import ru.terrakok.cicerone.Navigator
import ru.terrakok.cicerone.NavigatorHolder
import toothpick.config.Module

class NewAppointmentActivity : ToolbarActivity<NewAppointmentView, NewAppointmentPresenter>() {

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var navigatorHolder: NavigatorHolder

    companion object {
        const val bookAgainKey = "book_again_id"
        const val updateAppointmentKey = "update_id"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_appointment)

        setToolbar()
        // The update id takes precedence: if both extras are present, the book-again id is
        // ignored.
        if (intent?.extras?.getString(updateAppointmentKey, null) != null) {
            presenter.updateAppointment(intent?.extras?.getString(updateAppointmentKey, null)!!)
        } else if (intent?.extras?.getString(bookAgainKey, null) != null) {
            presenter.chooseClient(intent?.extras?.getString(bookAgainKey, null)!!)
        } else {
            presenter.chooseClient()
        }

    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        navigatorHolder.setNavigator(navigator)
    }

    override fun onPause() {
        navigatorHolder.removeNavigator()
        super.onPause()
    }

    /**
     * Supplies the bindings from which the injected navigator and the presenter's dependencies are
     * resolved.
     */
    override fun getModules() = arrayOf<Module>(NewAppointmentModule(this))

    override fun createPresenter(): NewAppointmentPresenter {
        return scope.getInstance(NewAppointmentPresenter::class.java)
    }

    private fun setToolbar() {
        setSupportActionBar(toolbar_1)
        // This only checks that a key is present, so a key stored with a null value still counts
        // here, while onCreate requires a non-null string.
        val isFromDetails = intent.extras != null && (intent.extras!!.containsKey(updateAppointmentKey)
                || intent.extras!!.containsKey(bookAgainKey))
        toolbar_1.setNavigationOnClickListener {
            // Example: when opened with a book-again id, the first screen is
            // ChooseAServiceFragment, so pressing up there closes the activity instead of popping
            // back.
            if (supportFragmentManager.fragments.size == 1 && (supportFragmentManager.fragments[0] is ClientsListFragment
                        || supportFragmentManager.fragments[0] is ChooseAServiceFragment && isFromDetails)
            ) {
                finish()
            } else {
                onBackPressed()
            }
        }

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }
}
