package com.privovik.squireui.list.delegates

import com.privovik.squireui.databinding.ComponentItemLeftRightTextsBinding
import com.privovik.squireui.list.SquireListItem
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

@Suppress("MatchingDeclarationName")
fun leftRightTextsItemDelegate() = adapterDelegateViewBinding<LeftRightTextsListItem, SquireListItem, ComponentItemLeftRightTextsBinding>({ inflater, root ->
    ComponentItemLeftRightTextsBinding.inflate(inflater, root, false)
}) {
    bind {
        binding.leftTextView.text = item.left.resolve(context)
        binding.rightTextView.text = item.right.resolve(context)
        // Assigned even when rightBg is null, so a recycled view drops the previous item's
        // background instead of keeping it.
        binding.rightTextView.background = item.rightBg?.resolve(context)
        binding.rightTextView.setTextIsSelectable(item.rightTextSelectable)
    }
}
