/*
 * Holds one secondary button row: an id passed back on click, a title resolved against a context
 * at bind time, an enabled flag and a mutable decoration that defaults to None.
 */
package com.privovik.squireui.list.delegates

import com.privovik.resources.Text
import com.privovik.squireui.list.SquireUniqueListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecoration
import com.privovik.squireui.list.decoration.None

data class SecondaryButtonListItem(
    override val id: String,
    val title: Text,
    override var decoration: Decoration = None,
    val isEnabled: Boolean = true,
) : SquireUniqueListItem(), HasDecoration
