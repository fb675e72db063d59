/*
 * Defines a toggleable preference row and the adapter delegate that binds it to a switch. A full
 * bind fills the title, description, icon and switch, while a payload bind only updates the
 * switch. A flag set during binding stops switch changes made in code from being reported. As a
 * result, onPreferenceChanged fires only for user toggles, with the id of the item bound at that
 * moment.
 */
package com.privovik.squireui.list.delegates

import com.privovik.resources.Image
import com.privovik.resources.Text
import com.privovik.squireui.list.SquireUniqueListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecorations
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.privovik.squireui.databinding.ComponentItemIconTitlePreferenceBinding
import com.privovik.squireui.list.ItemChange
import com.privovik.squireui.list.SquireListItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

/**
 * Description and icon are optional, and each is hidden in the row when null.
 */
data class IconTitlePreferenceListItem(
    override val id: String,
    val icon: Image?,
    val title: Text,
    val description: Text? = null,
    val isPreferenceEnabled: Boolean,
    override var decorations: List<Decoration> = emptyList(),
) : SquireUniqueListItem(), HasDecorations

fun iconTitlePreferenceItemDelegate(
    onPreferenceChanged: (id: String, enabled: Boolean) -> Unit
): AdapterDelegate<List<SquireListItem>> = adapterDelegateViewBinding<IconTitlePreferenceListItem, SquireListItem, ComponentItemIconTitlePreferenceBinding>(
    viewBinding = { layoutInflater: LayoutInflater, root: ViewGroup ->
        ComponentItemIconTitlePreferenceBinding.inflate(layoutInflater, root, false)
    },
    on = { item, _, _ -> item is IconTitlePreferenceListItem },
    block = {

        var isBinding = false

        binding.switcher.setOnCheckedChangeListener { _, isChecked ->
            if (!isBinding) onPreferenceChanged(item.id, isChecked)
        }

        bind { payloads ->
            isBinding = true
            // An empty payload list means a full bind of a new or recycled view.
            if (payloads.isEmpty()) {
                binding.apply {
                    title.text = item.title.resolveAsString(context)
                    description.text = item.description?.resolveAsString(context)
                    description.isVisible = item.description != null
                    icon.setImageDrawable(item.icon?.resolve(context))
                    icon.isVisible = item.icon != null
                    switcher.isChecked = item.isPreferenceEnabled
                }
            } else {
                // Partial update: only the preference state changes
                val change = payloads[0] as ItemChange
                // The switch state comes from the payload's new item rather than the holder's
                // item, and the casts expect the first payload to be an ItemChange holding an
                // IconTitlePreferenceListItem.
                val newItem = change.newItem as IconTitlePreferenceListItem
                binding.switcher.isChecked = newItem.isPreferenceEnabled
            }
            // The flag is cleared only after the isChecked writes above, so their listener
            // callbacks are ignored.
            isBinding = false
        }
    },
    layoutInflater = { LayoutInflater.from(it.context) }

)
