/*
 * Shows a two-column grid of services for the booking flow, lets the user pick one and shows an
 * info card for a single item. Every screen change comes from the view model's State through
 * render, and taps go back to it as Msg values through dispatch. The selected service appears in
 * its own slot above the list, and a second overlay card serves both as the info popup and as the
 * copy that flies into that slot. viewChangesStore keeps the last value rendered for each of the
 * two card views, keyed by view id. Animations then run only when the stored value is updated,
 * instead of on every render.
 */
package com.privovik.commander.screens.booking_flow.services

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager

import com.privovik.commander.R
import com.privovik.commander.databinding.FragmentSelectServiceBinding
import com.privovik.commander.screens.booking_flow.services.SelectService.Deps
import com.privovik.commander.screens.booking_flow.services.SelectService.Msg
import com.privovik.commander.screens.booking_flow.services.SelectService.State
import com.privovik.commander.screens.booking_flow.services.adapter.SelectServiceItem
import com.privovik.commander.screens.booking_flow.services.adapter.selectServiceListItemDelegate
import com.privovik.commander.screens.booking_flow.services.adapter.selectServiceNoThanksListItem
import com.privovik.commander.screens.booking_flow.services.adapter.selectServiceShimmerListItem
import com.privovik.commander.screens.booking_flow.services.data.SelectServiceMapper
import com.privovik.commander.screens.booking_flow.services.data.ServicePoint
import com.privovik.commander.screens.search.Search
import com.privovik.commander.screens.search.SearchModule
import com.privovik.common.data.service.Service
import com.privovik.common.presentation.fragments.EffektFragment
import com.privovik.common.presentation.fragments.FragmentAnimation
import com.privovik.common.presentation.fragments.delegates.FragmentIntermediateLoaderDelegate
import com.privovik.common.presentation.fragments.delegates.FragmentRetryOnErrorDelegate
import com.privovik.common.presentation.fragments.delegates.intermediateLoaderDelegate
import com.privovik.common.presentation.fragments.delegates.retryOnErrorDelegate
import com.privovik.common.presentation.viewmodel.viewModel
import com.privovik.common.utils.fragmentArgument
import com.privovik.common.utils.viewBinding
import com.privovik.resources.Image
import com.privovik.resources.Text
import com.privovik.squireui.list.SquireListItem
import com.privovik.squireui.list.SquireUniqueListItem
import com.privovik.squireui.list.startPostponedTransitionOnLayout
import com.privovik.squireui.utils.awaitEnd
import com.privovik.squireui.utils.awaitNextLayout
import com.privovik.squireui.widgets.GridSpaceItemDecoration
import com.privovik.squireui.widgets.Point
import com.privovik.squireui.widgets.ServiceWidget

import kotlinx.coroutines.launch

import toothpick.config.Module

/**
 * The layout id given to the superclass is the one bound by FragmentSelectServiceBinding.bind, so
 * the binding is only usable once the view exists.
 */
class SelectServiceFragment : EffektFragment<State, Msg, Deps>(R.layout.fragment_select_service) {

    companion object {

        /**
         * SCALE_OUT_VALUE and ALPHA_OUT_VALUE shrink a view to 80% and make it fully transparent,
         * and the IN values restore it to full size and opacity.
         */
        private const val SCALE_IN_VALUE = 1.0f
        private const val SCALE_OUT_VALUE = 0.8f

        private const val ALPHA_IN_VALUE = 1.0f
        private const val ALPHA_OUT_VALUE = 0.0f

        /**
         * All durations are in milliseconds and the animations built from them run one after
         * another. A selection takes 50 + 200 + 100 + 50 + 100 = 500 ms and a deselection takes 50
         * + 50 + 100 = 200 ms.
         */
        private const val CHECKMARK_ANIMATION_DURATION: Long = 50L
        private const val CONTAINER_HIDE_ANIMATION_DURATION: Long = 50L
        private const val CONTAINER_SHOW_ANIMATION_DURATION: Long = 100L
        private const val CARD_ANIMATION_DURATION: Long = 200L

        /**
         * A null list becomes an empty list, so getModules always passes a non-null list to
         * SelectServiceModule.
         */
        fun newInstance(services: List<Service>?): SelectServiceFragment {
            val fragment = SelectServiceFragment()
            fragment.selectedServices = services ?: emptyList()
            return fragment
        }
    }

    private var selectedServices: List<Service> by fragmentArgument()

    override val transactionAnimation: FragmentAnimation
        get() = FragmentAnimation.Modal

    private val binding by viewBinding(FragmentSelectServiceBinding::bind)

    override val viewModel: SelectServiceViewModel by viewModel()

    /**
     * The retry action of the error state only dispatches a message, and the view model decides
     * what to reload.
     */
    private val errorDelegate: FragmentRetryOnErrorDelegate by retryOnErrorDelegate(
        { binding.delegateContainer }
    ) {
        dispatch(Msg.OnErrorClicked)
    }
    private val intermediateLoader: FragmentIntermediateLoaderDelegate by intermediateLoaderDelegate()
    /**
     * The empty state reuses the retry delegate with its own image and texts, and its button asks
     * to create a service instead of retrying.
     */
    private val emptyDelegate: FragmentRetryOnErrorDelegate by retryOnErrorDelegate(
        { binding.delegateContainer },
        Image.ResImage(R.drawable.ic_no_services),
        Text.ResText(R.string.no_services),
        Text.ResText(R.string.create_service),
        Image.ResImage(R.drawable.ic_add)
    ) {
        dispatch(Msg.OnAddServiceClicked)
    }

    override val backButtonCallback: (() -> Unit)? = {
        dispatch(Msg.OnBackClicked)
    }

    /**
     * Only the app bar gets the top inset, so the list and cards below it keep their own
     * positions.
     */
    override fun getViewsToApplyTopInset(): List<View> {
        return listOf(binding.appBarLayout)
    }

    /**
     * Attached to touchableView, which is visible only while the info card is shown, so it acts as
     * the dismiss layer over the list. It returns true for every event, so the list underneath
     * gets no touches while the card is open.
     */
    private val infoTouchListener = View.OnTouchListener { _, event ->

        if (event.action == MotionEvent.ACTION_UP) {
            // Scans each adapter position and stops at the first item whose info icon contains the
            // touch. Positions without an attached view holder give a null itemView and never
            // match.
            val selectedService = (0 until binding.servicesList.adapter.itemCount)
                .find { index ->
                    val itemView: View? = binding.servicesList.findViewHolderForAdapterPosition(index)?.itemView
                    // Reads the ServicePoint that showInfo or hideOldAndShowNewInfo last stored
                    // for the overlay card, or null when no card is shown.
                    val shownServicePoint = viewChangesStore[binding.animatableServiceView.id]?.value as ServicePoint?

                    if ((binding.servicesList.adapter.items[index] as SquireUniqueListItem).id == shownServicePoint?.listItem?.id) {
                        return@find false
                    } else if (itemView is ServiceWidget) {
                        val infoIconRect = itemView.getInfoIconRect()

                        // The raw event coordinates are compared directly with the rect from
                        // getInfoIconRect, with both ends included.
                        val isInXRange = event.x.toInt() in infoIconRect.left..infoIconRect.right
                        val isInYRange = event.y.toInt() in infoIconRect.top..infoIconRect.bottom

                        return@find isInXRange && isInYRange
                    } else {
                        return@find false
                    }
                }

            // A tap outside every info icon closes the card. A tap on another item's icon swaps
            // the card to that item at the item's top-left corner.
            if (selectedService == null) {
                hideInfo()
            } else {
                (binding.servicesList.adapter.items[selectedService] as SelectServiceItem).let {
                    hideOldAndShowNewInfo(
                        ServicePoint(
                            it,
                            (binding.servicesList.findViewHolderForAdapterPosition(selectedService)?.itemView as ServiceWidget).getTopLeftPoint()
                        )
                    )
                }
            }
        }

        return@OnTouchListener true
    }

    /**
     * Entries are keyed by view id. The overlay entry is added in onViewCreated, and the
     * selected-service entry is added on the first renderServices call. Its absence before that
     * call is how the first render is told apart.
     */
    private val viewChangesStore: MutableMap<Int, ViewDataWrapper<*>> = mutableMapOf<Int, ViewDataWrapper<*>>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Holds the enter transition until the list has laid out, as arranged by
        // startPostponedTransitionOnLayout in onViewCreated.
        postponeEnterTransition()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {

            this@SelectServiceFragment.startPostponedTransitionOnLayout(servicesList)

            // Two columns per row. updateSizes later copies the cell size from position 0 onto
            // both card views.
            servicesList.layoutManager = GridLayoutManager(requireContext(), 2)
            servicesList.addItemDecoration(
                GridSpaceItemDecoration(resources.getDimensionPixelSize(R.dimen.grid_0_75))
            )
            // The info icon goes straight to showInfo without the view model, while item and "no
            // thanks" taps are dispatched as messages.
            servicesList.addDelegates(
                selectServiceListItemDelegate(
                    onInfoClickListener = this@SelectServiceFragment::showInfo,
                    onItemClickListener = { id -> dispatch(Msg.OnServiceClicked(id))}
                ),
                selectServiceShimmerListItem(),
                selectServiceNoThanksListItem(
                    onItemClickListener = { dispatch(Msg.OnNoThanksClicked) },
                )
            )

            close.setOnClickListener {
                dispatch(Msg.OnBackClicked)
            }
            selectedServiceView.setOnClickListener {
                dispatch(Msg.OnServiceResetClicked)
            }
            selectedServiceView.animationDuration = CARD_ANIMATION_DURATION
            animatableServiceView.animationDuration = CARD_ANIMATION_DURATION

            // The confirm button starts hidden, and render decides whether it slides in.
            confirmButton.hide()
            confirmButton.setOnClickListener {
                dispatch(Msg.OnConfirmClicked)
            }

            touchableView.setOnTouchListener(infoTouchListener)

            // Seeds the overlay entry with null, so the first showInfo finds an entry to update
            // and starts from "no card shown".
            viewChangesStore[animatableServiceView.id] = ViewDataWrapper(null)
        }
    }

    override fun render(state: State) {
        // Card sizes are measured once, after services exist. Dispatching OnBlocksMeasured is
        // expected to set isServicesBlockMeasured, so later renders skip this step.
        if (!state.isServicesBlockMeasured && state.services.isNotEmpty()) {
            updateSizes()
            dispatch(Msg.OnBlocksMeasured)
        }

        binding.apply {
            if (state.isShowingConfirmationButton) {
                confirmButton.showSlideUp()
            } else {
                confirmButton.hideSlideDown()
            }
        }

        // The position of the first selected service in state.services is where the selection
        // animation starts. For example, services [A, B, C] with B selected give 1. No selection,
        // or a selection missing from the list, gives -1, which becomes null.
        val (mainService, listItems) = SelectServiceMapper.mapToItems(state)
        renderServices(
            mainService,
            listItems,
            state.services.indexOf(state.selectedServices.getOrNull(0)).takeIf { it >= 0 }
        )

        renderWarningContainer(state)

        // The non-blocking loader is shown only for that loading mode. Other modes leave it
        // hidden.
        intermediateLoader.isVisible = state.loading == SelectService.Loading.NON_BLOCKING
    }

    private fun renderWarningContainer(state: State) {
        // Content is visible only when there is no warning. Each warning kind then turns on the
        // delegate that matches it.
        binding.contentContainer.visibility = if (state.warning === null) View.VISIBLE else View.GONE
        errorDelegate.isVisible = state.warning == SelectService.Warning.ERROR
        emptyDelegate.isVisible = state.warning == SelectService.Warning.EMPTY
    }

    private fun renderServices(
        mainService: SelectServiceItem?,
        listItems: List<SquireListItem>,
        positionForStartingAnimation: Int?,
    ) {
        // The first call only records mainService and sets the slot without animation. Later calls
        // animate only when updating the stored value returns true, and otherwise replace the list
        // items directly.
        if (viewChangesStore.containsKey(binding.selectedServiceView.id)) {
            if (viewChangesStore.update(binding.selectedServiceView.id, mainService)) {
                val state: ServiceWidget.State
                // On deselection the list items are not assigned here. animateDeselectingService
                // assigns them after the card is hidden, so the list does not change
                // mid-animation.
                if (mainService == null) {
                    state = ServiceWidget.State.Idle(true)
                    animateDeselectingService(listItems)
                } else {
                    state = ServiceWidget.State.Selected(true)
                    // A selection is animated only when its position in the list is known. Without
                    // it, only the widget states are set here.
                    if (positionForStartingAnimation != null) {
                        // If the tapped item has no view holder, the flying card starts at the
                        // left edge just below delegateContainer.
                        val widget = binding.servicesList.findViewHolderForAdapterPosition(positionForStartingAnimation)?.itemView as ServiceWidget?
                        val point: Point = widget?.getTopLeftPoint() ?: Point(0, binding.delegateContainer.bottom)

                        bindSelectedService(mainService)

                        animateSelectingService(point, listItems)
                    }
                }

                binding.apply {
                    // Both card views get the same animated state, so the flying copy and the slot
                    // card match.
                    selectedServiceView.state = state
                    animatableServiceView.state = state
                }
            } else {
                binding.servicesList.adapter.items = listItems
            }
        } else {
            viewChangesStore[binding.selectedServiceView.id] = ViewDataWrapper(mainService)
            stateInitialStateServiceContainers(mainService)
        }
    }

    /**
     * Uses the no-argument Idle and Selected states, unlike the animated (true) states used in
     * renderServices, because the first render should appear without animation.
     */
    private fun stateInitialStateServiceContainers(selectedService: SelectServiceItem?) {
        binding.selectedServiceView.state =
            if (selectedService == null) {
                ServiceWidget.State.Idle()
            } else {
                ServiceWidget.State.Selected()
            }
        if (selectedService != null) {
            bindSelectedService(selectedService)
        }
    }

    private fun updateSizes() {
        // Runs after the next layout of the list, so the first grid cell has its final size before
        // it is copied.
        viewLifecycleOwner.lifecycleScope.launch {
            binding.apply {
                servicesList.awaitNextLayout()

                servicesList.findViewHolderForAdapterPosition(0)
                    ?.let { holder ->
                        val function: (ViewGroup.LayoutParams).() -> Unit = {
                            val layoutWidth = holder.itemView.width
                            width = layoutWidth
                            val layoutHeight = holder.itemView.height
                            height = layoutHeight
                        }

                        selectedServiceView.updateLayoutParams<ConstraintLayout.LayoutParams>(function)
                        animatableServiceView.updateLayoutParams<FrameLayout.LayoutParams>(function)
                    }

                // Applied even when position 0 has no holder, so visibility is set whether or not
                // the sizes changed.
                changeVisibility()
            }
        }
    }

    private fun changeVisibility() {

        // Visibility follows the value stored by renderServices, not the current State, so it
        // matches what was last rendered.
        val serviceContainerIsVisible: Boolean = viewChangesStore[binding.selectedServiceView.id]?.value != null

        binding.apply {
            selectedServiceContainer.visibility = if (serviceContainerIsVisible) {
                View.VISIBLE
            } else {
                View.GONE
            }

            // The overlay card is hidden on every call. This also ends the selection flight once
            // the slot card is visible.
            animatableServiceView.visibility = View.GONE
            selectedServiceView.visibility = if (serviceContainerIsVisible) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    /**
     * Both views get the same data, so the overlay copy looks the same as the card it replaces.
     */
    private fun bindSelectedService(item: SelectServiceItem) {
        binding.selectedServiceView.bind(
            title = item.name,
            description = item.description,
            cost = item.cost,
            duration = item.duration.resolve(requireContext()).toString(),
            isChecked = item.isChecked
        )

        binding.animatableServiceView.bind(
            title = item.name,
            description = item.description,
            cost = item.cost,
            duration = item.duration.resolve(requireContext()).toString(),
            isChecked = item.isChecked
        )
    }

    private fun animateSelectingService(startPoint: Point, listItems: List<SquireListItem>) {
        // The coroutine captures this binding instance and uses it after each suspension.
        val binding = binding

        viewLifecycleOwner.lifecycleScope.launch {
            // Move the card copy from the tapped list position to the selected service slot
            binding.animatableServiceView.x = startPoint.x.toFloat()
            binding.animatableServiceView.y = startPoint.y.toFloat()
            binding.animatableServiceView.visibility = View.VISIBLE
            // Order: fade and shrink the list, fly the card to the slot, fade in the slot
            // container, grow the checkmark, then swap in the new items and bring the list back.
            // Each step waits for the one before it to end.
            listAnimation(SCALE_OUT_VALUE, ALPHA_OUT_VALUE, CONTAINER_HIDE_ANIMATION_DURATION)
            serviceCardAnimation()

            // The container is made transparent before changeVisibility shows it, so it fades in
            // instead of appearing at once.
            binding.selectedServiceContainer.alpha = ALPHA_OUT_VALUE
            changeVisibility()
            serviceContainerAnimation(ALPHA_IN_VALUE, CONTAINER_SHOW_ANIMATION_DURATION)
            checkmarkAnimation(SCALE_IN_VALUE, ALPHA_IN_VALUE)

            binding.servicesList.adapter.items = listItems
            listAnimation(SCALE_IN_VALUE, ALPHA_IN_VALUE, CONTAINER_SHOW_ANIMATION_DURATION)
        }
    }

    private fun animateDeselectingService(listItems: List<SquireListItem>) {
        val binding = binding

        viewLifecycleOwner.lifecycleScope.launch {
            checkmarkAnimation(SCALE_OUT_VALUE, ALPHA_OUT_VALUE)
            serviceContainerAnimation(ALPHA_OUT_VALUE, CONTAINER_HIDE_ANIMATION_DURATION)
            changeVisibility()

            binding.servicesList.adapter.items = listItems
            listAnimation(SCALE_IN_VALUE, ALPHA_IN_VALUE, CONTAINER_SHOW_ANIMATION_DURATION)
        }
    }

    internal fun showInfo(servicePoint: ServicePoint) {
        // Does nothing unless updating the stored ServicePoint returns true. Otherwise the card is
        // shown for this item.
        if (viewChangesStore.update(binding.animatableServiceView.id, servicePoint).not()) return

        val binding = binding

        // Shows the dismiss layer, so the next touch anywhere goes to infoTouchListener.
        binding.touchableView.visibility = View.VISIBLE
        binding.animatableServiceView.bind(
            title = servicePoint.listItem.name,
            description = servicePoint.listItem.description,
            cost = servicePoint.listItem.cost,
            duration = servicePoint.listItem.duration.resolve(requireContext()).toString(),
            isChecked = servicePoint.listItem.isChecked
        )

        binding.animatableServiceView.x = servicePoint.point.x.toFloat()
        binding.animatableServiceView.y = servicePoint.point.y.toFloat()

        binding.animatableServiceView.visibility = View.VISIBLE
        binding.animatableServiceView.isSelected = true
        // The info card always uses the plain Idle state, whatever the item's check state is.
        binding.animatableServiceView.state = ServiceWidget.State.Idle()

        viewLifecycleOwner.lifecycleScope.launch {
            // Alpha is reset to transparent right before fading in, so the fade starts from zero
            // on every call.
            binding.animatableServiceView.alpha = ALPHA_OUT_VALUE
            binding.animatableServiceView.animate()
                .alpha(ALPHA_IN_VALUE)
                .setDuration(CARD_ANIMATION_DURATION)
                .apply { start() }
                .awaitEnd()
        }
    }

    private fun hideOldAndShowNewInfo(servicePoint: ServicePoint) {
        // The card is already visible here, so it fades out, is rebound and moved, and fades in
        // again, for 2 × 200 = 400 ms in total.
        if (viewChangesStore.update(binding.animatableServiceView.id, servicePoint).not()) return

        val binding = binding

        viewLifecycleOwner.lifecycleScope.launch {
            // Fade out the currently shown card, rebind it to the new service and fade it back in
            binding.animatableServiceView.animate()
                .alpha(ALPHA_OUT_VALUE)
                .setDuration(CARD_ANIMATION_DURATION)
                .apply { start() }
                .awaitEnd()

            binding.animatableServiceView.bind(
                title = servicePoint.listItem.name,
                description = servicePoint.listItem.description,
                cost = servicePoint.listItem.cost,
                duration = servicePoint.listItem.duration.resolve(requireContext()).toString(),
                isChecked = servicePoint.listItem.isChecked
            )
            binding.animatableServiceView.x = servicePoint.point.x.toFloat()
            binding.animatableServiceView.y = servicePoint.point.y.toFloat()

            binding.animatableServiceView.animate()
                .alpha(ALPHA_IN_VALUE)
                .setDuration(CARD_ANIMATION_DURATION)
                .apply { start() }
                .awaitEnd()
        }
    }

    private fun hideInfo() {
        // Only acts when updating the store to null returns true, so repeated outside taps after
        // the card is closed do nothing.
        if (viewChangesStore.update(binding.animatableServiceView.id, null).not()) return

        val binding = binding

        viewLifecycleOwner.lifecycleScope.launch {
            binding.animatableServiceView.animate()
                .alpha(ALPHA_OUT_VALUE)
                .setDuration(CARD_ANIMATION_DURATION)
                .apply { start() }
                .awaitEnd()

            binding.animatableServiceView.visibility = View.GONE
            // Alpha is restored after hiding, because animateSelectingService later makes this
            // view visible without resetting its alpha.
            binding.animatableServiceView.alpha = ALPHA_IN_VALUE
            binding.touchableView.visibility = View.GONE
        }
    }

    /**
     * Scale and alpha animate together on the whole list. With the OUT values the list shrinks to
     * 0.8 and fades to invisible.
     */
    internal suspend fun listAnimation(scaleValue: Float, alphaValue: Float, duration: Long) {
        binding.servicesList.run {
            animate()
                .scaleX(scaleValue)
                .scaleY(scaleValue)
                .setDuration(duration)
                .alpha(alphaValue)
                .apply { start() }
                .awaitEnd()
        }
    }

    internal suspend fun searchAnimation(alphaValue: Float, duration: Long) {
    }

    /**
     * Animates only alpha. Visibility is changed separately by changeVisibility.
     */
    internal suspend fun serviceContainerAnimation(alphaValue: Float, duration: Long) {
        binding.selectedServiceContainer.run {
            animate()
                .alpha(alphaValue)
                .setDuration(duration)
                .apply { start() }
                .awaitEnd()
        }
    }

    /**
     * Sets a translation target rather than a position. Because the card's start point was set
     * through x and y, every flight ends at the same place. For example, a 168 px app bar and a 48
     * px grid_3 give a translationY of 216, and the card ends 216 px below its layout top whatever
     * item was tapped.
     */
    internal suspend fun serviceCardAnimation() {
        // The app bar must already be laid out, or its height of 0 would place the card too high.
        val translationY = binding.appBarLayout.height + resources.getDimension(R.dimen.grid_3)
        binding.animatableServiceView.run {
            animate()
                .translationX(
                    resources.getDimension(R.dimen.grid_2)
                )
                .translationY(translationY)
                .setDuration(CARD_ANIMATION_DURATION)
                .apply { start() }
                .awaitEnd()
        }
    }

    /**
     * The checkmark always uses the 50 ms duration, for showing and hiding alike.
     */
    internal suspend fun checkmarkAnimation(scaleValue: Float, alphaValue: Float) {
        binding.selectedServiceCheckmarkView.run {
            animate()
                .scaleX(scaleValue)
                .scaleY(scaleValue)
                .setDuration(CHECKMARK_ANIMATION_DURATION)
                .alpha(alphaValue)
                .apply { start() }
                .awaitEnd()
        }
    }

    /**
     * Adds the screen's own module, built with the selected services from the arguments, and a
     * search module limited to the SERVICE search type.
     */
    override fun getModules(): Array<Module> {
        return super.getModules() + arrayOf<Module>(
            SelectServiceModule(this, selectedServices),
            SearchModule(Search.SearchArgs(false, listOf(Search.SearchType.SERVICE)))
        )
    }
}
