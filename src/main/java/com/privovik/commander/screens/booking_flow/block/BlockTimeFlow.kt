/*
 * Coordinates the block-time booking flow in an update-style loop whose state is an empty object,
 * so every step returns the same state plus an effect. Starting the flow opens the main block-time
 * screen as the new navigation root. Results from the description and frequency screens arrive as
 * messages and become inputs for the main screen. They are passed on through the BlockTime.Inputs
 * held in Deps.
 */
package com.privovik.commander.screens.booking_flow.block

import android.os.Parcelable
import com.privovik.commander.screens.Screens
import com.privovik.commander.screens.booking_flow.block.description.BlockTimeDescription
import com.privovik.commander.screens.booking_flow.block.main.BlockTime
import com.privovik.commander.screens.booking_flow.frequency.SelectFrequency
import com.privovik.common.presentation.effects.NavigationEffects
import com.privovik.mvu.v2.Effekt
import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.noEffects
import com.privovik.mvu.v2.with
import com.github.terrakok.cicerone.Router
import kotlinx.parcelize.Parcelize
import javax.inject.Inject

object BlockTimeFlow {

  @Parcelize
  object State : Parcelable

  sealed class Msg {
    data class HandleDescriptionOutput(val output: BlockTimeDescription.Output) : Msg()
    data class HandleFrequencyOutput(val output: SelectFrequency.Output) : Msg()
  }

  /**
   * The trailing lambda hands the effect the router taken from Deps.
   */
  fun init(): Upd<State, Msg, Deps> = with(State, NavigationEffects.NewRoot(Screens.BlockTime.main()) { router })

  /**
   * Restoring emits no effects, so the root screen is not opened a second time.
   */
  fun restore(state: State): Upd<State, Msg, Deps> = with(state, noEffects())

  fun update(msg: Msg, state: State): Upd<State, Msg, Deps> = when(msg) {
    is Msg.HandleDescriptionOutput -> handleDescriptionOutput(state, msg.output)
    is Msg.HandleFrequencyOutput -> handleFrequencyOutput(state, msg.output)
  }

  /**
   * Each child output is turned into the matching BlockTime.Input, and the state is passed through
   * unchanged.
   */
  private fun handleFrequencyOutput(state: State, output: SelectFrequency.Output): Upd<State, Msg, Deps> = when(output) {
    is SelectFrequency.Output.FrequencySelected -> with(
        state = state,
        effekt = Effects.NotifyBlockTime(BlockTime.Input.FrequencySelected(output.frequency))
    )
  }

  private fun handleDescriptionOutput(state: State, output: BlockTimeDescription.Output): Upd<State, Msg, Deps> = when(output) {
    is BlockTimeDescription.Output.DescriptionUpdated -> with(
        state = state,
        effekt = Effects.NotifyBlockTime(BlockTime.Input.DescriptionUpdated(output.description))
    )
  }

  object Effects {

    /**
     * Emits the wrapped input into the BlockTime.Inputs from Deps, which the main screen is
     * expected to read from.
     */
    data class NotifyBlockTime(private val input: BlockTime.Input) : Effekt<Deps, Msg> by Effekt.onMain.idle({ deps ->
      deps.blockTimeInputs.emit(input)
    })

  }

  class Deps @Inject constructor(
      router: Router,
      blockTimeInputs: BlockTime.Inputs
  ) {
    val router: Router
    val blockTimeInputs: BlockTime.Inputs

    init {
      this.router = router
      this.blockTimeInputs = blockTimeInputs
    }
  }
}
