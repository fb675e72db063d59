/*
 * Hosts the photo-from-gallery flow. It gets PhotoFromGalleryViewModel through ViewModelProvider
 * and adds PhotoFromGalleryModule to the inherited modules, so the gallery and permission
 * listeners resolve to that view model.
 */
package com.privovik.commander.screens.photo_gallery_flow

import androidx.lifecycle.ViewModelProvider
import com.privovik.commander.screens.photo_gallery_flow.di.PhotoFromGalleryModule
import com.privovik.common.presentation.fragments.flow.FlowContainerFragment
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import toothpick.config.Module

class PhotoFromGalleryFlowFragment :
    FlowContainerFragment<PhotoFromGallery.State, PhotoFromGallery.Msg, PhotoFromGallery.Deps>() {

    /**
     * NONE skips locking, so the first read must happen on one thread; the module's providers read
     * this when a listener is requested.
     */
    override val viewModel: PhotoFromGalleryViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, ViewModelFactory(scope, this)).get(PhotoFromGalleryViewModel::class.java)
    }

    override fun getModules(): Array<Module> = super.getModules() + PhotoFromGalleryModule(this)

    companion object {
        fun newInstance() = PhotoFromGalleryFlowFragment()
    }

}
