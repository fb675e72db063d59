/*
 * Builds the adapter delegate that inflates and binds service rows. It forwards row clicks, handle
 * touches and checkbox toggles to the caller's callbacks. The listeners are set once per view
 * holder and read whichever item is bound when they fire, while bind refreshes the views for each
 * new item.
 */
@file:JvmName("ServiceItemKt")

package com.privovik.commander.screens.home.profile.edit_flow.services.list

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.widget.CheckBox
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.privovik.commander.databinding.ItemProfileServiceBinding
import com.privovik.squireui.list.SquireListItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

/**
 * Suppresses the accessibility lint raised by the handle's touch listener, which never calls
 * performClick.
 */
@SuppressLint("ClickableViewAccessibility")
fun serviceDelegate(
    onClick: (String) -> Unit,
    onDragStarted: (RecyclerView.ViewHolder) -> Unit,
    onToggleChanged: (String, Boolean) -> Unit,
): AdapterDelegate<List<SquireListItem>> {
    return adapterDelegateViewBinding<ServiceItem, SquireListItem, ItemProfileServiceBinding>(
        { layoutInflater, root ->
            ItemProfileServiceBinding.inflate(
                layoutInflater,
                root,
                false
            )
        },
        {
            // Accepts any ServiceItem, whatever its position or list.
            item, _, _ ->
            item is ServiceItem
        }
    ) {
        itemView.setOnClickListener {
            onClick(item.id)
        }
        binding.handle.setOnTouchListener { _, event ->
            if (event.actionMasked == MotionEvent.ACTION_DOWN && item.isDraggable) {
                // Passes this view holder so the caller can start a drag, but only on the first
                // touch of a draggable row.
                onDragStarted(this)
            }
            // Returning true consumes every handle touch, so those touches do not reach the row's
            // click listener.
            true
        }
        binding.checkbox.setOnClickListener {
            // Read after the click has toggled the box, so the callback gets the new state.
            onToggleChanged(item.id, (it as CheckBox).isChecked)
        }
        bind {
            with(binding) {
                name.text = item.name.resolve(context)
                details.text = item.details.resolve(context)
                checkbox.isChecked = item.isServiceEnabled
                checkbox.isEnabled = item.isCheckable
                // Handle and checkbox share one visibility, so a non-editable row shows neither.
                handle.isVisible = item.isEditable
                checkbox.isVisible = item.isEditable
            }
        }
    }
}
