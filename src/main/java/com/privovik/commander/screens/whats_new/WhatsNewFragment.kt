/*
 * Shows the what's-new stories. A StoriesProgressView runs the timed bars, and its listener
 * callbacks become messages for the view model, whose state then drives render. Touching the prev
 * or next button pauses the timer. A short tap also steps back or skips, while a long hold only
 * pauses. The progress view is started in onViewCreated and destroyed in onDestroyView, once per
 * view.
 */
package com.privovik.commander.screens.whats_new

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.privovik.commander.R
import com.privovik.commander.databinding.FragmentWhatsNewBinding
import com.privovik.commander.screens.whats_new.WhatsNew.Deps
import com.privovik.commander.screens.whats_new.WhatsNew.Msg
import com.privovik.commander.screens.whats_new.WhatsNew.State
import com.privovik.common.presentation.fragments.EffektFragment
import com.privovik.common.presentation.fragments.FragmentAnimation
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.common.utils.viewBinding
import com.teresaholfeld.stories.StoriesProgressView

/**
 * Each story's bar runs for ten seconds.
 */
private const val STORIES_DURATION_MS = 10000L
/**
 * A hold longer than this many milliseconds counts as a pause rather than a tap.
 */
private const val PAUSE_TOUCH_THRESHOLD = 500L

class WhatsNewFragment : EffektFragment<State, Msg, Deps>(R.layout.fragment_whats_new), StoriesProgressView.StoriesListener {

  override val transactionAnimation: FragmentAnimation = FragmentAnimation.Modal

  override val viewModel by lazy(LazyThreadSafetyMode.NONE) {
    ViewModelProvider(this, ViewModelFactory(scope, this)).get(WhatsNewViewModel::class.java)
  }

  override val backButtonCallback: () -> Unit = { dispatch(Msg.OnBackClicked) }

  private val binding by viewBinding {
    FragmentWhatsNewBinding.bind(requireView())
  }

  /**
   * Time of the last ACTION_DOWN, read on ACTION_UP to measure how long the button was held.
   */
  private var pauseTouchTime = 0L

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    with(binding) {
      prevStoryBtn.setOnTouchListener(storyPauseTouchListener)
      // These calls only move the progress bars. The index changes only when onNext or onPrev
      // below dispatches a message.
      prevStoryBtn.setOnClickListener { progress.reverse() }

      nextStoryBtn.setOnTouchListener(storyPauseTouchListener)
      nextStoryBtn.setOnClickListener { progress.skip() }

      closeBtn.setOnClickListener { dispatch(Msg.OnBackClicked) }

      with(progress) {
        setStoriesCount(STORIES_COUNT)
        setStoryDuration(STORIES_DURATION_MS)
        setStoriesListener(this@WhatsNewFragment)
        // A recreated view picks up at the story the state kept, not at the first.
        startStories(viewModel.state.value?.currentStory ?: 0)
      }
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Stops the progress view along with its view, so the next onViewCreated starts it afresh.
    binding.progress.destroy()
  }

  override fun getViewsToApplyTopInset(): List<View?> = listOf(requireView())

  /**
   * The stories' texts and image come from the state's index; the progress bars are driven
   * separately by the progress view.
   */
  override fun render(state: State) {
    val uiState = stateToUiState(state)

    with(binding) {
      title.text = uiState.title.resolveAsString(requireContext())
      description.text = uiState.description.resolveAsString(requireContext())
      image.setImageDrawable(uiState.image.resolve(requireContext()))
    }
  }

  override fun onComplete() {
    dispatch(Msg.Finish)
  }

  override fun onNext() {
    dispatch(Msg.NextStory)
  }

  override fun onPrev() {
    dispatch(Msg.PrevStory)
  }

  private val storyPauseTouchListener = View.OnTouchListener { _, motionEvent ->
    when (motionEvent.action) {
      MotionEvent.ACTION_DOWN -> {
        pauseTouchTime = System.currentTimeMillis()
        binding.progress.pause()
        // Returning false leaves the event to the button, so the matching ACTION_UP can still
        // complete a click.
        return@OnTouchListener false
      }

      // For example, a press at 1000 ms and a release at 1700 ms gives 700 > 500. The event is
      // consumed and no reverse or skip happens.
      MotionEvent.ACTION_UP -> {
        val now = System.currentTimeMillis()
        binding.progress.resume()
        // A long hold only pauses the story, so consume the event instead of letting it count as a click
        return@OnTouchListener PAUSE_TOUCH_THRESHOLD < now - pauseTouchTime
      }
    }
    // Other actions, such as ACTION_MOVE, are not consumed.
    false
  }

  companion object {
    fun newInstance(): WhatsNewFragment {
      return WhatsNewFragment()
    }
  }
}
