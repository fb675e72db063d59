/*
 * Builds the adapter delegate that draws UpperTextListItem rows: for each row it inflates
 * ItemUpperTextBinding, whose root is a text view, and writes the item's resolved title into it.
 */
@file:JvmName("UpperTextListItemKt")

package com.privovik.commander.screens.charges.common

import android.view.LayoutInflater
import android.view.ViewGroup
import com.privovik.commander.databinding.ItemUpperTextBinding
import com.privovik.squireui.list.SquireListItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

/**
 * Typed over the shared SquireListItem list, this delegate takes only entries that are
 * UpperTextListItem instances.
 */
fun upperTextDelegate(): AdapterDelegate<List<SquireListItem>> =
    adapterDelegateViewBinding<UpperTextListItem, SquireListItem, ItemUpperTextBinding>(
        { layoutInflater: LayoutInflater, parentView: ViewGroup ->
            ItemUpperTextBinding.inflate(layoutInflater, parentView, false)
        },
    ) {
        bind {
            // The title is resolved on every bind, using the context of the row's view.
            binding.root.text = item.title.resolve(context)
        }
    }
