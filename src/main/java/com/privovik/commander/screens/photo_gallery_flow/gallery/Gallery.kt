/*
 * Runs the photo gallery screen as an MVU loop: initialUpdate enters Loading and starts
 * LoadGallery, whose result comes back as FilesLoaded. update is a reducer that turns a Msg and
 * the current State into a new State plus one Effekt, and effects reach managers, the router and
 * the listener only through Deps. Once files are shown the user can change the selection, and
 * images that fail to load are dropped. Cropping saves the selected photo; on success the parent
 * gets the saved path through GalleryListener, and on failure the screen shows Error with a global
 * error message.
 */
package com.privovik.commander.screens.photo_gallery_flow.gallery

import com.privovik.commander.R
import com.privovik.commander.screens.photo_gallery_flow.gallery.Gallery.Effects.CropPhoto
import com.privovik.commander.screens.photo_gallery_flow.gallery.Gallery.Effects.LoadGallery
import com.privovik.commander.screens.photo_gallery_flow.gallery.Gallery.Effects.NotifyParent
import com.privovik.commander.screens.photo_gallery_flow.gallery.Gallery.Effects.ShowError
import com.privovik.commander.screens.photo_gallery_flow.gallery.Gallery.Msg.*
import com.privovik.commander.screens.photo_gallery_flow.gallery.Gallery.State.*
import com.privovik.commander.screens.take_photo_flow.capture_photo.PhotoFilesManager
import com.privovik.commander.screens.take_photo_flow.photo_preview.CropInfo
import com.privovik.common.globalerror.GlobalErrorManager
import com.privovik.common.presentation.effects.NavigationEffects
import com.privovik.common.trymonad.Try
import com.privovik.mvu.v2.Effekt
import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.noEffects
import com.privovik.mvu.v2.with
import com.privovik.resources.Text
import com.github.terrakok.cicerone.Router

import javax.inject.Inject

import timber.log.Timber


object Gallery {

    /**
     * Only effects read these dependencies; the reducers never touch them.
     */
    class Deps @Inject constructor(
        val photoGalleryManager: PhotoGalleryManager,
        val photoFilesManager: PhotoFilesManager,
        val globalErrorManager: GlobalErrorManager,
        val router: Router,
        val galleryListener: GalleryListener
    )

    /**
     * Receives the Output sent by the NotifyParent effect.
     */
    interface GalleryListener {
        fun handle(output: Output)
    }


    /**
     * The reducers below set isSelected by comparing each entry with Files.selected.
     */
    data class SelectablePhotoInfo(val photoInfo: PhotoInfo, val isSelected: Boolean)

    sealed class State {
        object Loading : State()
        object NoFiles : State()
        object Error : State()
        /**
         * isCropping becomes true when CropPhoto starts and no reducer here resets it, so photo
         * selection stays ignored from then on.
         */
        data class Files(
            val photos: List<SelectablePhotoInfo>,
            val selected: PhotoInfo,
            val isCropping: Boolean = false
        ) : State()
    }

    sealed class Msg {

        object OnBack : Msg()

        data class FilesLoaded(val filesResult: Try<List<PhotoInfo>>) : Msg()
        class OnPhotoSelected(val photoInfo: PhotoInfo) : Msg()
        class ImageLoadFailed(val photoInfo: PhotoInfo) : Msg()
        class OnImageCrop(val cropInfo: CropInfo) : Msg()
        data class ImageSaved(val photoSaveResult: Try<String>) : Msg()
    }

    sealed class Output {
        data class PhotoSelected(val photoPath: String) : Output()
    }

   /**
    * Each branch returns a state together with one effect, and OnBack exits through the router
    * whatever the current state is.
    */
   fun update(msg: Msg, state: State): Upd<State, Msg, Deps> {
        return when (msg) {

            is FilesLoaded -> processLoadedFiles(msg.filesResult, state)
            is OnPhotoSelected -> processImageSelected(state, msg.photoInfo)
            is OnBack -> with(state, NavigationEffects.Exit { router })
            is ImageLoadFailed -> processImageLoadFailed(msg.photoInfo, state)
            is OnImageCrop -> processImageCropping(msg.cropInfo, state)
            is ImageSaved -> processImageSaved(msg, state)
        }
    }

    /**
     * On success the state is left as it is, still cropping, and only the parent is notified; on
     * failure the error is logged and the screen moves to Error with ShowError.
     */
    private fun processImageSaved(msg: ImageSaved, state: State): Upd<State, Msg, Deps> {
        return when (val photoSaveResult = msg.photoSaveResult) {
            is Try.Success -> with(
                state,
                NotifyParent(Output.PhotoSelected(photoSaveResult.value))
            )
            is Try.Failure -> {
                Timber.e(photoSaveResult.error)
                with(Error, ShowError)
            }
        }
    }

    /**
     * Always crops state.selected, not a photo named in the message; outside Files the crop
     * request is ignored.
     */
    private fun processImageCropping(cropInfo: CropInfo, state: State): Upd<State, Msg, Deps> {
        return if (state is Files) with(
            Files(state.photos, state.selected, isCropping = true),
            CropPhoto(state.selected.uri, cropInfo)
        ) else with(state, noEffects())
    }

    private fun processImageLoadFailed(photoInfo: PhotoInfo, state: State): Upd<State, Msg, Deps> {
        if (state is Files) {
            // Removes every entry equal to the failed photo.
            val filteredFiles = state.photos.filter { file -> file.photoInfo != photoInfo }

            val newState = when {
                filteredFiles.isEmpty() -> NoFiles
                else -> {
                    //if selected file deleted, select first one
                    val newSelected =
                        if (state.selected == photoInfo) filteredFiles.first().photoInfo else state.selected
                    state.copy(
                        photos = filteredFiles.map { it.copy(isSelected = it.photoInfo == newSelected) },
                        selected = newSelected
                    )
                }
            }
            return with(newState, noEffects())
        }
        return with(state, noEffects())
    }

    private fun processImageSelected(state: State, photoInfo: PhotoInfo): Upd<State, Msg, Deps> {
        // Ignored unless the state is Files and no crop is running; the new Files starts with
        // isCropping false, which matches the old value in this case.
        if (state is Files && !state.isCropping) {
            return with(
                Files(state.photos.map { SelectablePhotoInfo(it.photoInfo, it.photoInfo == photoInfo) }, photoInfo),
                noEffects()
            )
        }
        return with(state, noEffects())
    }

    private fun processLoadedFiles(
        filesResult: Try<List<PhotoInfo>>,
        state: State
    ): Upd<State, Msg, Deps> {
        return when (filesResult) {
            is Try.Success -> {
                val newList = filesResult.value
                val newState = when {
                    newList.isEmpty() -> NoFiles
                    else -> {
                        // The previous selection survives a reload only when the state was Files
                        // and the new list still contains it. For example, if B was selected and
                        // the reload returns A, B, then B stays selected; if it returns A, C, then
                        // A is selected.
                        var selected = (state as? Files)?.selected//(previously) selected file
                        selected = when {
                            //select prev image if exist
                            (selected != null && newList.contains(selected)) -> selected

                            // select first one
                            else -> newList.first()
                        }
                        Files(newList.map { SelectablePhotoInfo(it, it == selected) }, selected)
                    }
                }
                with(newState, noEffects())
            }
            is Try.Failure -> {
                // Unlike a save failure, a load failure only logs and moves to Error; it does not
                // show ShowError.
                Timber.e(filesResult.error)
                with(Error, noEffects())
            }
        }
    }

    /**
     * LoadGallery and CropPhoto run on IO and return a Msg that goes back into update, while
     * NotifyParent and ShowError only call a Deps member.
     */
    object Effects {
        data class NotifyParent(
            val output: Output
        ) : Effekt<Deps, Msg> by Effekt.idle({ it.galleryListener.handle(output) })

        object LoadGallery : Effekt<Deps, Msg> by Effekt.onIO.single({
            FilesLoaded(it.photoGalleryManager.loadPhotos())
        })

        /**
         * uri is the selected photo's uri, taken when OnImageCrop arrives.
         */
        data class CropPhoto(val uri: String, val cropInfo: CropInfo) : Effekt<Deps, Msg> by Effekt.onIO.single({
            ImageSaved(it.photoFilesManager.cropPhotoFromUri(uri, cropInfo))
        })

        object ShowError : Effekt<Deps, Msg> by Effekt.idle({
            it.globalErrorManager.show(Text.ResText(R.string.general_error))
        })
    }

    /**
     * Starts in Loading and loads the photos at once.
     */
    val initialUpdate: Upd<State, Msg, Deps> = with(Loading, LoadGallery)
}
