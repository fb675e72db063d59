/*
 * Shows the reader connection status bar. A tap anywhere on the bar is dispatched as OnBarClicked.
 * Each state passed to render is first turned by stateToUiState into flat visibility, text, icon
 * and colour values, which are then applied to the bound views. State and messages both go through
 * the ReaderStatusBarViewModel that is looked up below.
 */
package com.privovik.commander.screens.reader.statusbar

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.privovik.commander.R
import com.privovik.commander.databinding.FragmentReaderStatusBarBinding
import com.privovik.common.analytics.AnalyticsScreenName
import com.privovik.common.presentation.fragments.EffektFragment
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.common.utils.viewBinding

class ReaderStatusBarFragment : EffektFragment<ReaderStatusBar.State, ReaderStatusBar.Msg, ReaderStatusBar.Deps>(
    R.layout.fragment_reader_status_bar
) {

    override val analyticsScreenName = AnalyticsScreenName.DoNotTrack

    private val binding by viewBinding { FragmentReaderStatusBarBinding.bind(it.requireView()) }
    /**
     * Resolved on first access without lazy synchronisation. ViewModelProvider keeps one instance
     * per fragment store, so a lookup after recreation returns the same view model.
     */
    override val viewModel: ReaderStatusBarViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, ViewModelFactory(scope, this)).get(ReaderStatusBarViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The whole bar is the click target, not only the status label.
        binding.root.setOnClickListener { dispatch(ReaderStatusBar.Msg.OnBarClicked) }
    }

    override fun render(state: ReaderStatusBar.State) {
        val uiState = stateToUiState(state)

        // Only NotAvailable hides the whole bar; every other state keeps it shown.
        binding.root.visibility = if (uiState.isVisible) View.VISIBLE else View.GONE
        binding.chargeLevel.visibility = if (uiState.isChargeVisible) View.VISIBLE else View.GONE
        // The percentage label and the battery icon share one flag, so both appear only when the
        // state is Connected.
        binding.battery.visibility = if (uiState.isChargeVisible) View.VISIBLE else View.GONE
        binding.status.text = uiState.statusText?.resolve(requireContext())
        binding.status
            .setCompoundDrawablesWithIntrinsicBounds(uiState.statusDrawable?.resolve(requireContext()), null, null, null)
        // A null colour (NotAvailable) falls back to 0, which is a fully transparent ARGB value.
        binding.root.setBackgroundColor(uiState.backgroundColor?.resolve(requireContext()) ?: 0)
        // This is written even while hidden. Outside Connected the level is 0, so a connected
        // charge of 87 shows "87%", while other states put "0%" behind a GONE view.
        binding.chargeLevel.text = "${uiState.chargeLevel}%"
        binding.battery.charge = uiState.chargeLevel
    }
}
