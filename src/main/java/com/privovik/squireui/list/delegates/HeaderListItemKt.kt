/*
 * Builds an adapter delegate that renders HeaderListItem rows in a list of SquireListItem,
 * inflating the header layout through view binding. The button's click listener is set once per
 * view holder. Each bind either shows the shimmer while the item is loading or hides it and fills
 * in the title and button text.
 */
@file:JvmName("HeaderListItemKt")

package com.privovik.squireui.list.delegates

import com.privovik.squireui.databinding.ComponentItemHeaderBinding
import com.privovik.squireui.list.SquireListItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun headerListItemDelegate(
    onActionClick: (itemId: String) -> Unit = {}
): AdapterDelegate<List<SquireListItem>> {
    return adapterDelegateViewBinding<HeaderListItem, SquireListItem, ComponentItemHeaderBinding>(
        viewBinding = { layoutInflater, root -> ComponentItemHeaderBinding.inflate(layoutInflater, root, false) },
        block = {
            binding.btn.setOnClickListener {
                // Reads the item at click time, so the id passed is that of the row bound now.
                onActionClick(item.id)
            }

            bind {
                if (item.isLoading) {
                    binding.root.showShimmer(true)
                } else {
                    binding.root.hideShimmer()

                    with(binding) {
                        title.text = item.title.resolve(context)
                        // Resolving needs the context, as Text is not a plain string.
                        btn.text = item.actionTitle.resolve(context)
                    }
                }
            }

            onViewRecycled {
                // Stops the animation so a recycled view does not keep running it.
                binding.root.stopShimmer()
            }
        }
    )
}
