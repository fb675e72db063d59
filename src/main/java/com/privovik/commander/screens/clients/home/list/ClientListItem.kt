/*
 * Row data for one client in the clients list: its id, name, a flag that adds an end icon when
 * rendered, and a replaceable decoration.
 */
package com.privovik.commander.screens.clients.home.list

import com.privovik.commander.data.Name
import com.privovik.squireui.list.SquireUniqueListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecoration

data class ClientListItem(
    override val id: String,
    override var decoration: Decoration,
    val isSquireClient: Boolean,
    val name: Name,
) : SquireUniqueListItem(), HasDecoration
