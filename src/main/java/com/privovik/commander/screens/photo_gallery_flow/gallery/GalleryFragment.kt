package com.privovik.commander.screens.photo_gallery_flow.gallery

import android.graphics.RectF
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.privovik.commander.R
import com.privovik.commander.databinding.FragmentPhotoGalleryBinding
import com.privovik.commander.screens.take_photo_flow.photo_preview.CropInfo
import com.privovik.common.presentation.fragments.EffektFragment
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.common.utils.viewBinding

/**
 * Lists the gallery's photos, shows the selected one in a zoomable preview under the square grid,
 * and crops it to the grid when confirmed.
 */
class GalleryFragment : EffektFragment<Gallery.State, Gallery.Msg, Gallery.Deps>(R.layout.fragment_photo_gallery) {

    private val binding: FragmentPhotoGalleryBinding by viewBinding { FragmentPhotoGalleryBinding.bind(requireView()) }

    override val viewModel: GalleryViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, ViewModelFactory(scope, this))[GalleryViewModel::class.java]
    }

    override val backButtonCallback: (() -> Unit)? = { dispatch(Gallery.Msg.OnBack) }

    /**
     * The uri shown in the preview, so a render with the same selection does not reload it.
     */
    private var previewUri: String? = null

    private val adapter = PhotosAdapter(
        { dispatch(Gallery.Msg.OnPhotoSelected(it)) },
        { dispatch(Gallery.Msg.ImageLoadFailed(it)) }
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        previewUri = null
        binding.imagesList.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.imagesList.adapter = adapter
        binding.confirmButton.setOnClickListener { cropInfo()?.let { dispatch(Gallery.Msg.OnImageCrop(it)) } }
    }

    override fun render(state: Gallery.State) {
        with(binding) {
            imageLoadingView.isLoading = state is Gallery.State.Loading || (state as? Gallery.State.Files)?.isCropping == true
            imageEmptyView.isVisible = state is Gallery.State.NoFiles || state is Gallery.State.Error
            galleryReadyGroup.isVisible = state is Gallery.State.Files
            if (state is Gallery.State.Files) {
                adapter.submitList(state.photos)
                confirmButton.isEnabled = !state.isCropping
                if (previewUri != state.selected.uri) {
                    previewUri = state.selected.uri
                    Glide.with(this@GalleryFragment).load(Uri.parse(state.selected.uri)).into(imagePreview)
                }
            }
        }
    }

    /**
     * The grid's square in the space of the image as the preview shows it (zoomed and panned), so
     * PhotoFilesManager can scale it to the bitmap. Null while no image is shown.
     */
    private fun cropInfo(): CropInfo? = with(binding) {
        val image = imagePreview.drawable ?: return null
        val shown = RectF(0f, 0f, image.intrinsicWidth.toFloat(), image.intrinsicHeight.toFloat())
        imagePreview.imageMatrix.mapRect(shown)
        shown.offset(imagePreview.left.toFloat(), imagePreview.top.toFloat())
        val grid = photoGridView.root
        fun x(value: Int) = (value - shown.left).coerceIn(0f, shown.width()).toInt()
        fun y(value: Int) = (value - shown.top).coerceIn(0f, shown.height()).toInt()
        CropInfo(shown.width().toInt(), shown.height().toInt(), x(grid.left), y(grid.top), x(grid.right), y(grid.bottom))
    }

    companion object {
        fun newInstance() = GalleryFragment()
    }
}
