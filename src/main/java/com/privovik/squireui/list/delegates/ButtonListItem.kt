/*
 * A list entry for a button: an id, a title, a button colour and a shape. Its decorations are
 * empty by default and can be replaced later because the property is a var.
 */
package com.privovik.squireui.list.delegates

import com.privovik.resources.Color
import com.privovik.resources.Shape
import com.privovik.resources.Text
import com.privovik.squireui.list.SquireUniqueListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecorations

public data class ButtonListItem(
    override val id: String,
    val title: Text,
    val buttonColor: Color,
    val shape: Shape,
    override var decorations: List<Decoration> = listOf()
) : SquireUniqueListItem(), HasDecorations
