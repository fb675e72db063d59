/*
 * Shows the create-sale screen as a collapsing header above a single list, driven by the state and
 * message loop of the base fragment. Each state passed to render sets the header title and avatar
 * from the appointment's client and replaces the list rows with those CreateSaleMapper builds.
 * Clicks on price, promo discount and payment method rows go back as OnItemClicked messages with
 * the row id, and back presses go back as OnBackClicked. The enter transition is held in
 * onCreateView and released once the list lays out.
 */
package com.privovik.commander.screens.charges.create_sale

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.privovik.commander.R
import com.privovik.commander.databinding.FragmentListBinding
import com.privovik.commander.databinding.HeaderCollapsingTitleAndAvatarBinding
import com.privovik.commander.screens.charges.common.priceBlockDelegate
import com.privovik.commander.screens.charges.create_sale.adapter.promoDiscountDelegate
import com.privovik.commander.screens.charges.create_sale.adapter.saleAppointmentDelegate
import com.privovik.commander.screens.charges.create_sale.adapter.salePaymentMethodItemDelegate
import com.privovik.commander.screens.charges.create_sale.adapter.salePaymentTitleItemDelegate
import com.privovik.commander.screens.charges.create_sale.adapter.salePriceItemDelegate
import com.privovik.commander.screens.charges.create_sale.adapter.saleServiceDelegate
import com.privovik.commander.screens.charges.create_sale.adapter.saleServiceLoadingItemDelegate
import com.privovik.commander.screens.charges.create_sale.adapter.saleTaxesItemDelegate
import com.privovik.commander.screens.charges.create_sale.data.CreateSaleMapper
import com.privovik.common.presentation.fragments.BackButtonCollapsingFragment
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.common.utils.viewBinding
import com.privovik.squireui.images.SquireAvatarView
import com.privovik.squireui.list.delegates.leftRightTextsItemDelegate
import com.privovik.squireui.list.delegates.recyclerViewItemDelegate
import com.privovik.squireui.list.startPostponedTransitionOnLayout

/**
 * The list layout and the collapsing title-and-avatar header passed here match the
 * FragmentListBinding and HeaderCollapsingTitleAndAvatarBinding bound below.
 */
class CreateSaleFragment : BackButtonCollapsingFragment<CreateSale.State, CreateSale.Msg, CreateSale.Deps>(
    R.layout.fragment_list,
    R.layout.header_collapsing_title_and_avatar
) {

    // View model scoped to this fragment, created through the fragment's scope
    override val viewModel: CreateSaleViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // The lazy has no synchronization, so first access must happen on one thread. A provider
        // keyed to this fragment returns the same view model for it on each lookup.
        ViewModelProvider(this, ViewModelFactory(scope, this)).get(CreateSaleViewModel::class.java)
    }

    /**
     * Binds the base fragment's content view, so content must be non-null at first access or the
     * !! throws.
     */
    private val binding by viewBinding { FragmentListBinding.bind(content!!) }

    /**
     * Needs the header view in the same way, so it is only valid once the view exists.
     */
    private val headerBinding by viewBinding {
        HeaderCollapsingTitleAndAvatarBinding.bind(
            header!!
        )
    }

    /**
     * Only the list root receives the bottom window inset.
     */
    override fun getViewsToApplyBottomInset(): List<View> = listOf(binding.root)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Holds the enter transition until the list has laid out. Without the matching start call
        // in onViewCreated, it would stay postponed.
        postponeEnterTransition()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Releases the transition held in onCreateView once binding.root lays out.
        startPostponedTransitionOnLayout(binding.root)

        // Every row type the mapper can emit needs a delegate registered here. Only the price,
        // promo discount and payment method rows forward clicks.
        binding.root.addDelegates(
            priceBlockDelegate(),

            saleAppointmentDelegate(),

            salePriceItemDelegate { id -> dispatch(CreateSale.Msg.OnItemClicked(id)) },
            saleTaxesItemDelegate(),
            promoDiscountDelegate { id -> dispatch(CreateSale.Msg.OnItemClicked(id)) },

            leftRightTextsItemDelegate(),

            saleServiceDelegate(),
            saleServiceLoadingItemDelegate(),

            salePaymentTitleItemDelegate(),
            recyclerViewItemDelegate(arrayOf(
                salePaymentMethodItemDelegate { id -> dispatch(CreateSale.Msg.OnItemClicked(id)) }
            )) {
                // Payment methods sit in a nested list laid out as a two-column grid.
                it.layoutManager = GridLayoutManager(requireContext(), 2)
            }
        )
    }

    override fun onBackClicked() {
        // Back is handed to the view model as a message.
        dispatch(CreateSale.Msg.OnBackClicked)
    }

    /**
     * Runs for each new state, and the header always begins with the charge label.
     */
    override fun render(state: CreateSale.State) {
        headerBinding.let { binding ->
            val client = state.orderData.appointment?.client
            // With no appointment client, both titles show only the label and the avatar is
            // hidden.
            if (client == null) {
                val title = getString(R.string.charge)
                binding.collapsedTitle.text = title
                binding.expandedTitle.text = title
                binding.avatar.isVisible = false
            } else {
                val title = getString(R.string.charge)
                val clientFullName = client.name.fullName
                // The collapsed title keeps the label and full name on one line with a space
                // between them, while the expanded title puts the name on a second line.
                binding.collapsedTitle.text = "$title $clientFullName"
                binding.expandedTitle.text = "$title\n$clientFullName"
                // The avatar gets the client's initials and the avatar URL, which is null when the
                // client has no avatar.
                binding.avatar.setState(SquireAvatarView.State.Load(client.name.initials, client.avatar?.url))
            }
        }

        // The whole row list is rebuilt from the state on every render.
        binding.root.setItems(CreateSaleMapper.mapToItems(state))
    }

    companion object {
        /**
         * Creates the fragment without an arguments bundle.
         */
        fun newInstance() = CreateSaleFragment()
    }
}
