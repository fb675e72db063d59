/*
 * Shows a bottom-sheet confirmation before deleting a client and sends the user's choice into the
 * delete MVU loop. Confirming dispatches OnDeleteConfirmed, and collapsing the sheet dispatches
 * OnBackClicked. The cancel button closes the sheet directly. Each rendered State drives the
 * loader and locks the sheet while loading.
 */
package com.privovik.commander.screens.clients.client_flow.delete

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.privovik.commander.R
import com.privovik.commander.screens.clients.client_flow.delete.ClientDelete.Deps
import com.privovik.commander.screens.clients.client_flow.delete.ClientDelete.Msg
import com.privovik.commander.screens.clients.client_flow.delete.ClientDelete.State
import com.privovik.common.presentation.databinding.LayoutConfirmationDialogBinding
import com.privovik.common.presentation.fragments.bottom_sheet.BottomSheetDialogFragment
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.common.utils.viewBinding

internal class ClientDeleteFragment :
    BottomSheetDialogFragment<State, Msg, Deps>(R.layout.layout_confirmation_dialog) {

    /**
     * NONE skips synchronization, so the view model must only be first read from one thread.
     */
    override val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            this,
            ViewModelFactory(scope, this),
        )[ClientDeleteViewModel::class.java]
    }

    // Bound to the dialog content view rather than the fragment root.
    private val binding by viewBinding {
        // content!! throws if the dialog content is not there yet, so binding must only be read
        // once the view exists.
        LayoutConfirmationDialogBinding.bind(content!!)
    }

    /**
     * Collapsing the sheet is handled as a back action through the update loop, not just a visual
     * close.
     */
    override fun onDialogCollapsed() {
        dispatch(Msg.OnBackClicked)
    }

    override fun getViewsToApplyBottomInset(): List<View> = listOf(binding.root)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            confirmButton.setOnClickListener { dispatch(Msg.OnDeleteConfirmed) }
            confirmButton.setText(resources.getString(R.string.yes))
            cancelButton.setText(resources.getString(R.string.client_delete_return_to_details_title))
            // Cancel sends no message and only closes the sheet.
            cancelButton.setOnClickListener { dismiss() }
            title.text =
                resources.getString(R.string.client_delete_return_delete_client_description)
        }
    }

    /**
     * While isLoading is true, both buttons are disabled and the sheet can't be dismissed, so
     * neither choice can be made again until the state clears.
     */
    override fun render(state: State) {
        binding.apply {
            loader.isLoading = state.isLoading
            confirmButton.isEnabled = !state.isLoading
            cancelButton.isEnabled = !state.isLoading
        }
        isDismissible = !state.isLoading
    }
}
