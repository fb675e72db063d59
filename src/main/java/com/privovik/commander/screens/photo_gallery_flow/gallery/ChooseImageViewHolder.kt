/*
 * Binds one gallery grid cell. It loads the photo URI with Glide, center-cropped with corners
 * rounded by the grid_1_5 dimension, and marks a selected photo by laying the selection drawable
 * over the image as its foreground. Clicks and failed loads are reported with the cell's PhotoInfo
 * through the two callbacks, so the adapter's owner decides what follows.
 */
package com.privovik.commander.screens.photo_gallery_flow.gallery

import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.target.Target
import com.privovik.commander.R
import com.privovik.squireui.glide.GlideRequestListener

class ChooseImageViewHolder(
    view: View,
    private val itemClickListener: (PhotoInfo) -> Unit,
    private val failedLoadListener: (PhotoInfo) -> Unit
) : RecyclerView.ViewHolder(view) {

    private val imageView = view.findViewById<ImageView>(R.id.image_view)
    private val selectionView = view.findViewById<ImageView>(R.id.selection_view)

    /**
     * Read once per holder in pixels and truncated to Int for RoundedCorners, so 12.5 becomes 12.
     */
    private val cornersRad = itemView.resources.getDimension(R.dimen.grid_1_5)
    /**
     * The same drawable serves as the load placeholder and as the selection overlay.
     */
    private val selectionDrawable = ContextCompat.getDrawable(view.context, R.drawable.bg_photo_selected)

    fun bind(item: Gallery.SelectablePhotoInfo) {
        // The listener is replaced on every bind, so a recycled holder reports the item it shows
        // now.
        itemView.setOnClickListener { itemClickListener(item.photoInfo) }

        Glide.with(itemView.context)
            .load(Uri.parse(item.photoInfo.uri))
            .placeholder(selectionDrawable)
            .transform(CenterCrop(), RoundedCorners(cornersRad.toInt()))
            .listener(object : GlideRequestListener() {
                // Calls failedLoadListener and then returns false, so Glide still goes on to
                // notify the target of the failure as usual.
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable?>?,
                    isFirstResource: Boolean
                ): Boolean = failedLoadListener(item.photoInfo).let { false }
            })
            .into(imageView)

        // Set or cleared on every bind, because a recycled view may still carry the overlay from a
        // selected item.
        if (item.isSelected) imageView.foreground = selectionDrawable
        else imageView.foreground = null
    }

}
