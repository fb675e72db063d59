/*
 * Builds the list delegate that inflates and binds client rows, showing either an avatar with the
 * client's name or a placeholder thumbnail, depending on whether the item has a name.
 */
package com.privovik.commander.screens.register.details_flow.transaction.adapter

import androidx.core.view.isGone
import com.privovik.commander.databinding.ItemTransactionClientBinding
import com.privovik.squireui.images.SquireAvatarView
import com.privovik.squireui.list.SquireListItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

/**
 * Each call returns a new delegate, which handles only TransactionClientListItem entries in a
 * SquireListItem list.
 */
fun transactionsClientDelegate(): AdapterDelegate<List<SquireListItem>> =
    adapterDelegateViewBinding<
        TransactionClientListItem,
        SquireListItem,
        ItemTransactionClientBinding
        >(
        { inflater, root -> ItemTransactionClientBinding.inflate(inflater, root, false) }
    ) {
        bind {
            with(binding) {
                // Placeholder thumbnail is shown only when the client has no name
                thumbName.isGone = item.name != null
                thumbAvatar.isGone = item.name != null
                avatar.isGone = item.name == null
                // Avatar and name are hidden exactly when the placeholder pair is shown, so one of
                // the two sets is always visible.
                name.isGone = item.name == null

                // Text and avatar are set only when a name exists; otherwise a recycled view keeps
                // its old values, but they stay hidden.
                item.name?.let { name ->
                    this.name.text = name.splittableName
                    avatar.state = SquireAvatarView.State.Load(name.initials, null)
                }
            }
        }
    }
