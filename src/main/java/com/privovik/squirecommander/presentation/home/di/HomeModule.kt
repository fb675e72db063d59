/*
 * Sets up the dependency bindings for the home screen. Three interactor interfaces are mapped to
 * their implementations, and Navigator is bound to one navigator built for the given activity.
 * That navigator turns string screen keys and their data into activity intents for two keys, or
 * otherwise into fragments placed in R.id.container. Each key expects its own data type, and data
 * of the wrong type fails at the cast. An unknown fragment key throws
 * UnsupportedOperationException.
 */
package com.privovik.squirecommander.presentation.home.di

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.privovik.squirecommander.R
import com.privovik.squirecommander.data.entity.Appointment
import com.privovik.squirecommander.data.entity.Barber
import com.privovik.squirecommander.domain.entity.CustomerDomain
import com.privovik.squirecommander.domain.interactor.appointments.AppointmentsInteractor
import com.privovik.squirecommander.domain.interactor.appointments.AppointmentsInteractorImpl
import com.privovik.squirecommander.domain.interactor.home.HomeInteractor
import com.privovik.squirecommander.domain.interactor.home.HomeInteractorImpl
import com.privovik.squirecommander.domain.interactor.payments.PaymentProcessingInteractor
import com.privovik.squirecommander.domain.interactor.payments.PaymentProcessingInteractorImpl
import com.privovik.squirecommander.presentation.appointments.detail.view.AppointmentDetailFragment
import com.privovik.squirecommander.presentation.appointments.detail.view.SaleChargeFragment
import com.privovik.squirecommander.presentation.appointments.list.view.AppointmentsListFragment
import com.privovik.squirecommander.presentation.clients.view.ClientDetailsFragment
import com.privovik.squirecommander.presentation.clients.view.ClientsListFragment
import com.privovik.squirecommander.presentation.clients.view.NewClientFragment
import com.privovik.squirecommander.presentation.customcharge.CustomChargeFragment
import com.privovik.squirecommander.presentation.newappointment.view.NewAppointmentActivity
import com.privovik.squirecommander.presentation.onboarding.view.OnboardActivity
import com.privovik.squirecommander.presentation.pay.view.PayFragment
import com.privovik.squirecommander.presentation.payment.view.InstantPayoutFragment
import com.privovik.squirecommander.presentation.payment.view.NewCardFragment
import com.privovik.squirecommander.presentation.payment.view.PaymentProcessingFragment
import com.privovik.squirecommander.presentation.profile.view.ProfileFragment
import com.privovik.squirecommander.presentation.restorepass.view.ChangePasswordFragment
import com.privovik.squirecommander.presentation.restorepass.view.RestorePassFragment
import com.privovik.squirecommander.presentation.schedule.view.ScheduleFragment
import com.privovik.squirecommander.presentation.self_onboarding.SelfOnboardingFragment
import com.privovik.squirecommander.presentation.services.view.ServiceDetailsFragment
import com.privovik.squirecommander.presentation.services.view.ServicesFragment
import com.privovik.squirecommander.presentation.settings.view.SettingsFragment
import com.privovik.squirecommander.presentation.signin.view.SelectBarberFragment
import com.privovik.squirecommander.presentation.time.view.TimeBlockFragment
import com.privovik.squirecommander.presentation.tos.BrowserFragment
import ru.terrakok.cicerone.Navigator
import ru.terrakok.cicerone.android.SupportAppNavigator
import ru.terrakok.cicerone.commands.Back
import ru.terrakok.cicerone.commands.Command
import ru.terrakok.cicerone.commands.Forward
import toothpick.config.Module

/**
 * Holds the activity the navigator is built against; all bindings are registered in init, so they
 * exist as soon as the module is constructed.
 */
class HomeModule(val activity: AppCompatActivity) : Module() {

    init {
        bind(PaymentProcessingInteractor::class.java).to(PaymentProcessingInteractorImpl::class.java)
        bind(HomeInteractor::class.java).to(HomeInteractorImpl::class.java)
        bind(AppointmentsInteractor::class.java).to(AppointmentsInteractorImpl::class.java)

        // toInstance binds the single navigator built here, so every Navigator injected from this
        // module is the same object tied to this activity.
        bind(Navigator::class.java).toInstance(provideModuleNavigator())
    }

    /**
     * Anonymous SupportAppNavigator subclass whose fragments are placed into the activity's
     * R.id.container view.
     */
    private fun provideModuleNavigator(): SupportAppNavigator = object : SupportAppNavigator(activity,
            R.id.container) {

        // Each call builds a new fragment for the key. The detail keys and "sale charge" cast data
        // to String, so null or non-String data throws there.
        override fun createFragment(screenKey: String, data: Any?): Fragment {
            // "pay appointment" accepts an Appointment or a Double amount, such as the one sent by
            // CustomChargePresenter, and throws for anything else. "select barber" takes either a
            // bare barber list or a Pair of list and callback. Its generic casts only check List
            // and the function type, so wrong element types fail later, when they are used.
            return when (screenKey) {
                "appointments" -> AppointmentsListFragment()
                "clients" -> ClientsListFragment()
                "services" -> ServicesFragment()
                "profile" -> ProfileFragment()

                "appointments details" -> AppointmentDetailFragment.newInstance(data as String)
                "client details" -> ClientDetailsFragment.newInstance(data as String)
                "services details" -> ServiceDetailsFragment.newInstance(data as String)

                "new client" -> NewClientFragment()
                "custom charge" -> CustomChargeFragment()

                "pay appointment" -> if (data is Appointment) PayFragment.newInstance(data)
                else if (data is Double) PayFragment.newInstance(data)
                else throw UnsupportedOperationException()

                "select barber" -> if (data is Pair<*, *>)
                    // In the Pair form, first is the barber list and second is a callback that
                    // takes the chosen barber's id.
                    SelectBarberFragment.newInstance(data.first as List<Barber>, data.second as (String) -> Unit)
                else SelectBarberFragment.newInstance(data as List<Barber>)

                "settings" -> SettingsFragment()
                "schedule" -> ScheduleFragment()

                "block time" -> TimeBlockFragment()
                "sale charge" -> SaleChargeFragment.newInstance(data as String)

                "restore password" -> RestorePassFragment()
                "change password" -> ChangePasswordFragment()

                "browser" -> {
                    // Destructuring needs a Pair of title and URL. Because the String type
                    // arguments are unchecked, a non-String component fails only when it is read.
                    val (title, url) = data as Pair<String, String>
                    BrowserFragment.newInstance(title, url)
                }

                "bank account" -> {
                    // Same title and URL Pair as "browser", opening the same BrowserFragment under
                    // a separate key.
                    val (title, url) = data as Pair<String, String>
                    BrowserFragment.newInstance(title, url)
                }

                "squire card" -> {
                    // A third key that reuses BrowserFragment with a title and URL Pair.
                    val (title, url) = data as Pair<String, String>
                    BrowserFragment.newInstance(title, url)
                }

                "CREATE_CARD" -> NewCardFragment()
                "payments" -> PaymentProcessingFragment()
                "INSTANT_PAYOUT" -> InstantPayoutFragment()
                "self_onboard" -> SelfOnboardingFragment()

                else -> throw UnsupportedOperationException()
            }
        }

        // Only "onboard" and "new appointment" open activities. Returning null for every other key
        // leaves it to be handled as a fragment through createFragment.
        override fun createActivityIntent(context: Context, screenKey: String, data: Any?): Intent? {
            return when (screenKey) {
                "onboard" -> Intent(context, OnboardActivity::class.java)

                "new appointment" -> Intent(context, NewAppointmentActivity::class.java)
                        .apply {
                            // An Appointment sends its id as update_id, and a CustomerDomain sends
                            // its id as book_again_id. Any other data, including null, starts the
                            // activity with no extra, so it opens without either id.
                            if (data is Appointment) {
                                putExtra("update_id", data.id)
                            } else if (data is CustomerDomain) {
                                putExtra("book_again_id", data.id)
                            }
                        }

                else -> null
            }
        }

        // Forward and Back commands get the slide-in-right and slide-out-left animation pair. No
        // custom animation is set here for any other command type.
        override fun setupFragmentTransactionAnimation(command: Command?, currentFragment: Fragment?, nextFragment: Fragment?, fragmentTransaction: FragmentTransaction) {
            if (command is Forward || command is Back) {
                fragmentTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
            }
        }
    }
}
