/*
 * Holds the status bar's already derived view values. A null text, colour or image leaves the
 * matching view cleared.
 */
package com.privovik.commander.screens.reader.statusbar

import com.privovik.resources.Color
import com.privovik.resources.Image
import com.privovik.resources.Text

class ReaderStatusBarUiState(
    val isVisible: Boolean,
    val chargeLevel: Int,
    val isChargeVisible: Boolean,
    val statusText: Text?,
    val backgroundColor: Color?,
    val statusDrawable: Image?
)
