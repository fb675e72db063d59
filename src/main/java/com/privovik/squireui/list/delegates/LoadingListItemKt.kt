/*
 * Builds an adapter delegate that inflates the loading-row layout for LoadingListItem entries and
 * switches its loader on whenever a row is bound.
 */
@file:JvmName("LoadingListItemKt")

package com.privovik.squireui.list.delegates

import com.privovik.squireui.databinding.ComponentItemLoadingBinding
import com.privovik.squireui.list.SquireListItem
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

/**
 * Adapter delegate to render single list item with loading only.
 */
@Suppress("MatchingDeclarationName")
fun loadingItemDelegate() = adapterDelegateViewBinding<LoadingListItem, SquireListItem, ComponentItemLoadingBinding>({ inflater, root ->
    ComponentItemLoadingBinding.inflate(inflater, root, false)
}) {
    bind {
        // This is set on every bind rather than once at inflation, and the item's decoration is
        // never read here.
        binding.loader.isLoading = true
    }
}
