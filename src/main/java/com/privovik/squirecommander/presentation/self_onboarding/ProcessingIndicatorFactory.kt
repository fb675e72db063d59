/*
 * Builds a ProcessingIndicator view for a given Context and sets its loading flag from the shared
 * processing state.
 */
package com.privovik.squirecommander.presentation.self_onboarding

import android.content.Context
import androidx.compose.runtime.State
import com.privovik.squireui.indicators.ProcessingIndicator

internal class ProcessingIndicatorFactory(
    private val processingState: State<Boolean>
) : Function1<Context, ProcessingIndicator> {
    override fun invoke(it: Context): ProcessingIndicator {
        val indicator = ProcessingIndicator(it)
        // The state is read once, when the view is created, so later changes to the state do not
        // reach this indicator through this code.
        indicator.isLoading = processingState.value
        return indicator
    }
}
