/*
 * Turns the screen's State into the title, description and image of the story it points at, so the
 * fragment can draw a story without knowing resource ids. Each of the five story indexes has its
 * own fixed set of resources.
 */
package com.privovik.commander.screens.whats_new

import com.privovik.commander.R
import com.privovik.commander.screens.whats_new.WhatsNew.State
import com.privovik.resources.Image
import com.privovik.resources.Text

/**
 * Runs on every render. The index must lie in 0 until STORIES_COUNT, which update keeps true by
 * clamping. Any other value, such as 5, reaches error and throws IllegalStateException.
 */
fun stateToUiState(state: State) : UiState {
  return when(state.currentStory) {
    0 -> UiState(
      title = Text.ResText(R.string.whats_new_story_1_title),
      description = Text.ResText(R.string.whats_new_story_1_description),
      image = Image.ResImage(R.drawable.whats_new_story_1_image)
    )
    1 -> UiState(
      title = Text.ResText(R.string.whats_new_story_2_title),
      description = Text.ResText(R.string.whats_new_story_2_description),
      image = Image.ResImage(R.drawable.whats_new_story_2_image)
    )
    2 -> UiState(
      title = Text.ResText(R.string.whats_new_story_3_title),
      description = Text.ResText(R.string.whats_new_story_3_description),
      image = Image.ResImage(R.drawable.whats_new_story_3_image)
    )
    3 -> UiState(
      title = Text.ResText(R.string.whats_new_story_4_title),
      description = Text.ResText(R.string.whats_new_story_4_description),
      image = Image.ResImage(R.drawable.whats_new_story_4_image)
    )
    4 -> UiState(
      title = Text.ResText(R.string.whats_new_story_5_title),
      description = Text.ResText(R.string.whats_new_story_5_description),
      image = Image.ResImage(R.drawable.whats_new_story_5_image)
    )
    else -> error("Unexpected story count")
  }
}
