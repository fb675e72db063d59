/*
 * A primary button row keyed by id, with title Text, a mutable decoration defaulting to None, and
 * an enabled flag defaulting to true.
 */
package com.privovik.squireui.list.delegates

import com.privovik.resources.Text
import com.privovik.squireui.list.SquireUniqueListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecoration
import com.privovik.squireui.list.decoration.None

data class PrimaryButtonListItem(
    override val id: String,
    val title: Text,
    override var decoration: Decoration = None,
    val isEnabled: Boolean = true
) : SquireUniqueListItem(), HasDecoration
