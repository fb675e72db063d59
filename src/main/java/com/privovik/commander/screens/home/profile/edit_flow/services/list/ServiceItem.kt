/*
 * Row model for one service in the profile services list. It holds the display texts and the flags
 * that decide whether the row can be checked, dragged or edited.
 */
package com.privovik.commander.screens.home.profile.edit_flow.services.list

import com.privovik.resources.Text
import com.privovik.squireui.list.SquireUniqueListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecoration

data class ServiceItem(
    override val id: String,
    val name: Text,
    val details: Text,
    val isServiceEnabled: Boolean,
    val isCheckable: Boolean,
    val isDraggable: Boolean,
    val isEditable: Boolean,
    override var decoration: Decoration,
) : SquireUniqueListItem(), HasDecoration
