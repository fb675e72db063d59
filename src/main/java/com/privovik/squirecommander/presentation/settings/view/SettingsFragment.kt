/*
 * Renders the settings screen: once the view exists it sets the toolbar title, wires every row's
 * click handler, and asks the presenter for permissions and for the user. showUser and
 * setupPermissions are the SettingsView callbacks that turn those results into the avatar image
 * and the edit-profile row's visibility. Because loadUser runs again in onResume, the first
 * display triggers two loads, and each later return to the foreground refreshes the avatar.
 * Document links and profile editing go through the presenter, while email support and live chat
 * are launched straight from the fragment.
 */
package com.privovik.squirecommander.presentation.settings.view

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.privovik.squirecommander.R
import com.privovik.squirecommander.data.entity.Barber
import com.privovik.squirecommander.data.entity.Permission
import com.privovik.squirecommander.presentation.base.BaseMvpFragment
import com.privovik.squirecommander.presentation.base.ToolbarTitleManager
import com.privovik.squirecommander.presentation.settings.di.SettingsModule
import com.privovik.squirecommander.presentation.settings.presenter.SettingsPresenter
import com.privovik.squirecommander.utils.visible
import io.intercom.android.sdk.Intercom
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_settings.*
import toothpick.config.Module

class SettingsFragment : BaseMvpFragment<SettingsView, SettingsPresenter>(), SettingsView {
    override val layoutRes: Int = R.layout.fragment_settings

    @Inject
    lateinit var titleManager: ToolbarTitleManager

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        titleManager.changeTitle(R.string.title_settings)
        setupUi()
        presenter.permissions()
        presenter.loadUser()
    }

    /**
     * Runs after onViewCreated on first display, so the user is loaded twice then; on later
     * resumes this is the only reload.
     */
    override fun onResume() {
        super.onResume()
        presenter.loadUser()
    }

    private fun setupUi() {
        settings_tos.setOnClickListener { presenter.openBrowser(getString(R.string.terms_of_service), getString(R.string.terms_of_service_link)) }
        settings_app_permissions.setOnClickListener { presenter.openBrowser(getString(R.string.app_permissions), getString(R.string.app_permissions_link)) }
        settings_privacy_policy.setOnClickListener { presenter.openBrowser(getString(R.string.privacy_policy), getString(R.string.pricavy_policy_link)) }
        settings_cancellation_policy.setOnClickListener { presenter.openBrowser(getString(R.string.cancellation_policy), getString(R.string.cancellation_policy_link)) }
        // Builds a mailto intent for the support address so that only mail-capable apps can handle
        // it.
        settings_email_support.setOnClickListener {
            val intent = Intent(Intent.ACTION_SENDTO).apply {
                data = Uri.parse("mailto:support@company.example")
            }

            // With no app able to handle mailto, the exception is caught and the tap has no
            // visible effect.
            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
            }
        }
        settings_edit_profile.setOnClickListener { presenter.editProfile() }
        settings_live_chat.setOnClickListener { Intercom.client().displayMessenger() }
    }

    /**
     * With no photos the method returns early, leaving the avatar view as it was.
     */
    override fun showUser(barber: Barber) {
        if (barber.photos.isEmpty()) return

        // Newest photo is used as the avatar
        barber.photos
                .sortedByDescending { it.createdAt }[0]
                .run {
                    // The qualified this is needed because inside run the receiver is the photo;
                    // for photos created at times 5 and 9, sorting descending puts 9 first and its
                    // url is loaded, centre-cropped, with ic_old_avatar shown if loading fails.
                    Glide.with(this@SettingsFragment)
                            .load(url)
                            .apply(RequestOptions()
                                    .centerCrop()
                                    .error(R.drawable.ic_old_avatar))
                            .into(settings_profile_avatar)
                }
    }

    /**
     * Visibility of the edit-profile row follows permission.view.
     */
    override fun setupPermissions(permission: Permission) = settings_edit_profile.visible(permission.view)

    /**
     * Supplies this screen's bindings, built from the hosting activity, to the scope that
     * createPresenter reads from.
     */
    override fun getModules(): Array<Module> = arrayOf(SettingsModule(requireActivity()))

    override fun createPresenter(): SettingsPresenter = scope.getInstance(SettingsPresenter::class.java)
}
