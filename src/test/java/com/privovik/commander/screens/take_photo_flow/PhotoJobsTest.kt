/*
 * Covers both ways of setting the barber's picture under Robolectric: a shot from the camera
 * screen and an image picked from the gallery. Both end with an upload to the shared StubServer.
 * openCamera registers a back camera with the CameraManager shadow, then walks from the profile
 * tab through edit profile and the avatar to CapturePhotoFragment. The camera test writes the shot
 * itself and dispatches PhotoReady, while the gallery test seeds one MediaStore image. uploaded
 * then reports the dimensions of the barber's last stored photo, which are compared with the size
 * of the source image.
 */
package com.privovik.commander.screens.take_photo_flow

import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.provider.MediaStore
import android.util.Size
import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.Toolbar
import androidx.core.view.allViews
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.privovik.commander.AppRunner.app
import com.privovik.commander.AppRunner.follow
import com.privovik.commander.AppRunner.openHome
import com.privovik.commander.AppRunner.resumed
import com.privovik.commander.AppRunner.settle
import com.privovik.commander.AppRunner.signInPaidBarber
import com.privovik.commander.AppRunner.startServer
import com.privovik.commander.R
import com.privovik.commander.screens.home.profile.ProfileHomeFragment
import com.privovik.commander.screens.home.profile.edit_flow.edit.EditProfileFragment
import com.privovik.commander.screens.photo_gallery_flow.gallery.GalleryFragment
import com.privovik.commander.screens.take_photo_flow.capture_photo.CapturePhoto
import com.privovik.commander.screens.take_photo_flow.capture_photo.CapturePhotoFragment
import com.privovik.commander.screens.take_photo_flow.capture_photo.PhotoFilesManager
import com.privovik.commander.screens.take_photo_flow.photo_preview.PhotoPreviewFragment
import com.privovik.squireui.buttons.PrimaryButton
import com.privovik.stubs.server.StubServer
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.FileOutputStream
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.StreamConfigurationMapBuilder
import timber.log.Timber
import toothpick.Toothpick
import toothpick.ktp.KTP

/** Taking a photo and picking one from the gallery for the barber's picture. */
@RunWith(RobolectricTestRunner::class)
class PhotoJobsTest {

    /**
     * Lets pending work finish, then clears Timber and all Toothpick scopes so the next test
     * starts from a fresh graph.
     */
    @After
    fun tearDown() {
        settle()
        Timber.uprootAll()
        Toothpick.reset()
    }

    @Test
    fun photoTakenWithTheCameraIsCroppedAndUploaded() {
        val barber = signInPaidBarber(server, "pho1@example.com")
        val main = openCamera()
        val capture = main.resumed(CapturePhotoFragment::class.java)!!
        // A shown capture button is taken as the sign that the camera screen is ready.
        follow(main) { capture.requireView().findViewById<View>(R.id.capture_button).isShown }
        // Robolectric's camera opens but delivers no frames: the test saves the shot where the app asked
        // for it and reports it as the camera's image-saved callback does.
        val path = KTP.openScope(app).getInstance(PhotoFilesManager::class.java).generatePhotoFilePath()
        // A 640 by 480 JPEG at quality 90, the same size as the output sizes given to the camera.
        FileOutputStream(path).use { Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        capture.dispatch(CapturePhoto.Msg.PhotoReady(path))

        // follow returns the activity once the preview's use button is enabled, and the button is
        // then fetched from the resumed preview.
        val use = follow(main) { it.resumed(PhotoPreviewFragment::class.java)?.view?.findViewById<PrimaryButton>(R.id.use_button)?.isEnabled == true }
            .resumed(PhotoPreviewFragment::class.java)!!.requireView().findViewById<PrimaryButton>(R.id.use_button)
        use.button.performClick()
        // Waits for both conditions: edit profile is back and the server holds a photo owned by
        // this barber.
        follow(main) { it.resumed(EditProfileFragment::class.java) != null && uploaded(barber) != null }
        val photo = uploaded(barber)!!
        assertEquals(640, photo.outWidth)
        // The width stays 640 while the height falls below 480, so the upload is a crop of the
        // shot, not the whole frame.
        assertTrue(photo.outHeight < 480)
    }

    @Test
    fun photoPickedFromTheGalleryIsCroppedAndUploaded() {
        val barber = signInPaidBarber(server, "pho2@example.com")
        // The gallery as Robolectric gives it: one image in the MediaStore, readable with the files permission.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        // A 600 by 800 portrait image, unlike the landscape camera shot.
        val jpeg = ByteArrayOutputStream().also { Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
        val image = app.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, "haircut.jpg")
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            put(MediaStore.Images.Media.SIZE, jpeg.size)
        })!!
        // Each open of the image URI gets a fresh stream over the same bytes, so it can be read
        // more than once.
        shadowOf(app.contentResolver).registerInputStreamSupplier(image) { ByteArrayInputStream(jpeg) }
        val main = openCamera()
        val gallery = main.resumed(CapturePhotoFragment::class.java)!!.requireView().findViewById<View>(R.id.gallery_button)
        follow(main) { gallery.isShown }
        gallery.performClick()

        // A drawable in image_preview means the picked image has been loaded into the gallery
        // screen.
        val shown = follow(main) { it.resumed(GalleryFragment::class.java)?.view?.findViewById<ImageView>(R.id.image_preview)?.drawable != null }
        // allViews walks confirm_button and its descendants, and the click goes to the first
        // Button among them.
        shown.resumed(GalleryFragment::class.java)!!.requireView().findViewById<View>(R.id.confirm_button).allViews.first { it is Button }.performClick()
        follow(main) { it.resumed(EditProfileFragment::class.java) != null && uploaded(barber) != null }
        // Unzoomed, the whole picked photo lies inside the grid's square, so all of it is kept.
        val photo = uploaded(barber)!!
        assertEquals(600 to 800, photo.outWidth to photo.outHeight)
    }

    /** Signs in with the camera permission granted, on a device with a back camera as Robolectric gives it, and opens the camera. */
    private fun openCamera(): Activity {
        // Permission and camera are registered before the app opens the camera screen: back
        // facing, LIMITED hardware level, sensor orientation 90 and 640 by 480 output sizes, under
        // id 0.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val back = ShadowCameraCharacteristics.newCameraCharacteristics()
        shadowOf(back).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK)
        shadowOf(back).set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED)
        shadowOf(back).set(CameraCharacteristics.SENSOR_ORIENTATION, 90)
        shadowOf(back).set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder()
            .addOutputSize(0x21, Size(640, 480)).addOutputSize(ImageFormat.YUV_420_888, Size(640, 480)).addOutputSize(Size(640, 480)).build())
        shadowOf(app.getSystemService(CameraManager::class.java)).addCamera("0", back)
        val main = openHome()
        main.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.tab_profile
        // Waits for at least two menu items, because the item used below is the second from the
        // end.
        follow(main) { it.resumed(ProfileHomeFragment::class.java)?.view?.findViewById<Toolbar>(R.id.toolbar)?.menu?.size()?.let { n -> n >= 2 } == true }
        val menu = main.resumed(ProfileHomeFragment::class.java)!!.requireView().findViewById<Toolbar>(R.id.toolbar).menu as MenuBuilder
        // Performs the second-to-last toolbar item, which the next wait expects to open
        // EditProfileFragment.
        menu.performItemAction(menu.getItem(menu.size() - 2), 0)
        follow(main) { it.resumed(EditProfileFragment::class.java) != null }
        main.resumed(EditProfileFragment::class.java)!!.requireView().findViewById<View>(R.id.avatar).performClick()
        return follow(main) { it.resumed(CapturePhotoFragment::class.java) != null }
    }

    /** The size of the barber's last picture that reached the backend. */
    private fun uploaded(barber: String): BitmapFactory.Options? = synchronized(server.store) {
        // Takes the last stored photo owned by the barber and its bytes by photo id, under the
        // store's lock, or null if there is none yet. Only the bounds are then decoded, which
        // fills outWidth and outHeight without building a bitmap.
        server.store.photos.values.lastOrNull { it["owner"] == barber }?.let { server.store.photoBytes[it["id"]] }
    }?.let { bytes -> BitmapFactory.Options().apply { inJustDecodeBounds = true; BitmapFactory.decodeByteArray(bytes, 0, bytes.size, this) } }

    /**
     * One server for the class, started before any test. Each test signs in its own barber.
     */
    companion object {
        lateinit var server: StubServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            server = startServer()
        }
    }
}
