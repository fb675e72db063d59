/*
 * Composes a subscription-status panel as a function object, reading the fragment's status on each
 * composition to pick which buttons appear. The constructor brings in shared state. The
 * transition's targetState is set true or false to show or hide the panel, isLoading drives the
 * spinner, failedCharge remembers a failed retry, and showCardScreen is raised to open the card
 * screen. Button clicks launch coroutines on the given scope, so status refreshes and partner
 * calls run after the click handler returns. The branches read isLoading.value and
 * failedCharge.value during composition, so writing them redraws the panel with a different set of
 * buttons.
 */
package com.privovik.squirecommander.presentation.subscriptions

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.privovik.squirecommander.SquireCommander
import com.privovik.squirecommander.data.managers.SubscriptionStatus

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SubscriptionMainContent(
    private val fragment: SubscriptionFragment,
    private val state: MutableTransitionState<Boolean>,
    private val isLoading: MutableState<Boolean>,
    private val failedCharge: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val showCardScreen: MutableState<Boolean>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Column(
            modifier =
                Modifier
                    .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The close button exists only when access is not blocked. Tapping it only sets the
            // transition target to false and leaves status and flags untouched.
            if (!fragment.status.blockAccess) {
                IconButton(
                    onClick = { state.targetState = false },
                    modifier =
                        Modifier
                            .size(24.dp)
                            .clip(CircleShape)
                            .background(Color.LightGray)
                            .align(Alignment.End),
                    content = { Icon(imageVector = Icons.Default.Close, contentDescription = null) },
                )
            }

            // Reading isLoading.value here ties the spinner to the flag, so the true and false
            // writes in the Try again flow recompose this icon.
            fragment.IconAndLoading(modifier = Modifier.align(Alignment.CenterHorizontally), isLoading = isLoading.value)

            // A null message falls back to fixed payment-failed wording, and maxLines = 2 caps the
            // title at two lines.
            Text(
                text = fragment.status.message?.title ?: "Your monthly subscription payment failed",
                modifier = Modifier.padding(start = 24.dp, top = 24.dp, end = 24.dp),
                color = Color.Black,
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                maxLines = 2,
            )

            // The body uses the same null fallback as the title but has no line limit, so long
            // text wraps freely.
            Text(
                text = fragment.status.message?.body ?: "It appears your card has insufficient funds. Add funds to your account before trying the payment again or change your payment card.",
                modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp),
                color = Color.Gray,
                fontSize = 15.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center,
            )

            // Without canManageSubscription, no card or retry buttons are shown at all, whatever
            // the other flags say.
            if (fragment.status.canManageSubscription) {
                // The double negation equals requiresCardUpdate || failedCharge.value. Example:
                // with both false, the user gets Try again plus a secondary Update payment card
                // button. If either is true, only the primary Update payment card button appears.
                if (!(!fragment.status.requiresCardUpdate && !failedCharge.value)) {
                    fragment.PrimaryButton(
                        modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp).fillMaxWidth(),
                        text = "Update payment card",
                        onClick = {
                            scope.launch {
                                // showCardScreen is raised only after
                                // SquireCommander.partner.delay() returns inside the launched
                                // coroutine, not at the moment of the click.
                                SquireCommander.partner.delay()
                                showCardScreen.value = true
                            }
                        },
                    )
                } else {
                    fragment.PrimaryButton(
                        modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp).fillMaxWidth(),
                        text = "Try again",
                        onClick = {
                            scope.launch {
                                // The panel is kept shown and the spinner started before the
                                // refresh, so both stay visible while updateSubscriptionStatus
                                // runs.
                                state.targetState = true
                                isLoading.value = true
                                fragment.updateSubscriptionStatus()
                                // Status is read again after the refresh. If a card update is
                                // still required, or failedCharge was already set, the error label
                                // and feedback callbacks fire and the panel hides.
                                if (fragment.status.requiresCardUpdate || failedCharge.value) {
                                    fragment.errorLabelCallback()
                                    fragment.errorFeedback()
                                    // Setting failedCharge makes the check above true on the next
                                    // composition, so Try again gives way to the single Update
                                    // payment card button.
                                    failedCharge.value = true
                                    state.targetState = false
                                }
                                // Reached after either result of the check, so the spinner stops
                                // whether or not the retry failed.
                                isLoading.value = false
                            }
                        },
                    )

                    fragment.SecondaryButton(
                        modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp).fillMaxWidth(),
                        text = "Update payment card",
                        onClick = {
                            scope.launch {
                                // Same delayed card-screen opening as the primary button above,
                                // offered here beside Try again.
                                SquireCommander.partner.delay()
                                showCardScreen.value = true
                            }
                        },
                    )
                }
            }

            // With access blocked, these two buttons take the place of the close button, which the
            // first check hides.
            if (fragment.status.blockAccess) {
                fragment.SecondaryButton(
                    modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp).fillMaxWidth(),
                    text = "Contact support",
                    onClick = {
                        scope.launch {
                            SquireCommander.partner.delay()
                            // contactSupport is called only after partner.delay() returns; the
                            // panel's target state is left as it is.
                            SquireCommander.partner.contactSupport()
                        }
                    },
                )

                fragment.SecondaryButton(
                    modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp).fillMaxWidth(),
                    text = "Log out",
                    onClick = {
                        scope.launch {
                            SquireCommander.partner.delay()
                            // The panel's target is set to false before logOut is called.
                            state.targetState = false
                            SquireCommander.partner.logOut()
                        }
                    },
                )
            }

            // Leaves a fixed 48dp gap below whichever buttons were shown.
            Spacer(modifier = Modifier.height(48.dp))
        }
    }
}
