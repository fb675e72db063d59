/*
 * Shows a bottom sheet that lets the user take a photo, pick one from the gallery, delete the
 * current one or cancel. newInstance stores the three caller callbacks and the photo list in
 * fields. onViewCreated wires each button to invoke its callback and then dismiss the sheet, and
 * it hides the delete button when the list is empty.
 */
package com.privovik.squirecommander.presentation.profile.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.privovik.squirecommander.R
import com.privovik.squirecommander.data.entity.Photo
import com.privovik.squirecommander.utils.visibleGone
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class PhotoUpdateDialog : BottomSheetDialogFragment() {

    private var photos: List<Photo> = emptyList()

    /**
     * These are held only in fields, not in arguments, so a fragment the system recreates through
     * the no-arg constructor has null callbacks and an empty photo list, and its buttons then only
     * dismiss.
     */
    private var photoCallback: (() -> Unit)? = null
    private var galleryCallback: (() -> Unit)? = null
    private var deleteCallback: (() -> Unit)? = null

    companion object {

        fun newInstance(
            photoCallback: () -> Unit,
            galleryCallback: () -> Unit,
            deleteCallback: () -> Unit,
            photos: List<Photo>
        ): PhotoUpdateDialog {
            return PhotoUpdateDialog().apply {
                this.photoCallback = photoCallback
                this.galleryCallback = galleryCallback
                this.deleteCallback = deleteCallback
                this.photos = photos
            }
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_photo_update, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<Button>(R.id.cancel_btn).setOnClickListener {
            dismiss()
        }
        // This only hides the button, and its click listener below is still set.
        if (photos.isEmpty()) {
            requireView().findViewById<View>(R.id.delete_photo_btn).visibleGone(false)
        }
        requireView().findViewById<Button>(R.id.take_photo_btn).setOnClickListener {
            // The callback runs before dismiss, while the fragment is still attached.
            photoCallback?.invoke()
            dismiss()
        }
        requireView().findViewById<Button>(R.id.choose_from_gallery_btn).setOnClickListener {
            galleryCallback?.invoke()
            dismiss()
        }
        requireView().findViewById<Button>(R.id.delete_photo_btn).setOnClickListener {
            deleteCallback?.invoke()
            dismiss()
        }
    }
}
