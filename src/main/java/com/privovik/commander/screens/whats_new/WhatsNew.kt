/*
 * Defines the screen's MVU logic: a State holding the current story index, the messages the
 * fragment sends, and pure functions that return the next state with any effects. The view model
 * calls init for a fresh screen and restore for a saved state. After that, update moves the index
 * within 0 until STORIES_COUNT or asks the router to exit.
 */
package com.privovik.commander.screens.whats_new

import android.os.Parcelable
import com.privovik.common.presentation.effects.NavigationEffects
import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.noEffects
import com.privovik.mvu.v2.with
import com.github.terrakok.cicerone.Router
import javax.inject.Inject
import kotlinx.parcelize.Parcelize

const val STORIES_COUNT = 5

object WhatsNew {

  class Deps @Inject constructor(
    val router: Router
  )

  @Parcelize
  data class State(
    val currentStory: Int
  ) : Parcelable

  sealed class Msg {
    object PrevStory : Msg()
    object NextStory : Msg()
    object Finish : Msg()
    object OnBackClicked : Msg()
  }

  fun init(): Upd<State, Msg, Deps> {
    return with(State(currentStory = 0), noEffects())
  }

  fun restore(state: WhatsNew.State): Upd<State, Msg, Deps> {
    return with(state, noEffects())
  }

  fun update(msg: Msg, state: State): Upd<State, Msg, Deps> {
    return when (msg) {
      Msg.Finish, Msg.OnBackClicked -> with(state,  NavigationEffects.Exit { router })
      // At the last index (4 with five stories) NextStory leaves the index unchanged, so
      // stateToUiState never sees 5. PrevStory below clamps at 0 the same way.
      Msg.NextStory -> with(state.copy(currentStory = (if (state.currentStory == STORIES_COUNT - 1) state.currentStory else state.currentStory + 1)), noEffects())
      Msg.PrevStory -> with(state.copy(currentStory = (if (state.currentStory == 0) state.currentStory else state.currentStory - 1)), noEffects())
    }
  }
}
