/*
 * Keeps two composable UI pieces as shared values, so the same lambda instance can be passed each
 * time: a padded close icon and an account-activation label.
 */
package com.privovik.squirecommander.presentation.self_onboarding

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Suppress("unused")
internal object ComposableSingletonsSelfOnboardingFragment {
    /**
     * The null content description leaves the icon without a label for accessibility services.
     */
    val closeIcon: @Composable () -> Unit = {
        Icon(
            modifier = Modifier.padding(4.dp),
            imageVector = Icons.Rounded.Close,
            contentDescription = null
        )
    }
    /**
     * The receiver is RowScope, so this fits slots whose content runs inside a row.
     */
    val activateAccountLabel: @Composable RowScope.() -> Unit = {
        Text("Activate account")
    }
}
