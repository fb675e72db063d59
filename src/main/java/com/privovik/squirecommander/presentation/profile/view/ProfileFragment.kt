/*
 * Shows and edits a barber profile: onResume asks the presenter for edit rights and the profile,
 * and the presenter answers through the ProfileView callbacks, which fill the fields, the avatar
 * and the read-only state. Each text field streams debounced changes to the presenter by key, and
 * the save menu item asks the presenter to commit them. Avatar changes come from a dialog offering
 * camera, gallery or delete. Camera and gallery go through runtime permission checks, and their
 * activity results are turned into file paths that the presenter uploads.
 */
package com.privovik.squirecommander.presentation.profile.view

import android.Manifest
import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.telephony.PhoneNumberFormattingTextWatcher
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.fullstory.instrumentation.InstrumentInjector
import com.privovik.squirecommander.R
import com.privovik.squirecommander.data.entity.Barber
import com.privovik.squirecommander.data.entity.Permission
import com.privovik.squirecommander.presentation.base.BaseMvpFragment
import com.privovik.squirecommander.presentation.base.ToolbarTitleManager
import com.privovik.squirecommander.presentation.profile.di.ProfileModule
import com.privovik.squirecommander.presentation.profile.presenter.ProfilePresenter
import com.privovik.squirecommander.utils.CameraUtils
import com.privovik.squirecommander.utils.addTo
import com.privovik.squirecommander.utils.visible
import com.jakewharton.rxbinding2.widget.RxTextView

import io.reactivex.disposables.CompositeDisposable

import kotlinx.android.synthetic.main.fragment_profile.*

import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.RuntimePermissions

import toothpick.config.Module

import java.util.concurrent.TimeUnit

import javax.inject.Inject

@RuntimePermissions
class ProfileFragment : BaseMvpFragment<ProfileView, ProfilePresenter>(), ProfileView {

  override val layoutRes = R.layout.fragment_profile

  /**
   * Last profile received in showSuccess; it stays null until then, so the photo dialog gets an
   * empty list before the first load.
   */
  private var barber: Barber? = null

  @Inject lateinit var titleManager: ToolbarTitleManager

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Without this, onCreateOptionsMenu is not called and the save item never appears.
    setHasOptionsMenu(true)
  }

  override fun onPause() {
    hideSoftKeyboard()
    super.onPause()
  }

  override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    inflater.inflate(R.menu.menu_save, menu)
    super.onCreateOptionsMenu(menu, inflater)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    when (item.itemId) {
      R.id.item_save -> {
        hideSoftKeyboard()
        presenter.updateProfile()
        return true
      }
    }
    return true
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Taps on empty parts of the screen dismiss the keyboard.
    view.setOnClickListener {
      hideSoftKeyboard()
    }
    titleManager.changeTitle(R.string.title_edit_profile)
    setupUI()
  }

  override fun onResume() {
    super.onResume()
    // Runs on every resume, so returning from the camera, the gallery or the photo dialog reloads
    // both the edit rights and the profile data.
    presenter.permissions()
    presenter.loadProfile()
  }

  private fun setupUI() {
    profile_phone_number.addTextChangedListener(PhoneNumberFormattingTextWatcher())

    profile_edit_avatar.setOnClickListener {
      // The dialog gets the permission-checked variants of the camera and gallery actions, so it
      // never calls takeAPhoto or loadFromGallery directly.
      PhotoUpdateDialog.newInstance(
          this::takeAPhotoWithPermissionCheck,
          this::loadFromGalleryWithPermissionCheck,
          this::deletePhoto, barber?.photos ?: emptyList())
          .show(requireFragmentManager(), "choose_photo")
    }

    profile_change_password.setOnClickListener {
      presenter.resetPassword()
    }

    subscribeUpdates(profile_first_name, "firstName")
    subscribeUpdates(profile_last_name, "lastName")
    subscribeUpdates(profile_phone_number, "phone")
    subscribeUpdates(profile_email, "email")
    subscribeUpdates(profile_instagram, "instagram")
  }

  @NeedsPermission(Manifest.permission.CAMERA)
  fun takeAPhoto() {
    val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
    // Without EXTRA_OUTPUT the camera returns only a small bitmap in the result extras, which
    // onActivityResult reads.
    startActivityForResult(takePictureIntent, requestCamera)
  }

  @NeedsPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
  fun loadFromGallery() {
    val intent = Intent()
    intent.type = "image/*"
    intent.action = Intent.ACTION_GET_CONTENT
    startActivityForResult(Intent.createChooser(intent, "Select Picture"), requestGallery)
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    if (resultCode == Activity.RESULT_OK) {
      if (requestCode == requestCamera) {
        // Cancelled results and missing data end here silently. A camera bitmap still needs write
        // permission before it can be stored.
        val bitmap = data?.extras?.get("data") as? Bitmap ?: return
        onSaveCamPhotoWithPermissionCheck(bitmap)
      } else if (requestCode == requestGallery) {
        val photoUri = data?.data ?: return
        // A gallery content URI must be turned into a filesystem path before upload; if it cannot
        // be resolved, the pick is dropped.
        val file = CameraUtils.getRealPathFromURI(requireContext(), photoUri) ?: return
        presenter.uploadNewPhoto(file)
      }
    }
  }

  @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
  fun onSaveCamPhoto(bitmap: Bitmap) {
    // Writes the bitmap into the media store to get a content URI string, then resolves that to a
    // file path so the rotated copy can be saved and uploaded; a null at any step aborts.
    val path = MediaStore.Images.Media.insertImage(
        requireContext().contentResolver, bitmap, "avatar", null
    ) ?: return
    val uri = Uri.parse(path)
    val photoPath =
        CameraUtils.getRealPathFromURI(
            requireContext(),
            uri
        ) ?: return
    val filePath = CameraUtils.rotateImageIfNeededAndSave(requireContext(), bitmap, photoPath) ?: return
    presenter.uploadNewPhoto(filePath)
  }

  private fun deletePhoto() {
    presenter.deletePhoto()
  }

  private var photoUri: Uri? = null
  private val requestCamera = 101
  private val requestGallery = 102
  private val compositeDisposable = CompositeDisposable()
  private val progressDialog by lazy {
    ProgressDialog(requireContext()).apply {
      setMessage("Loading...")
      setCancelable(false)
    }
  }

  override fun getModules() = arrayOf<Module>(ProfileModule(requireActivity()))

  override fun createPresenter() = scope.getInstance(ProfilePresenter::class.java)

  override fun showLoading(loading: Boolean) {
    // The dialog is built on the first call; since it cannot be cancelled, it stays until the
    // presenter reports that loading has finished.
    if (loading) progressDialog.show() else progressDialog.dismiss()
  }

  override fun showError(message: String) {
    showTopMessage(message)
  }

  override fun showSuccess(user: Barber) {
    barber = user
    profile_first_name.setText(user.firstName)
    profile_last_name.setText(user.lastName)
    profile_email.setText(user.email)
    profile_phone_number.setText(user.phone)
    profile_instagram.setText(user.instagram)

    if (user.photos.isEmpty()) {
      Glide.with(this).load(R.drawable.ic_old_avatar).into(profile_avatar)
    } else {
      // Shows the newest photo: with createdAt values 1 and 5, the descending sort puts 5 first
      // and its url is loaded; a failed load falls back to the default avatar.
      Glide.with(this)
          .load(user.photos.sortedByDescending { photo -> photo.createdAt }[0].url)
          .apply(RequestOptions()
              .centerCrop()
              .error(R.drawable.ic_old_avatar))
          .into(profile_avatar)
    }
  }

  override fun setupPermissions(permission: Permission?) {
    // A null permission or a false modify makes the screen read-only: the save menu is hidden, the
    // fields stop taking focus and the avatar edit button is hidden.
    val modify = permission?.modify == true
    setMenuVisibility(modify)
    profile_first_name.isFocusable = modify
    profile_last_name.isFocusable = modify
    profile_email.isFocusable = modify
    profile_phone_number.isFocusable = modify
    profile_instagram.isFocusable = modify
    profile_edit_avatar.visible(modify)
  }

  private fun subscribeUpdates(
      textView: TextView,
      key: String
  ) {
    // skipInitialValue drops only the value emitted at subscription, so setText in showSuccess
    // still sends loaded values to the presenter. debounce sends one update after 300 ms of quiet,
    // so typing ab quickly yields a single ab.
    RxTextView.textChanges(textView).skipInitialValue()
        .debounce(300, TimeUnit.MILLISECONDS)
        .subscribe { updateParam(key, it.toString()) }
        .addTo(compositeDisposable)
  }

  private fun updateParam(
      key: String,
      value: String
  ) {
    InstrumentInjector.log_d("PARAMS", "$key : $value")
    presenter.updateParam(key, value)
  }

  override fun onRequestPermissionsResult(
      requestCode: Int,
      permissions: Array<String>,
      grantResults: IntArray
  ) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    // Passes the grant results to the permission library's dispatcher, so a pending
    // WithPermissionCheck call can proceed.
    onRequestPermissionsResult(requestCode, grantResults)
  }
}
