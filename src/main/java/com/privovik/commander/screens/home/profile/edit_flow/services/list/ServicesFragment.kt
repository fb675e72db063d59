/*
 * Shows the editable, reorderable list of services under a collapsing header and turns each user
 * action into a Msg dispatched to ServicesViewModel, whose State comes back through render.
 * onViewCreated sets the title, adds a floating button beside the content, registers the list
 * delegates and attaches the drag helper. Reordering is drag-only: the service delegate starts a
 * drag, and each hop reports adapter positions as OnPositionChanged. Save, retry and
 * discard-confirmation controls come from delegates whose visibility render derives from State.
 */
package com.privovik.commander.screens.home.profile.edit_flow.services.list

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.privovik.commander.R
import com.privovik.commander.databinding.FragmentServicesBinding
import com.privovik.commander.databinding.ViewFabBinding
import com.privovik.commander.screens.home.profile.edit_flow.services.list.Services.Deps
import com.privovik.commander.screens.home.profile.edit_flow.services.list.Services.DiscardChangesState
import com.privovik.commander.screens.home.profile.edit_flow.services.list.Services.Msg
import com.privovik.commander.screens.home.profile.edit_flow.services.list.Services.State
import com.privovik.common.doOnApplyWindowInsets
import com.privovik.common.presentation.fragments.BackButtonCollapsingFragment
import com.privovik.common.presentation.fragments.delegates.bottomButtonDelegate
import com.privovik.common.presentation.fragments.delegates.confirmationDialogDelegate
import com.privovik.common.presentation.fragments.delegates.retryOnErrorDelegate
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.common.utils.viewBinding
import com.privovik.common.viewBoundVar
import com.privovik.resources.Text
import com.privovik.squireui.databinding.HeaderCollapsingTitleTitle1Binding
import kotlin.LazyThreadSafetyMode

class ServicesFragment :
    BackButtonCollapsingFragment<State, Msg, Deps>(
        R.layout.fragment_services,
        R.layout.header_collapsing_title_title1
    ) {

    companion object {

        // Drag in every direction: UP | DOWN | START | END
        const val ALL_DIRECTIONS = ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.START or ItemTouchHelper.END
        /**
         * Used as the swipe flags, so ItemTouchHelper offers no swipe gesture and onSwiped has
         * nothing to handle.
         */
        const val NONE_DIRECTIONS = 0

        fun newInstance(): ServicesFragment =
            ServicesFragment()
    }

    /**
     * The block supplies the base class's content view; the !! throws if the binding is read while
     * content is null.
     */
    private val binding by viewBinding(FragmentServicesBinding::bind) { content!! }
    private val headerBinding by viewBinding(HeaderCollapsingTitleTitle1Binding::bind) { header!! }
    /**
     * Stays null until onViewCreated assigns it, so render updates the button through a safe call.
     */
    private var fabBinding by viewBoundVar<ViewFabBinding?>()

    override fun getViewsToApplyBottomInset() = listOf(binding.servicesList)

    private val confirmationDialog by confirmationDialogDelegate(
        { contentContainer!! },
        dialogTitle = Text.ResText(R.string.discard_changes_confirmation_title),
        confirmTitle = Text.ResText(R.string.discard_changes),
        cancelTitle = Text.ResText(R.string.cancel),
        onConfirmAction = { dispatch(Msg.OnDiscardChangesConfirmed) },
        onCancelAction = { dispatch(Msg.OnDiscardChangesCancelled) },
        onDialogCollapsedAction = { dispatch(Msg.OnConfirmationCollapsed) }
    )

    private val bottomButton by bottomButtonDelegate {
        dispatch(Msg.OnSaveClicked)
    }

    private val retryOnError by retryOnErrorDelegate(
        { contentContainer!! },
        action = { dispatch(Msg.OnRetryClicked) }
    )

    /**
     * ViewModelProvider returns the instance kept for this fragment, so state survives recreation
     * of the view.
     */
    override val viewModel: ServicesViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, ViewModelFactory(scope, this)).get(ServicesViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        headerBinding.title.setText(R.string.services)

        // Attached to the content container's parent, so the button is a sibling of the content
        // rather than part of it.
        ViewFabBinding.inflate(layoutInflater, contentContainer!!.parent as ViewGroup, true).apply {
            fab.setOnClickListener { dispatch(Msg.OnCreateServiceClicked) }
            fab.doOnApplyWindowInsets { v, insets, _ ->
                v.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    // Lifts the button above the system bar: an inset of 48 px plus a grid_2 of 16
                    // px gives a 64 px margin.
                    bottomMargin = insets.systemWindowInsetBottom + resources.getDimensionPixelSize(R.dimen.grid_2)
                }
                // The insets are returned unconsumed so other views still receive them.
                insets
            }
        }.let {
            fabBinding = it
        }

        binding.servicesList.addDelegates(
            serviceDelegate(
                onClick = { id -> dispatch(Msg.OnServiceClicked(id)) },
                onDragStarted = { viewHolder -> touchHelper.startDrag(viewHolder) },
                onToggleChanged = { id, enabled -> dispatch(Msg.OnServiceEnableChanged(id, enabled)) }
            ),
            serviceShimmerDelegate()
        )

        touchHelper.attachToRecyclerView(binding.servicesList)
    }

    private val touchCallback = object : ItemTouchHelper.SimpleCallback(
        ALL_DIRECTIONS,
        NONE_DIRECTIONS
    ) {

        // Long press never starts a drag; only the startDrag call from the service delegate does.
        override fun isLongPressDragEnabled() = false

        @Suppress("DEPRECATION")
        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            // Dragging row 2 over row 3 dispatches OnPositionChanged(2, 3); returning true accepts
            // the hop, and the new order reaches the list through the next render.
            dispatch(Msg.OnPositionChanged(viewHolder.absoluteAdapterPosition, target.absoluteAdapterPosition))
            return true
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            // stub
        }

        override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
            super.onSelectedChanged(viewHolder, actionState)

            // Tints only the dragged row; clearView drops the tint once the drop or cancel
            // finishes.
            if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                viewHolder?.itemView?.let { itemView ->
                    itemView.background =
                        ColorDrawable(ContextCompat.getColor(itemView.context, R.color.systemGray3))
                }
            }
        }

        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            viewHolder.itemView.background = null
            super.clearView(recyclerView, viewHolder)
        }
    }

    private val touchHelper = ItemTouchHelper(touchCallback)

    override fun render(state: State) {
        // While a retry is loading after an error, the list and the retry view are both hidden.
        binding.servicesList.isVisible = !state.isError
        retryOnError.isVisible = state.isError && !state.isLoading

        with(bottomButton) {
            isVisible = state.isSaveEnabled
            // Showing progress and disabling the button during a save stops further taps from
            // dispatching OnSaveClicked again.
            isLoading = state.isSaving
            isEnabled = !state.isSaving
        }

        binding.servicesList.setItems(with(ServicesMapping) { state.toItems() })

        with(confirmationDialog) {
            // Each dialog callback dispatches a message, so the view model can move the state out
            // of ConfirmationRequested and hide the dialog on the next render.
            isVisible = state.discardChangesState == DiscardChangesState.ConfirmationRequested
        }

        fabBinding?.root?.isVisible = state.isModifyServicesAvailable
    }

    /**
     * Back goes through the view model, so it can request the discard confirmation instead of
     * leaving at once.
     */
    override fun onBackClicked() {
        dispatch(Msg.OnBackClicked)
    }
}
