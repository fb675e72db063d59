/*
 * Runs a screen, built on an update/effect loop, for choosing how often a booking repeats.
 * Logic.init builds State from the given frequency list and starting choice, and Logic.update
 * turns each Msg into a new State plus effects. Tapping a row only changes the selection. Confirm
 * hands FrequencySelected to the ParentListener through SendToParent and exits via the Router,
 * while back exits with no output. State and Item implement Parcelable by hand, so the selection
 * and the list can be written to and read from a Parcel.
 */
package com.privovik.commander.screens.booking_flow.frequency

import android.os.Parcel
import android.os.Parcelable
import com.privovik.commander.R
import com.privovik.common.presentation.effects.NavigationEffects
import com.privovik.mvu.v2.Effekt
import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.noEffects
import com.privovik.mvu.v2.with
import com.privovik.resources.Text
import com.github.terrakok.cicerone.Router
import javax.inject.Inject

class SelectFrequency {
   class Deps @Inject constructor(
       val frequencies: List<Item>,
       val initialFrequency: Item,
       val parentListener: ParentListener,
       val router: Router
   )


   data class State(val selectedFrequency: Item = Item.DEFAULT, val items: List<Item> = listOf()) :
      Parcelable {
      override fun describeContents(): Int {
         return 0
      }

      /**
       * Writes the selected item, then the list size, then each item; createFromParcel must read
       * them back in exactly this order.
       */
      override fun writeToParcel(parcel: Parcel, flags: Int) {
         selectedFrequency.writeToParcel(parcel, flags)
         parcel.writeInt(items.size)
         items.forEach { it.writeToParcel(parcel, flags) }
      }

      companion object CREATOR : Parcelable.Creator<State> {
         override fun createFromParcel(parcel: Parcel): State {
            val selectedFrequency = Item.CREATOR.createFromParcel(parcel)
            val size = parcel.readInt()
            // Reads one Item per counted entry, so a stored size of 3 consumes three item names
            // after the selected one.
            val items = (0 until size).map { Item.CREATOR.createFromParcel(parcel) }
            return State(selectedFrequency, items)
         }

         override fun newArray(size: Int): Array<State?> {
            return arrayOfNulls(size)
         }
      }
   }


   sealed class Msg {
      class OnFrequencySelected(val position: Int) : Msg()
      object OnBackClicked : Msg()
      object OnConfirmClicked : Msg()
   }


   sealed class Output {
      data class FrequencySelected(val frequency: Item) : Output()
   }



   /**
    * daysCount is the repeat interval in days, with DEFAULT at 0; for example THREE_WEEKS repeats
    * every 21 days.
    */
   enum class Item(val daysCount: Int, val nameRes: Int) : Parcelable {
      DEFAULT(0, R.string.does_not_repeat),
      DAILY(1, R.string.daily),
      WEEKLY(7, R.string.weekly),
      TWO_WEEKS(14, R.string.two_weeks),
      THREE_WEEKS(21, R.string.three_weeks),
      FOUR_WEEKS(28, R.string.four_weeks),
      FIVE_WEEKS(35, R.string.five_weeks),
      SIX_WEEKS(42, R.string.six_weeks),
      EIGHT_WEEKS(56, R.string.eight_weeks);

      fun toItemText(): Text {
         // These three use their own string as is; every other item is passed as the argument of
         // frequency_template.
         return when (this) {
            DEFAULT, WEEKLY, DAILY -> Text.ResText(nameRes)
            else -> Text.ResText(R.string.frequency_template, listOf(Text.ResText(nameRes)))
         }
      }


      override fun describeContents(): Int {
         return 0
      }

      /**
       * Stored by constant name, so createFromParcel rebuilds it with valueOf. A name that no
       * longer matches a constant makes valueOf throw, and a null string makes the !! throw.
       */
      override fun writeToParcel(parcel: Parcel, flags: Int) {
         parcel.writeString(name)
      }

      companion object CREATOR : Parcelable.Creator<Item> {
         override fun createFromParcel(parcel: Parcel): Item {
            return valueOf(parcel.readString()!!)
         }

         override fun newArray(size: Int): Array<Item?> {
            return arrayOfNulls(size)
         }
      }
   }



   object Logic {
      fun init(frequencies: List<Item>, frequency: Item): Upd<State, Msg, Deps> {
         val state = State(frequency, frequencies)
         return state with noEffects()
      }


      fun restore(state: State): Upd<State, Msg, Deps> {
         return state with noEffects()
      }

      fun update(msg: Msg, state: State): Upd<State, Msg, Deps> {
         return when (msg) {
            is Msg.OnBackClicked -> {
               state with NavigationEffects.Exit { router }
            }

            is Msg.OnConfirmClicked -> {
               // Sends whatever is selected now, which is the initial frequency if the user never
               // tapped a row.
               state with setOf<Effekt<Deps, Msg>>(
                  Effects.SendToParent(Output.FrequencySelected(state.selectedFrequency)),
                  NavigationEffects.Exit { router }
               )
            }

            is Msg.OnFrequencySelected -> {
               // Positions outside the list fall back to DEFAULT
               var newState = state
               // With 3 items, position 5 gives null, so the selection becomes DEFAULT; the value
               // returned by also is discarded and only newState is used.
               state.items.getOrNull(msg.position)
                  .also { item -> newState = state.copy(selectedFrequency = item ?: Item.DEFAULT) }
               newState with noEffects()
            }
         }
      }
   }


   object Effects {
      /**
       * Hands the output to the injected parentListener when the effect runs.
       */
      data class SendToParent(val output: Output) : Effekt<Deps, Msg> by Effekt.idle({ deps: Deps ->
         deps.parentListener.handleFrequencyOutput(output)
      })
   }


   /**
    * Receives the confirmed choice as an Output.
    */
   interface ParentListener {
      fun handleFrequencyOutput(output: Output)
   }


}
