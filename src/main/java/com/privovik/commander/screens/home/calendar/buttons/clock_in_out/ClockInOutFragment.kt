/*
 * Shows a bottom-sheet confirmation for clocking in or out, with the mode supplied through
 * newInstance as a fragment argument. getModules binds that mode into the Toothpick module list,
 * and ClockInOutViewModel is then built from the fragment's scope. The confirm button dispatches
 * OnActionClicked, and collapsing the sheet dispatches OnBackClicked; both go to the ClockInOut
 * update loop. The cancel button dismisses the sheet directly. render only mirrors the loading
 * flag.
 */
package com.privovik.commander.screens.home.calendar.buttons.clock_in_out

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.privovik.commander.R
import com.privovik.commander.screens.home.calendar.buttons.clock_in_out.ClockInOut.Mode
import com.privovik.common.presentation.databinding.LayoutConfirmationDialogBinding
import com.privovik.common.presentation.fragments.bottom_sheet.BottomSheetDialogFragment
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.common.utils.fragmentArgument
import com.privovik.common.utils.viewBinding
import kotlin.LazyThreadSafetyMode
import toothpick.config.Module
import toothpick.ktp.binding.module

internal class ClockInOutFragment :
    BottomSheetDialogFragment<ClockInOut.State, ClockInOut.Msg, ClockInOut.Deps>(R.layout.layout_confirmation_dialog) {

    companion object {

        /**
         * Sets mode after construction through the argument delegate, so it is already in place
         * when getModules reads it.
         */
        fun newInstance(mode: ClockInOut.Mode) = ClockInOutFragment().apply {
            this.mode = mode
        }
    }

    private var mode by fragmentArgument<Mode>()

    /**
     * Reading mode here requires that newInstance has set it, because the binding captures its
     * value as an instance.
     */
    override fun getModules(): Array<Module> = super.getModules() + module {
            bind(ClockInOut.Mode::class.java).toInstance(mode)
        }

    // Binds to the dialog's content view rather than the fragment root
    private val binding by viewBinding { LayoutConfirmationDialogBinding.bind(content!!) }

    override fun getViewsToApplyBottomInset(): List<View> = listOf(binding.root)

    /**
     * The factory resolves ClockInOutViewModel from this fragment's scope, so its injected Deps
     * can see the mode binding above.
     */
    override val viewModel: ClockInOutViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            this,
            ViewModelFactory(scope, this)
        ).get(ClockInOutViewModel::class.java)
    }

    /**
     * A collapse is reported to the update function as a back press instead of being dismissed
     * here.
     */
    override fun onDialogCollapsed() {
        dispatch(ClockInOut.Msg.OnBackClicked)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            title.setText(
                getString(
                    if (mode == Mode.ClockIn) R.string.clock_in_confirmation
                    else R.string.clock_out_confirmation
                )
            )
            confirmButton.setText(
                if (mode == Mode.ClockIn) R.string.clock_in_title
                else R.string.clock_out_title
            )
            confirmButton.setOnClickListener {
                dispatch(ClockInOut.Msg.OnActionClicked)
            }
            cancelButton.setText(getString(R.string.cancel))
            // Cancel closes the sheet locally and sends no message, unlike a collapse.
            cancelButton.setOnClickListener {
                dismiss()
            }
        }
    }

    override fun render(state: ClockInOut.State) {
        with(binding) {
            loader.isLoading = state.isLoading
            // Both buttons are disabled while loading, so neither a second confirm nor a cancel
            // can happen in the middle of a request.
            confirmButton.isEnabled = state.isLoading.not()
            cancelButton.isEnabled = state.isLoading.not()
        }
    }
}
