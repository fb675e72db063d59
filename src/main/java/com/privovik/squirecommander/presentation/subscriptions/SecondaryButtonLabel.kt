/*
 * Renders a secondary button's label as centered, medium-weight black text. Because it is a
 * composable function object taking a RowScope, an instance can fill a Row-scoped content slot.
 */
package com.privovik.squirecommander.presentation.subscriptions

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign

internal class SecondaryButtonLabel(private val text: String) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(
        scope: RowScope
    ) {
        // The scope parameter is ignored, so the styling matches the primary label exactly.
        Text(
            text = text,
            color = Color.Black,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
        )
    }
}
