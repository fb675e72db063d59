/*
 * Renders the card-update panel inside an AnimatedVisibility block: a close button, a bordered
 * host for an Android card-entry view, and then either a spinner or a submit button. All changing
 * data comes in through shared state holders. cardState pairs a Boolean that enables the button
 * with optional CardParams. isLoading chooses between the spinner and the button. showing is the
 * transition state that the dismiss and submit actions receive. The card widget factory and the
 * submit action are both handed cardState itself, so they work on the same holder that this panel
 * reads.
 */
package com.privovik.squirecommander.presentation.subscriptions

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView

import com.privovik.squirecommander.R
import com.stripe.android.model.CardParams

import kotlinx.coroutines.CoroutineScope

/**
 * Keeps no state of its own, so each recomposition rereads the injected holders and always
 * reflects their current values.
 */
@OptIn(ExperimentalAnimationApi::class)
class UpdateCardUICardLambda(
    private val modifier: Modifier,
    private val fragment: SubscriptionFragment,
    private val showing: MutableTransitionState<Boolean>,
    private val cardState: MutableState<Pair<Boolean, CardParams?>>,
    private val isLoading: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val onSuccess: () -> Unit
) : @Composable (AnimatedVisibilityScope) -> Unit {
    @Composable
    override fun invoke(visibilityScope: AnimatedVisibilityScope) {

        // Only the top corners are rounded at 16dp and the bottom corners are square, so the card
        // sits like a panel attached to a bottom edge.
        Card(
            modifier = modifier,
            shape = RoundedCornerShape(
                topStart = 16.dp,
                topEnd = 16.dp,
                bottomEnd = 0.dp,
                bottomStart = 0.dp
            ),
            elevation = 8.dp
        ) {
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The dismiss action receives only showing, so it has no access to isLoading or
                // cardState and cannot reset them.
                IconButton(
                    onClick = UpdateCardDismissAction(showing),
                    modifier = Modifier
                        .size(24.dp)
                        .clip(CircleShape)
                        .background(Color.LightGray)
                        .align(Alignment.End)
                ) {
                    Icon(Icons.Filled.Close, contentDescription = null)
                }
                // A fixed 48dp box with a 1dp light-gray rounded border frames the native view,
                // which has no border of its own.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 32.dp)
                        .height(48.dp)
                        .border(
                            width = 1.dp,
                            color = Color.LightGray,
                            shape = RoundedCornerShape(10.dp)
                        )
                ) {
                    // remember is keyed on the cardState holder, so recompositions reuse one
                    // factory and a new holder yields a new factory. AndroidView calls the factory
                    // only when it first creates the view.
                    AndroidView(
                        factory = remember(cardState) { CardWidgetFactory(cardState) },
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .fillMaxWidth()
                    )
                }
                // While isLoading is true the button is not shown at all, so no second submit can
                // start from this panel until loading clears.
                if (isLoading.value) {
                    CircularProgressIndicator(
                        modifier = Modifier
                            .size(48.dp)
                            .align(Alignment.CenterHorizontally)
                            .padding(top = 32.dp),
                        color = colorResource(id = R.color.oldColorAccent),
                        strokeWidth = 1.dp
                    )
                } else {
                    // Only the pair's Boolean half is used here. For example, (false, null) gives
                    // a disabled button and (true, params) gives an enabled one.
                    val enabled = cardState.value.first
                    // The submit action is rebuilt on each recomposition and is passed the
                    // cardState holder rather than its current value, so it can read the card data
                    // when it is clicked.
                    fragment.PrimaryButton(
                        Modifier
                            .fillMaxWidth()
                            .padding(top = 32.dp),
                        "Update card",
                        UpdateCardSubmitAction(scope, fragment, showing, onSuccess, isLoading, cardState),
                        enabled
                    )
                }
            }

        }

    }

}
