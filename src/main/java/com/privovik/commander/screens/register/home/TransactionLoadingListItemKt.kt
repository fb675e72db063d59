/*
 * Builds the adapter delegate for the loading placeholder row. Its shimmer animation runs while
 * the row is bound and is stopped when the view is recycled.
 */
@file:JvmName("TransactionLoadingListItemKt")

package com.privovik.commander.screens.register.home

import com.privovik.commander.databinding.ItemTransactionLoadingBinding
import com.privovik.squireui.list.SquireListItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun transactionLoadingListItemDelegate(): AdapterDelegate<List<SquireListItem>> =
        adapterDelegateViewBinding<TransactionLoadingListItem, SquireListItem, ItemTransactionLoadingBinding> ({ inflater, root ->
            ItemTransactionLoadingBinding.inflate(inflater, root, false)
        }) {
            bind {
                // Started on each bind, because a recycled holder may have had its shimmer
                // stopped.
                binding.root.showShimmer(true)
            }

            // Stops the animation so a holder sitting in the recycle pool does not keep
            // shimmering.
            onViewRecycled {
                binding.root.hideShimmer()
            }
        }
