/*
 * Maps each of the four status bar states to presentation values. NotAvailable gives a hidden bar
 * with no text, colour or icon. Disconnected gives a primaryColor bar with grey text and no dot.
 * Connecting and Connected give a systemGray5 bar with a peach or a green dot, and only Connected
 * exposes its charge level. The nested helpers each switch on the same captured state, and their
 * results are put together in the return at the end.
 */
package com.privovik.commander.screens.reader.statusbar

import com.privovik.commander.R
import com.privovik.resources.Color
import com.privovik.resources.Image
import com.privovik.resources.Text

fun stateToUiState(state: ReaderStatusBar.State): ReaderStatusBarUiState {
    val isNotAvailable = state is ReaderStatusBar.State.NotAvailable
    val isConnected = state is ReaderStatusBar.State.Connected
    // States other than Connected carry no charge reading, so they report 0, and the fragment
    // hides the value anyway.
    val chargeLevel = (state as? ReaderStatusBar.State.Connected)?.chargeLevel ?: 0

    // The text colour also depends on the state: primaryFontColor for Connected and Connecting,
    // and systemGray6 for Disconnected, where the text sits on the primaryColor background.
    fun toStatusText(): Text? = when (state) {
        is ReaderStatusBar.State.Connected -> {
            Text.ColoredText(Color.ResColor(R.color.primaryFontColor),
                             Text.ResText(R.string.reader_status_connected_title))
        }
        is ReaderStatusBar.State.NotAvailable -> null
        is ReaderStatusBar.State.Disconnected -> {
            Text.ColoredText(Color.ResColor(R.color.systemGray6),
                             Text.ResText(R.string.reader_status_disconnected_title))
        }
        is ReaderStatusBar.State.Connecting -> {
            Text.ColoredText(Color.ResColor(R.color.primaryFontColor),
                             Text.ResText(R.string.reader_status_connecting_title))
        }
    }

    fun toBackgroundColor(): Color? = when (state) {
        is ReaderStatusBar.State.Connected -> Color.ResColor(R.color.systemGray5)
        is ReaderStatusBar.State.Connecting -> Color.ResColor(R.color.systemGray5)
        is ReaderStatusBar.State.NotAvailable -> null
        is ReaderStatusBar.State.Disconnected -> Color.ResColor(R.color.primaryColor)
    }

    // Only Connected and Connecting get a tinted dot; the else branch covers Disconnected and
    // NotAvailable.
    fun toStatusDrawable(): Image? = when (state) {
        is ReaderStatusBar.State.Connected -> Image.TintedImage(Color.ResColor(R.color.validationGreen),
                                                                Image.ResImage(R.drawable.ic_dot))
        is ReaderStatusBar.State.Connecting -> Image.TintedImage(Color.ResColor(R.color.labelPeach),
                                                                 Image.ResImage(R.drawable.ic_dot))
        else -> null
    }

    // The flags come from the type checks above. For example, Connected with charge 42 gives a
    // visible bar, a shown charge and level 42, while NotAvailable gives a hidden bar and level 0.
    return ReaderStatusBarUiState(
        isVisible = !isNotAvailable,
        chargeLevel = chargeLevel,
        isChargeVisible = isConnected,
        statusText = toStatusText(),
        backgroundColor = toBackgroundColor(),
        statusDrawable = toStatusDrawable()
    )
}
