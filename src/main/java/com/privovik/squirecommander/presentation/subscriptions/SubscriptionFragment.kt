/*
 * The sheet and an optional card-update panel are two AnimatedVisibility layers, each driven by a
 * MutableTransitionState. Main reacts when their animations finish, either bringing the sheet
 * back, removing the fragment, or clearing showCardScreen. The loading, failed-charge and
 * card-screen flags are snapshot state shared with the content classes Main builds, together with
 * the coroutine scope it remembers. status must be set through newInstance before the view is
 * composed, because Main reads it. updateSubscriptionStatus retries the charge and then refreshes
 * status.
 */
package com.privovik.squirecommander.presentation.subscriptions

import android.content.Context
import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.slideIn
import androidx.compose.animation.slideOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import com.privovik.squirecommander.R
import com.privovik.squirecommander.data.delegate.ErrorDelegate
import com.privovik.squirecommander.data.managers.SubscriptionStatus
import com.privovik.squirecommander.domain.interactor.payments.PaymentProcessingInteractor
import com.stripe.android.model.CardParams
import javax.inject.Inject
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.rx2.await
import toothpick.Toothpick

/**
 * The subscription sheet over the home screen. While it shows, the screen under it takes no touches;
 * with [SubscriptionStatus.blockAccess] it can't be dismissed, only left through contact support or
 * log out. It removes itself once hidden.
 */
open class SubscriptionFragment : Fragment() {

    @Inject
    lateinit var paymentProcessor: PaymentProcessingInteractor

    @Inject
    lateinit var errorDelegate: ErrorDelegate

    /**
     * Set by newInstance and replaced after a successful reload in updateSubscriptionStatus. As
     * lateinit, reading it before it is set throws.
     */
    lateinit var status: SubscriptionStatus

    /**
     * Called after a retried charge fails.
     */
    var errorLabelCallback: () -> Unit = {}

    /**
     * Lives as long as the fragment rather than the composition, and is shared with
     * ChargeInvoiceSuspend and the content classes. It starts hidden with its target shown, so the
     * sheet slides in on first show.
     */
    private val visible = MutableTransitionState(false).apply { targetState = true }
    private val isLoading = mutableStateOf(false)
    private val failedCharge = mutableStateOf(false)
    /**
     * Protected, so a subclass can open the card panel. Main copies its value into cardShowing.
     */
    protected val showCardScreen = mutableStateOf(false)

    /**
     * Opens and injects a child scope keyed by this fragment before super.onAttach. onDestroy
     * closes the same scope.
     */
    override fun onAttach(context: Context) {
        val scope = Toothpick.openScopes(requireActivity().application, this)
        scope.installModules(SubscriptionFragmentModule())
        Toothpick.inject(this, scope)
        super.onAttach(context)
    }

    override fun onDestroy() {
        Toothpick.closeScope(this)
        super.onDestroy()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(inflater.context).apply { setContent { SubscriptionFragmentContent(this@SubscriptionFragment)() } }

    /**
     * Pays the open invoice again, then reloads the status.
     */
    suspend fun updateSubscriptionStatus() = coroutineScope {
        // Runs the charge inside this coroutine scope, with the fragment's transition and flags.
        ChargeInvoiceSuspend(this@SubscriptionFragment, visible, isLoading, failedCharge)(this)
        // Any failure of the reload is swallowed by runCatching, and the previous status stays in
        // place.
        runCatching { paymentProcessor.getBarberSubscription().await() }.onSuccess { status = it }
    }

    fun errorFeedback() {
        // Does nothing once the fragment has no view.
        view?.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
    }

    @Composable
    fun Main() {
        val scope = rememberCoroutineScope()
        val cardShowing = remember { MutableTransitionState(false) }
        val cardState = remember { mutableStateOf<Pair<Boolean, CardParams?>>(false to null) }
        // The card panel's target follows showCardScreen every time the flag changes.
        LaunchedEffect(showCardScreen.value) { cardShowing.targetState = showCardScreen.value }
        // Re-runs each time the panel's transition changes state. When the panel has finished
        // sliding out while showCardScreen is still true, showCardScreen is handed to
        // ShowCardScreenOff.
        LaunchedEffect(cardShowing.currentState, cardShowing.isIdle) {
            if (cardShowing.isIdle && !cardShowing.targetState && showCardScreen.value) ShowCardScreenOff(showCardScreen)()
        }
        // Reached only after an exit animation completes, because visible starts out moving toward
        // shown.
        if (visible.isIdle && !visible.currentState) {
            LaunchedEffect(Unit) {
                // While the status blocks access the sheet comes back; only logging out leaves it.
                if (status.blockAccess) visible.targetState = true
                else parentFragmentManager.beginTransaction().remove(this@SubscriptionFragment).commit()
            }
        }

        Box(Modifier.fillMaxSize()) {
            // The backdrop is present only while the sheet is shown or sliding in, and it
            // disappears as soon as the target turns hidden. When access is blocked, tapping it
            // does nothing. Otherwise the tap runs HideTransition(visible).
            if (visible.targetState) {
                Box(
                    Modifier
                        .fillMaxSize()
                        .background(Color(0x99000000))
                        .clickable(onClick = if (status.blockAccess) EmptyAction else HideTransition(visible))
                )
            }
            AnimatedVisibility(
                visibleState = visible,
                modifier = Modifier.align(Alignment.BottomCenter),
                enter = slideIn(initialOffset = SlideOffsetEnter),
                exit = slideOut(targetOffset = SlideOffsetExit),
            ) {
                Card(shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp), elevation = 8.dp) {
                    SubscriptionMainContent(this@SubscriptionFragment, visible, isLoading, failedCharge, scope, showCardScreen)()
                }
            }
            // Declared after the sheet in the same Box and at the same bottom-centre alignment, so
            // the card panel is drawn on top of the sheet.
            AnimatedVisibility(
                visibleState = cardShowing,
                modifier = Modifier.align(Alignment.BottomCenter),
                enter = slideIn(initialOffset = SlideOffsetEnter),
                exit = slideOut(targetOffset = SlideOffsetExit),
                content = {
                    UpdateCardUICardLambda(
                        Modifier.fillMaxWidth(), this@SubscriptionFragment, cardShowing, cardState, isLoading, scope,
                        ShowCardScreenCloseAction(visible, showCardScreen)
                    )(this)
                },
            )
        }
    }

    @Composable
    fun IconAndLoading(modifier: Modifier, isLoading: Boolean) {
        // The spinner and the warning icon share a fixed 48dp box, so switching between them does
        // not shift the layout.
        Box(modifier.size(48.dp), contentAlignment = Alignment.Center) {
            if (isLoading) {
                CircularProgressIndicator(color = colorResource(id = R.color.oldColorAccent), strokeWidth = 1.dp)
            } else {
                Icon(Icons.Filled.Warning, contentDescription = null, tint = colorResource(id = R.color.oldColorAccent))
            }
        }
    }

    @Composable
    fun PrimaryButton(modifier: Modifier, text: String, onClick: () -> Unit, enabled: Boolean = true) {
        // Filled with the accent colour. enabled defaults to true.
        Button(
            onClick = onClick,
            modifier = modifier,
            enabled = enabled,
            colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(id = R.color.oldColorAccent)),
            content = { PrimaryButtonLabel(text)(this) },
        )
    }

    @Composable
    fun SecondaryButton(modifier: Modifier, text: String, onClick: () -> Unit) {
        OutlinedButton(onClick = onClick, modifier = modifier, content = { SecondaryButtonLabel(text)(this) })
    }

    companion object {
        /**
         * Sets status on the new fragment directly rather than through its arguments bundle.
         */
        fun newInstance(status: SubscriptionStatus) = SubscriptionFragment().also { it.status = status }
    }
}
