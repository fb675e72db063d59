/*
 * Shows a bottom-sheet dialog that tracks a reader software update. Clicks and the sheet
 * collapsing become Msg values passed to dispatch, and each State that comes back is drawn by
 * render. The State has three cases, Progress, Success and Failure, and render sets every affected
 * view on every call, so no earlier state leaks through. The view model is built lazily from the
 * fragment's scope.
 */
package com.privovik.commander.screens.reader.update

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.privovik.commander.R
import com.privovik.commander.databinding.FragmentReaderSoftwareUpdateBinding
import com.privovik.commander.screens.reader.update.ReaderSoftwareUpdate.Deps
import com.privovik.commander.screens.reader.update.ReaderSoftwareUpdate.Msg
import com.privovik.commander.screens.reader.update.ReaderSoftwareUpdate.State
import com.privovik.common.presentation.fragments.bottom_sheet.BottomSheetDialogFragment
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.common.utils.viewBinding
import kotlin.LazyThreadSafetyMode

class ReaderSoftwareUpdateFragment : BottomSheetDialogFragment<State, Msg, Deps>(R.layout.fragment_reader_software_update) {
    /**
     * The content!! assertion means the binding may only be used once the sheet's content view
     * exists.
     */
    private val binding: FragmentReaderSoftwareUpdateBinding by viewBinding { FragmentReaderSoftwareUpdateBinding.bind(content!!) }

    override val viewModel: ReaderSoftwareUpdateViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, ViewModelFactory(scope, this)).get(ReaderSoftwareUpdateViewModel::class.java)
    }

    override fun getViewsToApplyBottomInset(): List<View> = listOf(binding.root)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.close.setOnClickListener { dismiss() }
        binding.action.setOnClickListener { dispatch(Msg.OnActionClicked) }
        binding.cancelUpdate.setOnClickListener { dispatch(Msg.OnActionClicked) }
    }

    /**
     * Collapsing the sheet is handled like a back press instead of simply closing it.
     */
    override fun onDialogCollapsed() = dispatch(Msg.OnBackClicked)

    override fun render(state: State) {
        with(binding) {
            // Non-progress states reset the bar to 0, so a later Progress starts from an empty
            // bar.
            progressBar.setProgress((state as? State.Progress)?.progress ?: 0, true)
            val isUpdateInProgress = state is State.Progress
            statusImage.isVisible = !isUpdateInProgress
            progressBar.isVisible = isUpdateInProgress
            // isInvisible keeps the hidden button's space, so action and cancelUpdate swap places
            // without shifting the layout.
            action.isInvisible = isUpdateInProgress
            cancelUpdate.isInvisible = !isUpdateInProgress
            // Progress falls to the else branch and gets a transparent tint, so no status colour
            // shows while updating.
            statusContainer.background.setTint(requireContext().getColor(when (state) {
                is State.Success -> R.color.validationGreen
                is State.Failure -> R.color.errorRed
                else -> R.color.transparent
            }))
            statusImage.setImageDrawable(when (state) {
                is State.Success -> ContextCompat.getDrawable(requireContext(), R.drawable.ic_component_checkmark)
                is State.Failure -> ContextCompat.getDrawable(requireContext(), R.drawable.ic_cross)
                else -> null
            })
            title.text = getString(when (state) {
                is State.Progress -> R.string.reader_software_update_progress_title
                is State.Success -> R.string.reader_software_update_success_title
                is State.Failure -> R.string.reader_software_update_failure_title
            })
            subtitle.text = getString(when (state) {
                is State.Progress -> R.string.reader_software_update_progress_subtitle
                is State.Success -> R.string.reader_software_update_success_subtitle
                is State.Failure -> R.string.reader_software_update_failure_subtitle
            })
            // The label matters only outside Progress, because action is hidden while an update
            // runs.
            action.setText(if (state is State.Success) R.string.button_continue else R.string.close)
        }
    }
}
