/*
 * Shows the profile home screen: each ProfileHome.State is drawn into a collapsing header, a
 * toolbar menu and a delegate-driven list, and user actions are sent back as ProfileHome.Msg
 * through dispatch. render rebuilds the menu, the header (title, avatar, chevron, click listener),
 * the loader, the list items and the refresh indicator on every state. A single interpolating
 * animator is shared by three item delegates, and when it ends it dispatches
 * OnProfileReportsInterpolated. While the last rendered state reports interpolation, every list
 * update restarts that animator.
 */
package com.privovik.commander.screens.home.profile

import android.animation.Animator
import android.animation.ArgbEvaluator
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.privovik.commander.R
import com.privovik.commander.databinding.FragmentProfileHomeBinding
import com.privovik.commander.databinding.HeaderCollapsingProfileHomeBinding
import com.privovik.commander.screens.home.profile.ProfileHome.Msg
import com.privovik.commander.screens.home.profile.items.balanceItemDelegate
import com.privovik.commander.screens.home.profile.items.productivityItemDelegate
import com.privovik.commander.screens.home.profile.items.shareItemDelegate
import com.privovik.commander.screens.home.profile.items.todayEarningsItemDelegate
import com.privovik.common.presentation.fragments.CollapsingToolbarFragment.MenuItem
import com.privovik.common.presentation.fragments.SwipeRefreshFragment
import com.privovik.common.presentation.fragments.delegates.intermediateLoaderDelegate
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.common.utils.viewBinding
import com.privovik.common.viewBoundVal
import com.privovik.resources.Color
import com.privovik.resources.Image
import com.privovik.resources.Text
import com.privovik.squireui.images.SquireAvatarView
import com.privovik.squireui.list.delegates.interpolatable.getInterpolatingAnimator

class ProfileHomeFragment :
    SwipeRefreshFragment<ProfileHome.State, ProfileHome.Msg, ProfileHome.Deps>(
        R.layout.fragment_profile_home,
        R.layout.header_collapsing_profile_home,
        ProfileHomeFragmentAppearance
    ) {

    /**
     * Binds the content view, whose root is the list. Access throws if content is null, so it is
     * only usable while the view exists.
     */
    private val binding: FragmentProfileHomeBinding by viewBinding {
        FragmentProfileHomeBinding.bind(content!!)
    }

    private val headerBinding: HeaderCollapsingProfileHomeBinding by viewBinding {
        HeaderCollapsingProfileHomeBinding.bind(header!!)
    }

    /**
     * Copy of state.isReportsInterpolating from the latest render, read by the list update
     * callback in onViewCreated.
     */
    private var isReportsInterpolating = false

    /**
     * The loader is attached to the parent of this fragment's view rather than to the view itself.
     */
    private val intermediateLoader by intermediateLoaderDelegate({ requireView().parent as ViewGroup }, false)

    /**
     * Held only while the view exists and cancelled when released. The same instance is passed to
     * the item delegates and restarted by the list callback.
     */
    private val animator by viewBoundVal({ it.cancel() }) {
        getInterpolatingAnimator(REPORTS_INTERPOLATION_DURATION)
            .apply {
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationEnd(animation: Animator) = dispatch(Msg.OnProfileReportsInterpolated)
                    override fun onAnimationCancel(animation: Animator) = Unit
                    override fun onAnimationRepeat(animation: Animator) = Unit
                    override fun onAnimationStart(animation: Animator) = Unit
                })
            }
    }

    /**
     * Created on first access; ViewModelProvider returns the existing ViewModel for this fragment
     * if one is already stored.
     */
    override val viewModel: ProfileHomeViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, ViewModelFactory(scope, this)).get(ProfileHomeViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        swipeToRefresh?.setOnRefreshListener { dispatch(Msg.OnRefresh) }
        // Restart the reports interpolation whenever the list changes while it is running
        binding.root.adapter.addListUpdateCallback { _, _ ->
            if (isReportsInterpolating) {
                // Cancel then start restarts the run from its beginning rather than continuing the
                // current one.
                animator!!.cancel()
                animator!!.start()
            }
        }
        binding.root.apply {
            // Turns off the list's default item animations.
            itemAnimator = null
            // The productivity, earnings and balance delegates all get the same animator. The
            // balance delegate's click lambda does nothing.
            addDelegates(
                productivityItemDelegate(animator!!),
                todayEarningsItemDelegate(animator!!, ArgbEvaluator()) { dispatch(Msg.OnSeeReportsClicked) },
                balanceItemDelegate(animator!!) {},
                shareItemDelegate({ dispatch(Msg.OnSendMessageClicked) }, { dispatch(Msg.OnCopyClicked) })
            )
        }
    }

    override fun render(state: ProfileHome.State) {
        menuItems = stateToMenu(state)
        // A null listener clears any earlier one. For example, hasMoreShops true with isLoading
        // true gives no listener, and the same condition hides the chevron below.
        headerBinding.root.setOnClickListener(
            if (state.hasMoreShops && !state.isLoading) View.OnClickListener {
                dispatch(Msg.OnChangeBarberClicked)
            } else null
        )
        val chevronDrawable = if (state.hasMoreShops && !state.isLoading) {
            ContextCompat.getDrawable(requireContext(), R.drawable.ic_chevron_down)
        } else null
        headerBinding.expandedTitle.setCompoundDrawablesWithIntrinsicBounds(
            null, null, chevronDrawable, null
        )
        // Header text and avatar come from selectedBarber; the avatar uses the first photo's url,
        // or null when there are no photos.
        state.selectedBarber.let { barber ->
            headerBinding.expandedTitle.text = barber.splittableName
            headerBinding.collapsedTitle.text = barber.fullName
            headerBinding.avatar.setState(SquireAvatarView.State.Load(barber.initials, barber.photos.firstOrNull()?.url))
        }
        intermediateLoader.isVisible = state.isLoading
        binding.root.setItems(stateToItems(state))
        // Set after setItems, so a list callback run during setItems sees the previous render's
        // value.
        isReportsInterpolating = state.isReportsInterpolating
        swipeToRefresh?.isRefreshing = state.isRefreshing
    }

    /**
     * Builds the menu in the order share, edit, sign out, and sign out is always present. Example:
     * hasShortLink false and canModifyProfile true gives [edit, sign out].
     */
    private fun stateToMenu(state: ProfileHome.State): List<MenuItem> = mutableListOf<MenuItem>().apply {
        if (state.hasShortLink) {
            add(MenuItem.Icon(Image.ResImage(R.drawable.ic_share), { dispatch(Msg.OnShareClicked) }))
        }
        if (state.canModifyProfile) {
            add(MenuItem.Icon(Image.ResImage(R.drawable.ic_edit), { dispatch(Msg.OnEditProfileClicked) }))
        }
        add(
            MenuItem.Title(
                Text.ColoredText(
                    Color.ThemeColor(R.attr.squireColorPrimary),
                    Text.ResText(R.string.sign_out)
                ),
                { dispatch(Msg.OnSignOutClicked) }
            )
        )
    }

    companion object {
        fun newInstance() = ProfileHomeFragment()
    }
}

/**
 * Passed to getInterpolatingAnimator as the reports interpolation duration.
 */
private const val REPORTS_INTERPOLATION_DURATION = 700L
