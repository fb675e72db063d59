/*
 * Hosts the reader-discovery screen inside a collapsing layout with a cross button. It forwards
 * order-button and cross clicks as messages to the ReaderDiscovering view model and starts the
 * reader animation once the view exists.
 */
package com.privovik.commander.screens.reader.connecting.discovering

import android.graphics.drawable.AnimatedVectorDrawable
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.privovik.commander.R
import com.privovik.commander.databinding.FragmentReaderDiscoverBinding
import com.privovik.commander.screens.reader.connecting.discovering.ReaderDiscovering.Deps
import com.privovik.commander.screens.reader.connecting.discovering.ReaderDiscovering.Msg
import com.privovik.commander.screens.reader.connecting.discovering.ReaderDiscovering.State
import com.privovik.common.presentation.fragments.CrossButtonCollapsingFragment
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.common.utils.viewBinding

class ReaderDiscoveringFragment : CrossButtonCollapsingFragment<State, Msg, Deps>(
  contentRes = R.layout.fragment_reader_discover,
  headerRes = R.layout.header_simple_toolbar,
) {

  /**
   * Binds to content, so it may only be read after the content view is inflated, or the !! throws.
   */
  private val binding by viewBinding { FragmentReaderDiscoverBinding.bind(content!!) }

  /**
   * Because this fragment is the owner, the provider hands back the same instance for as long as
   * the fragment's view model store lives.
   */
  override val viewModel by lazy(LazyThreadSafetyMode.NONE) {
    ViewModelProvider(this, ViewModelFactory(scope, this)).get(ReaderDiscoveringViewModel::class.java)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    binding.orderReaderBtn.setOnClickListener {
      dispatch(Msg.OnOrderReaderClicked)
    }

    (binding.reader.drawable as AnimatedVectorDrawable).start()
  }

  /**
   * Empty because State carries no fields to draw.
   */
  override fun render(state: State) {
  }

  /**
   * Only the order button is raised above the bottom inset.
   */
  override fun getViewsToApplyBottomInset(): List<View> {
    return listOf(binding.orderReaderBtn)
  }

  /**
   * Exit is routed through update so it happens as a navigation effect rather than directly here.
   */
  override fun onCrossClicked() {
    dispatch(Msg.OnCrossClicked)
  }
}
