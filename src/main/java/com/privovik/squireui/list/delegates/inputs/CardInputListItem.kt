/*
 * Defines a list item for entering card details and an adapter delegate that binds it to a card
 * input layout whose root view acts as the input. In its onInit block the delegate registers a
 * validity listener that passes the root's current input value to the caller's callback.
 */
package com.privovik.squireui.list.delegates.inputs

import com.privovik.resources.Image
import com.privovik.resources.Text
import com.privovik.squireui.R
import com.privovik.squireui.databinding.ComponentItemInputCardBinding
import com.privovik.squireui.list.SquireListItem
import com.privovik.squireui.list.decoration.Decoration
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.stripe.android.model.Card

data class CardInputListItem(
    override val id: String,
    override var decorations: List<Decoration> = emptyList(),
    override val title: Text,
    override val error: Text? = null,
    override val background: Image? = null,
    override val isEnabled: Boolean = true,
    override val isFocused: Boolean = false,
    override val hint: Text = Text.ResText(R.string.squire_card_hint),
) : InputListItem<Card>() {
    /**
     * This is fixed at null, so the item never carries a card; callers get the entered card
     * through the delegate's callback instead.
     */
    override val value: Card? = null
}

fun cardInputDelegate(
    onCardChanged: (Card?) -> Unit
): AdapterDelegate<List<SquireListItem>> = inputAdapterDelegate<CardInputListItem, ComponentItemInputCardBinding>(
    viewBinding = { inflater, root ->
        ComponentItemInputCardBinding.inflate(inflater, root, false)
    },
    input = { binding ->
        binding.root
    },
    onInit = {
        // Report the current card whenever its validity changes
        binding.root.setCardValidListener {
            // The callback accepts null.
            onCardChanged.invoke(binding.root.getInputValue())
        }
    }
)
