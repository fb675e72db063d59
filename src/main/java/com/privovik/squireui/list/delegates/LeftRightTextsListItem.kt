/*
 * Defines a list row with a left and a right text, plus the adapter delegate that inflates its
 * view binding and fills it. On every bind, the item's Text and Image values are resolved against
 * the row's context, so the item holds resource descriptions rather than ready strings or
 * drawables.
 */
package com.privovik.squireui.list.delegates

import com.privovik.resources.Image
import com.privovik.resources.Text
import com.privovik.squireui.list.SquireUniqueListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecorations
import com.privovik.squireui.databinding.ComponentItemLeftRightTextsBinding
import com.privovik.squireui.list.SquireListItem
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

data class LeftRightTextsListItem(
    override val id: String,
    override var decorations: List<Decoration> = emptyList(),
    val left: Text,
    val right: Text,
    val rightBg: Image? = null,
    val rightTextSelectable: Boolean = false,
) : SquireUniqueListItem(), HasDecorations

@Suppress("MatchingDeclarationName")
fun leftRightTextsItemDelegate() = adapterDelegateViewBinding<LeftRightTextsListItem, SquireListItem, ComponentItemLeftRightTextsBinding>({ inflater, root ->
    ComponentItemLeftRightTextsBinding.inflate(inflater, root, false)
}) {
    bind {
        binding.leftTextView.text = item.left.resolve(context)
        binding.rightTextView.text = item.right.resolve(context)
        // A null rightBg clears the background, so a recycled row drops the previous item's image.
        binding.rightTextView.background = item.rightBg?.resolve(context)
        // Selectability is set on every bind so a reused view never keeps the prior item's
        // setting.
        binding.rightTextView.setTextIsSelectable(item.rightTextSelectable)
    }
}
