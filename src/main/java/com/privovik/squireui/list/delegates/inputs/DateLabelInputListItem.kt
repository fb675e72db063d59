/*
 * Describes a date input row as immutable data and renders it through an adapter delegate that
 * inflates the row's binding once per view holder. Clicks report the bound item's id to the
 * caller, and each bind copies the item's fields onto the root view, which also acts as a
 * date-valued input.
 */
package com.privovik.squireui.list.delegates.inputs

import com.privovik.resources.Image
import com.privovik.resources.Text
import com.privovik.squireui.list.decoration.Decoration
import java.time.temporal.TemporalAccessor
import com.privovik.squireui.databinding.ComponentItemInputDateLabelBinding
import com.privovik.squireui.inputs.SquireInput
import com.privovik.squireui.list.SquireListItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

data class DateLabelInputListItem(
    override val id: String,
    override var decorations: List<Decoration> = emptyList(),
    override val title: Text,
    override val hint: Text,
    override val value: TemporalAccessor? = null,
    override val error: Text? = null,
    override val background: Image? = null,
    override val isEnabled: Boolean = true,
    val icon: Image? = null,
    val patternRes: Int,
    override val isFocused: Boolean = false
) : InputListItem<TemporalAccessor>()

fun dateLabelInputListItemDelegate(onClicked: (String) -> Unit): AdapterDelegate<List<SquireListItem>> =
    adapterDelegateViewBinding<DateLabelInputListItem, SquireListItem, ComponentItemInputDateLabelBinding>(
        { inflater, root -> ComponentItemInputDateLabelBinding.inflate(inflater, root, false) }
    ) {
        // Set once when the holder is created, but item is read at click time, so the id is that
        // of the row currently bound.
        binding.root.setOnClickListener { onClicked(item.id) }

        bind { payload ->
            binding.root.patternRes = item.patternRes
            binding.root.setIcon(item.icon?.resolve(context))

            // Viewing the root as SquireInput exposes the input-specific setters used below.
            val input: SquireInput<TemporalAccessor> = binding.root
            input.apply {
                // Only a full bind restores the focus; partial updates keep the current one
                if (payload.isEmpty() && item.isFocused) {
                    // Posting defers the focus request until after this bind has returned.
                    post { requestInputFocus() }
                }
                isEnabled = item.isEnabled
                setError(item.error?.resolveAsString(context))
                setHint(item.hint.resolveAsString(context))
                this.title = item.title.resolveAsString(context)
                // A null background leaves the view's current background untouched.
                item.background?.let { inputBackground = it.resolve(context) }
                setInputValue(item.value)
            }
        }
    }
