/*
 * Builds a view-binding adapter delegate that inflates the section row for any SectionItem in a
 * SquireListItem list. It fills in the row's name and icon and forwards taps to the caller's
 * callback.
 */
package com.privovik.commander.screens.home.profile.edit_flow.edit.items

import android.view.LayoutInflater
import com.privovik.commander.databinding.ItemEditProfileSectionBinding
import com.privovik.commander.screens.home.profile.edit_flow.Section
import com.privovik.squireui.list.SquireListItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun sectionItemDelegate(onSectionClicked: (Section) -> Unit): AdapterDelegate<List<SquireListItem>> =
    adapterDelegateViewBinding<SectionItem, SquireListItem, ItemEditProfileSectionBinding>(
        { inflater, root -> ItemEditProfileSectionBinding.inflate(inflater, root, false) },
        { item, _, _ -> item is SectionItem },
        block = {
            bind {
                with(binding) {
                    // Text and image are resolved against the row view's context each time a row
                    // is bound.
                    sectionNameView.text = item.section.text.resolve(context)
                    sectionIcon.setImageDrawable(item.section.image.resolve(context))
                    // The listener is set in bind rather than once at creation because it captures
                    // the currently bound item, so a recycled row reports its new section.
                    sectionContainer.setOnClickListener {
                        onSectionClicked(item.section)
                    }
                }
            }
        },
        layoutInflater = { LayoutInflater.from(it.context) }
    )
