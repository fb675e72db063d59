/*
 * Defines the state and messages for a client list screen grouped under letter headers, plus a
 * pure update function. A Loaded message replaces both the clients and the mixed display items at
 * once, so the two lists always come from the same message.
 */
package com.privovik.commander.screens.alphabet_clients

import com.privovik.mvu.v2.Upd
import com.privovik.squireui.list.SquireListItem

object AlphabetClients {

  data class LetterListItem(
    val letter: Char
  ) : SquireListItem

  data class State(
    val barber: Barber,
    val clients: SquireList<Client> = SquireList.empty(),
    val listItems: SquireList<SquireListItem> = SquireList.empty(),
  )

  sealed class Msg {
    object NoOp : Msg()
    data class Loaded(
      val clients: List<Client>,
      val listItems: List<SquireListItem>
    ) : Msg()
  }

  data class Deps(
    val barber: Barber
  )

  /**
   * Starts with both lists empty; they fill only once a Loaded message is handled.
   */
  fun init(barber: Barber): Upd<State, Msg, Deps> {
    return Upd(State(barber))
  }

  fun update(msg: Msg, state: State): Upd<State, Msg, Deps> {
    return when (msg) {
      // NoOp returns the state unchanged.
      Msg.NoOp -> Upd(state)
      is Msg.Loaded -> Upd(
        state.copy(
          clients = SquireList(msg.clients),
          listItems = SquireList(msg.listItems)
        )
      )
    }
  }
}
