package com.privovik.squireui.list.delegates.inputs

import com.privovik.resources.Image
import com.privovik.resources.Text
import com.privovik.squireui.list.SquireUniqueListItem
import com.privovik.squireui.list.decoration.HasDecorations
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.privovik.squireui.inputs.SquireInput
import com.privovik.squireui.list.ItemChange
import com.privovik.squireui.list.SquireListItem
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

/**
 * Item for text fields, it is meant to be abstracted by several specializations such as [EmailInputListItem].
 */
abstract class InputListItem<T> : SquireUniqueListItem(), HasDecorations {
    /**
     * Content of the input when its value is empty.
     */
    abstract val hint: Text

    /**
     * Title that will be displayed on top of the input.
     */
    abstract val title: Text

    /**
     * Image to be used as background.
     */
    abstract val background: Image?

    /**
     * Current value of text input, might be null if empty.
     */
    abstract val value: T?

    /**
     * Validation error to be displayed. Is it set to null, error text won't be displayed.
     */
    abstract val error: Text?

    /**
     * Whether the input is enabled or not.
     */
    abstract val isEnabled: Boolean

    /**
     * Whether the input item should request focus when it is fully bound.
     */
    abstract val isFocused: Boolean
}

/**
 * Item is reified so this delegate handles only list entries of that type.
 */
inline fun <reified Item : InputListItem<*>, Binding : ViewBinding> inputAdapterDelegate(
    noinline viewBinding: (layoutInflater: LayoutInflater, root: ViewGroup) -> Binding,
    noinline input: (Binding) -> SquireInput<*>,
    noinline onInit: AdapterDelegateViewBindingViewHolder<Item, Binding>.() -> Unit = {},
    noinline onBind: AdapterDelegateViewBindingViewHolder<Item, Binding>.(ItemChange?) -> Unit = {},
    noinline onRecycle: AdapterDelegateViewBindingViewHolder<Item, Binding>.() -> Unit = {},
) =
    adapterDelegateViewBinding<Item, SquireListItem, Binding>(
        viewBinding
    ) {
        onInit()
        // On a partial rebind only the first payload reaches onBind, cast to ItemChange; a full
        // bind passes null.
        bind { payloads ->

            onBind(if (payloads.isNotEmpty()) payloads[0] as ItemChange else null)
            @Suppress("UNCHECKED_CAST")
            val inputView = input(binding) as SquireInput<Any?>
            //Focus
            if (payloads.isEmpty() && item.isFocused) {
                // Focus is requested only on a full bind, and is posted so it runs after the view
                // is laid out.
                inputView.post {
                    inputView.requestInputFocus()
                }
            }

            inputView.isEnabled = item.isEnabled
            inputView.setError(item.error?.resolveAsString(inputView.context))
            inputView.setHint(item.hint.resolveAsString(inputView.context))
            inputView.title = item.title.resolveAsString(inputView.context)
            // A null background leaves the view's current background, possibly one from a
            // previously bound item.
            item.background?.let {
                inputView.inputBackground = it.resolve(inputView.context)
            }
            inputView.setInputValue(item.value)
        }
        onViewRecycled { onRecycle() }
    }
