/*
 * Shows SelectablePhotoInfo items in a RecyclerView, inflating item_image cells and giving every
 * holder the same click and failed-load callbacks. ListAdapter diffs each submitted list against
 * the previous one with DiffCallback, which uses the URI as identity and the URI plus selection as
 * content.
 */
package com.privovik.commander.screens.photo_gallery_flow.gallery

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.privovik.commander.R

class PhotosAdapter(
    private val itemClickListener: (PhotoInfo) -> Unit,
    private val failedLoadListener: (PhotoInfo) -> Unit
) :
    ListAdapter<Gallery.SelectablePhotoInfo, ChooseImageViewHolder>(DiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChooseImageViewHolder {
        // The parent is passed with attachToRoot false, so the cell's layout params are resolved
        // and RecyclerView attaches the view itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_image, parent, false)
        return ChooseImageViewHolder(view, itemClickListener, failedLoadListener)
    }

    override fun onBindViewHolder(holder: ChooseImageViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * Two items with the same URI but different isSelected count as one item with changed content.
     * Selecting a photo therefore rebinds that cell instead of removing it and inserting it again.
     */
    private object DiffCallback : DiffUtil.ItemCallback<Gallery.SelectablePhotoInfo>() {

        override fun areItemsTheSame(
            oldItem: Gallery.SelectablePhotoInfo,
            newItem: Gallery.SelectablePhotoInfo
        ): Boolean = oldItem.photoInfo.uri == newItem.photoInfo.uri

        override fun areContentsTheSame(
            oldItem: Gallery.SelectablePhotoInfo,
            newItem: Gallery.SelectablePhotoInfo
        ): Boolean = oldItem.photoInfo.uri == newItem.photoInfo.uri
                && oldItem.isSelected == newItem.isSelected

    }

}
