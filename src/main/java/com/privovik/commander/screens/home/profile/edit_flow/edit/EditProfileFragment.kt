/*
 * Shows the profile editing screen as a collapsing header over a list built from state; the header
 * holds the avatar, the names and the upload status. The view model is created through
 * ViewModelFactory with the fragment's scope and supplies State to render, which refreshes both
 * the list and the header. Taps on the avatar, list sections, terms, privacy and the cross button
 * go back to the view model as Msg values through dispatch.
 */
package com.privovik.commander.screens.home.profile.edit_flow.edit

import android.os.Bundle
import android.view.View

import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider

import com.privovik.commander.R
import com.privovik.commander.databinding.FragmentListBinding
import com.privovik.commander.databinding.HeaderCollapsingProfileEditBinding
import com.privovik.commander.screens.home.profile.edit_flow.edit.EditProfile.Deps
import com.privovik.commander.screens.home.profile.edit_flow.edit.EditProfile.Msg
import com.privovik.commander.screens.home.profile.edit_flow.edit.EditProfile.State
import com.privovik.commander.screens.home.profile.edit_flow.edit.di.EditProfileModule
import com.privovik.commander.screens.home.profile.edit_flow.edit.items.sectionItemDelegate
import com.privovik.commander.screens.home.profile.edit_flow.edit.items.versionItemDelegate
import com.privovik.commander.screens.home.profile.splittableName
import com.privovik.common.presentation.fragments.CrossButtonCollapsingFragment
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.common.utils.viewBinding
import com.privovik.squireui.images.SquireAvatarView
import com.privovik.squireui.widgets.UploadingProgressWidget

class EditProfileFragment : CrossButtonCollapsingFragment<State, Msg, Deps>(R.layout.fragment_list, R.layout.header_collapsing_profile_edit) {

    /**
     * The content view is force-unwrapped, so this binding may only be read while the fragment's
     * view exists.
     */
    private val binding: FragmentListBinding by viewBinding { FragmentListBinding.bind(content!!) }
    private val headerBinding: HeaderCollapsingProfileEditBinding by viewBinding { HeaderCollapsingProfileEditBinding.bind(header!!) }

    /**
     * ViewModelProvider keeps one EditProfileViewModel per fragment owner and reuses it across
     * view recreation. The lazy wrapper is unsynchronized, so it is meant for main-thread access
     * only.
     */
    override val viewModel: EditProfileViewModel by lazy(LazyThreadSafetyMode.NONE) {ViewModelProvider(this, ViewModelFactory(this.scope, this)).get(EditProfileViewModel::class.java)}

    override fun render(state: State) {
        binding.root.setItems(stateToItems(state))
        with(headerBinding) {
            // The listener is cleared when editing is unavailable, not just left alone, so a
            // handler set by an earlier state cannot still fire.
            if (state.isEditBarberAvailable) {
                avatar.setOnClickListener { dispatch(Msg.OnAvatarClicked) }
            } else {
                avatar.setOnClickListener(null)
            }
            uploadingProgressView.setState(state.uploadingState)
            expandedTitle.setText(state.barber.splittableName)
            collapsedTitle.setText(state.barber.fullName)
            avatar.setState(SquireAvatarView.State.Load(state.barber.initials, state.profilePicture))
            // The when below is an expression and must cover every uploading state, so adding a
            // state to the widget forces a choice of icon here.
            editAvatarBtn.isVisible = state.uploadingState !is UploadingProgressWidget.State.Progress
            // No icon while an upload is in progress
            editAvatarBtn.setImageResource(when (state.uploadingState) {
                is UploadingProgressWidget.State.Progress -> 0
                is UploadingProgressWidget.State.Error -> R.drawable.ic_retry_conter_clockwise
                is UploadingProgressWidget.State.None -> R.drawable.ic_pen
            })
        }
    }

    /**
     * Extends the parent's injection modules with this screen's own bindings.
     */
    override fun getModules() = super.getModules() + EditProfileModule()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registers how section and version rows are drawn; clicks on them become Msg values for
        // the view model.
        binding.root.addDelegates(
            sectionItemDelegate { section -> dispatch(Msg.OnSectionClicked(section)) },
            versionItemDelegate({ dispatch(Msg.OnTermsClick) }, { dispatch(Msg.OnPrivacyClick) })
        )
    }

    override fun onCrossClicked() = dispatch(Msg.OnBackClicked)

    companion object {
        fun newInstance(): EditProfileFragment = EditProfileFragment()
    }
}
