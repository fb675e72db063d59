/*
 * Wraps an UpdateCardFragment as a composable lambda that renders the fragment's Main content.
 */
package com.privovik.squirecommander.presentation.subscriptions

import androidx.compose.runtime.Composable

class UpdateCardFragmentContent(
    private val fragment: UpdateCardFragment
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        fragment.Main()
    }

}
