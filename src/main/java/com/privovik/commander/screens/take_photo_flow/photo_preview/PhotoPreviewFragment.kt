/*
 * Shows a captured photo from the path given to newInstance, loads it with Glide and turns load
 * success or failure into PhotoPreview messages. The back, cancel and use controls and the system
 * back action also become messages, sent through dispatch. The view model produces states, and
 * render applies them by turning the cancel and use buttons on or off. The same path is also bound
 * into the injection scope as a String.
 */
package com.privovik.commander.screens.take_photo_flow.photo_preview

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.privovik.commander.R
import com.privovik.commander.databinding.FragmentPhotoPreviewBinding
import com.privovik.common.presentation.fragments.EffektFragment
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.common.utils.FragmentArgumentDelegate
import com.privovik.common.utils.viewBinding
import androidx.lifecycle.ViewModelProvider
import toothpick.config.Module
import toothpick.ktp.binding.module
import kotlin.LazyThreadSafetyMode
import kotlin.collections.listOf

class PhotoPreviewFragment :
    EffektFragment<PhotoPreview.State, PhotoPreview.Msg, PhotoPreview.Deps>(R.layout.fragment_photo_preview) {

    /**
     * Only newInstance sets this. It must be set before onViewCreated loads the image and
     * getModules binds it.
     */
    private var photoPath: String by FragmentArgumentDelegate()

    companion object {
        fun newInstance(photoPath: String): PhotoPreviewFragment {
            return PhotoPreviewFragment().apply {
                this.photoPath = photoPath
            }
        }
    }

    /**
     * Both callbacks return false, so Glide still sets the drawable or error on the target itself.
     * The listener only reports the outcome.
     */
    private val imageLoadListener = object : RequestListener<Drawable> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>?,
            isFirstResource: Boolean
        ): Boolean {
            dispatch(PhotoPreview.Msg.ImageLoadFailed)
            return false
        }

        override fun onResourceReady(
            resource: Drawable?,
            model: Any?,
            target: Target<Drawable>?,
            dataSource: DataSource?,
            isFirstResource: Boolean
        ): Boolean {
            dispatch(PhotoPreview.Msg.ImageLoaded)
            return false
        }
    }

    private val binding by viewBinding {
        FragmentPhotoPreviewBinding.bind(it.requireView())
    }

    /**
     * NONE skips lazy's synchronisation. The factory gets the fragment's scope, which holds the
     * module from getModules.
     */
    override val viewModel: PhotoPreviewViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, ViewModelFactory(scope, this))[PhotoPreviewViewModel::class.java]
    }

    /**
     * System back sends the same message as the back and cancel buttons.
     */
    override val backButtonCallback: (() -> Unit)? = {
        dispatch(PhotoPreview.Msg.OnBackClicked)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Glide.with(this).load(photoPath).listener(imageLoadListener).into(binding.previewView)
        with(binding) {
            backButton.setOnClickListener { dispatch(PhotoPreview.Msg.OnBackClicked) }
            cancelButton.setOnClickListener { dispatch(PhotoPreview.Msg.OnBackClicked) }
            useButton.setOnClickListener {
                // This pairs the lens edges with the preview's size. For example, a 1080x1920
                // preview with lens (90,560,990,1360) gives CropInfo(1080,1920,90,560,990,1360).
                val lensRect = viewFinderView.lensRect()
                val cropInfo = CropInfo(
                    previewView.width,
                    previewView.height,
                    lensRect.left,
                    lensRect.top,
                    lensRect.right,
                    lensRect.bottom
                )
                dispatch(PhotoPreview.Msg.OnUsePhotoClicked(cropInfo))
            }
        }
    }

    override fun render(state: PhotoPreview.State) {
        with(binding) {
            // The back button is never disabled here, so leaving the screen stays possible while
            // the UI is locked.
            cancelButton.isEnabled = state.isUiEnabled
            useButton.isEnabled = state.isUiEnabled
        }
    }

    override fun getViewsToApplyTopInset(): List<View> {
        return listOf(binding.backButton)
    }

    override fun getModules(): Array<Module> {
        // Appends to the parent's modules rather than replacing them. Any String injected in this
        // scope resolves to photoPath.
        return super.getModules() + arrayOf(module {
            bind(String::class.java).toInstance(photoPath)
        })
    }
}
