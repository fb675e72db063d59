/*
 * Shows a bottom sheet for blocked access, with its title and description taken from the
 * AccessBlocked status passed to newInstance. Its two buttons dispatch logout and contact-support
 * messages to a view model built from the fragment's scope. Everything shown is set once when the
 * view is created, and rendering does nothing, because the state holds no data.
 */
package com.privovik.commander.screens.subscription_flow.access_blocked

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.privovik.commander.R
import com.privovik.commander.databinding.FragmentSubscriptionAccessBlockedBinding
import com.privovik.commander.screens.subscription_flow.data.SubscriptionStatus
import com.privovik.common.presentation.fragments.bottom_sheet.BottomSheetDialogFragment
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.common.utils.fragmentArgument
import com.privovik.common.utils.viewBinding

class AccessBlockedFragment :
    BottomSheetDialogFragment<AccessBlocked.State, AccessBlocked.Msg, AccessBlocked.Deps>(
        R.layout.fragment_subscription_access_blocked
    ) {

    override val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, ViewModelFactory(scope, this))
            .get(AccessBlockedViewModel::class.java)
    }

    private val binding by viewBinding {
        // content!! throws if content is still null, so the binding must only be used after the
        // view exists.
        FragmentSubscriptionAccessBlockedBinding.bind(content!!)
    }

    private var status by fragmentArgument<SubscriptionStatus.AccessBlocked>()

    override fun getViewsToApplyBottomInset(): List<View> {
        return listOf(binding.root)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This turns dismissal off each time the view is created.
        isDismissible = false

        binding.apply {
            title.setText(status.title)
            description.setText(status.description)
            logoutBtn.setOnClickListener { dispatch(AccessBlocked.Msg.OnLogoutClicked) }
            contactSupportBtn.setOnClickListener { dispatch(AccessBlocked.Msg.OnContactSupportClicked) }
        }
    }

    /**
     * This is empty because AccessBlocked.State carries no data to draw.
     */
    override fun render(state: AccessBlocked.State) {}

    override fun onDialogCollapsed() {}

    companion object {

        /**
         * The status is stored as a fragment argument and read back in onViewCreated to fill the
         * title and description.
         */
        fun newInstance(status: SubscriptionStatus.AccessBlocked): AccessBlockedFragment {
            return AccessBlockedFragment().also {
                it.status = status
            }
        }
    }
}
