/*
 * Shows one service's details in a bottom sheet, with the Service passed in as a fragment
 * argument. getModules binds that Service into the injection modules, so the view model built from
 * this fragment's scope can receive it. Each state is drawn by render. Edit clicks and collapsing
 * the sheet are turned into messages passed to dispatch. The enter transition waits until the item
 * list has been laid out.
 */
package com.privovik.commander.screens.home.profile.edit_flow.services.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.lifecycle.ViewModelProvider
import com.privovik.commander.R
import com.privovik.commander.databinding.FragmentServiceDetailsBinding
import com.privovik.common.data.service.Service
import com.privovik.common.presentation.fragments.bottom_sheet.BottomSheetDialogFragment
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.common.utils.fragmentArgument
import com.privovik.common.utils.viewBinding
import com.privovik.squireui.list.startPostponedTransitionOnLayout
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

class ServiceDetailsFragment : BottomSheetDialogFragment<ServiceDetails.State, ServiceDetails.Msg, ServiceDetails.Deps>(
    R.layout.fragment_service_details
) {

    /**
     * Stored in the fragment's arguments, so it must be set through newInstance before the
     * fragment is used.
     */
    private var service: Service by fragmentArgument()

    // Binds to the bottom sheet's content view, not the fragment's root view
    private val binding by viewBinding { FragmentServiceDetailsBinding.bind(content!!) }

    /**
     * Uses the fragment's scope, which includes the Service module from getModules.
     */
    override val viewModel: ServiceDetailsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, ViewModelFactory(scope, this))
            .get(ServiceDetailsViewModel::class.java)
    }

    /**
     * Collapsing the sheet is handled the same way as pressing back.
     */
    override fun onDialogCollapsed() {
        dispatch(ServiceDetails.Msg.OnBackClicked)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The transition is postponed here and started in onViewCreated once the list is laid out.
        // Without that start, it would stay postponed.
        postponeEnterTransition()

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Starts the postponed transition after the list's first layout, so the animation runs on
        // rows that are already drawn.
        startPostponedTransitionOnLayout(binding.list)

        binding.list.addDelegates(serviceDetailsItemDelegate())

        binding.editBtn.setOnClickListener { dispatch(ServiceDetails.Msg.OnEditClicked) }
    }

    override fun getViewsToApplyBottomInset(): List<View> {
        return listOf(binding.root)
    }

    override fun getModules(): Array<Module> {
        return super.getModules() + module {
            // Exposes the argument Service to anything injected from this fragment's scope.
            bind<Service>().toInstance(service)
        }
    }

    override fun render(state: ServiceDetails.State) {
        binding.name.text = state.name.resolveAsString(requireContext())
        binding.category.text = state.category.resolve(requireContext())
        // A null description hides the view, and its text is then set to null.
        binding.description.isGone = state.description == null
        binding.description.text = state.description?.resolveAsString(requireContext())
        binding.status.background.setTint(state.status.color.resolve(requireContext()))
        binding.status.text = state.status.text.resolveAsString(requireContext())
        binding.price.text = state.price.resolveAsString(requireContext())
        // The edit button and the "not available" notice swap places. Invisible views keep their
        // space, so the sheet's height does not change.
        binding.editBtn.isInvisible = !state.isEditAvailable
        binding.editNoAvailableTitle.isInvisible = state.isEditAvailable

        binding.list.setItems(state.items)
    }

    companion object {

        /**
         * Fragments are recreated without constructor arguments, so the Service is stored in the
         * arguments here.
         */
        fun newInstance(service: Service): ServiceDetailsFragment {
            return ServiceDetailsFragment().also {
                it.service = service
            }
        }
    }
}
