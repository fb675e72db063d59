package com.privovik.squireui.list.delegates

import com.privovik.resources.Image
import com.privovik.resources.Text
import com.privovik.squireui.list.SquireUniqueListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecorations

/**
 * isPreferenceEnabled has no default, so every caller must pass it; description is optional and
 * defaults to null.
 */
data class IconTitlePreferenceListItem(
    override val id: String,
    val icon: Image?,
    val title: Text,
    val description: Text? = null,
    val isPreferenceEnabled: Boolean,
    override var decorations: List<Decoration> = emptyList(),
) : SquireUniqueListItem(), HasDecorations
