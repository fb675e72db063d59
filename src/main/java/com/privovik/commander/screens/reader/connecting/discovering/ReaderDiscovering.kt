/*
 * Models the reader-discovery screen as a stateless update loop. init gives an empty State with no
 * effects. update turns each click message into a navigation effect that runs against the injected
 * Router: the cross exits, and ordering opens an email screen.
 */
package com.privovik.commander.screens.reader.connecting.discovering

import com.privovik.commander.screens.Screens
import com.privovik.common.presentation.effects.NavigationEffects
import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.noEffects
import com.privovik.mvu.v2.with
import com.github.terrakok.cicerone.Router
import javax.inject.Inject

object ReaderDiscovering {

  sealed class Msg {
    object OnCrossClicked : Msg()
    object OnOrderReaderClicked : Msg()
  }

  class State

  class Deps @Inject constructor(
    val router: Router,
  )

  fun init(): Upd<State, Msg, Deps> {
    return State().with(noEffects())
  }

  /**
   * State holds no data, so every message returns the same state paired with exactly one
   * navigation effect.
   */
  fun update(msg: Msg, state: State): Upd<State, Msg, Deps> {
    return when (msg) {
      is Msg.OnCrossClicked -> state.with(NavigationEffects.Exit { router })
      is Msg.OnOrderReaderClicked -> state.with(NavigationEffects.NavigateTo(Screens.Android.email(
        ORDER_READER_EMAIL,
        "Reader Order" , // todo how it translate?
        "Please send a Reader to check out clients with chip, swipe, or Apple Pay/Android Pay.",
      )) { router })
    }
  }
}

/**
 * Recipient address of the order-reader email built in update.
 */
private const val ORDER_READER_EMAIL = "readers@vendor.example"
