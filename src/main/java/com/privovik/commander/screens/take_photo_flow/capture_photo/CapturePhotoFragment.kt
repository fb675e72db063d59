/*
 * Shows a CameraX preview and turns each screen state into camera actions. Button clicks and
 * camera events (zoom, torch, initialization, saved photo or capture error) are dispatched as
 * CapturePhoto messages. New states come back through render, which toggles the views and then
 * acts on the camera: for READY it syncs the controller's lens, torch and zoom, and for
 * TAKING_PHOTO it starts a capture. The controller is created in onViewCreated against the view
 * lifecycle and dropped in onDestroyView.
 */
package com.privovik.commander.screens.take_photo_flow.capture_photo

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture.OnImageSavedCallback
import androidx.camera.core.ImageCapture.OutputFileOptions
import androidx.camera.core.ImageCapture.OutputFileResults
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.TorchState
import androidx.camera.view.CameraController
import androidx.camera.view.LifecycleCameraController
import androidx.core.content.ContextCompat
import androidx.core.net.toFile
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.privovik.commander.R
import com.privovik.commander.databinding.FragmentCapturePhotoBinding
import com.privovik.common.presentation.fragments.EffektFragment
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.common.utils.viewBinding
import java.io.File

class CapturePhotoFragment :
  EffektFragment<CapturePhoto.State, CapturePhoto.Msg, CapturePhoto.Deps>(
    R.layout.fragment_capture_photo
  ) {

  private val binding by viewBinding { fragment: Fragment ->
    FragmentCapturePhotoBinding.bind(fragment.requireView())
  }

  override val viewModel by lazy(LazyThreadSafetyMode.NONE) {
    ViewModelProvider(this, ViewModelFactory(scope, this)).get(CapturePhotoViewModel::class.java)
  }

  /**
   * Sends the system back press through the same message as the on-screen back button.
   */
  override val backButtonCallback: (() -> Unit)? = {
    dispatch(CapturePhoto.Msg.OnBackClicked)
  }

  /**
   * Null before onViewCreated and after onDestroyView; processCameraParams and takePhoto reach it
   * through ?.let, so they do nothing while it is null.
   */
  private var currentCameraController: LifecycleCameraController? = null

  /** Path of the capture already started for the current TAKING_PHOTO state. */
  private var capturingPhotoPath: String? = null

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    currentCameraController = createCameraController()
    binding.flipButton.clipToOutline = true
    binding.galleryButton.clipToOutline = true
    binding.cameraView.controller = currentCameraController

    binding.captureButton.setOnClickListener {
      dispatch(CapturePhoto.Msg.OnTakePhotoClicked)
    }
    binding.torchButton.setOnClickListener {
      dispatch(CapturePhoto.Msg.OnToggleTorchClicked)
    }
    binding.flipButton.setOnClickListener {
      dispatch(CapturePhoto.Msg.OnFlipCameraClicked)
    }
    binding.backButton.setOnClickListener {
      dispatch(CapturePhoto.Msg.OnBackClicked)
    }
    binding.galleryButton.setOnClickListener {
      dispatch(CapturePhoto.Msg.OnGalleryClicked)
    }
  }

  /**
   * Visibility depends only on INITIALIZING, which swaps the spinner for the camera controls,
   * while enablement depends only on TAKING_PHOTO, so the controls stay visible but disabled
   * during a capture.
   */
  override fun render(state: CapturePhoto.State) {
    binding.loadingView.isVisible = state.cameraState == CapturePhoto.CameraState.INITIALIZING
    binding.cameraGroup.isVisible = state.cameraState != CapturePhoto.CameraState.INITIALIZING
    binding.torchButton.isVisible = state.cameraState != CapturePhoto.CameraState.INITIALIZING
    binding.flipButton.isVisible = state.cameraState != CapturePhoto.CameraState.INITIALIZING
    binding.galleryButton.isVisible = state.cameraState != CapturePhoto.CameraState.INITIALIZING

    binding.captureButton.isEnabled = state.cameraState != CapturePhoto.CameraState.TAKING_PHOTO
    binding.flipButton.isEnabled = state.cameraState != CapturePhoto.CameraState.TAKING_PHOTO
    binding.torchButton.isEnabled = state.cameraState != CapturePhoto.CameraState.TAKING_PHOTO
    binding.galleryButton.isEnabled = state.cameraState != CapturePhoto.CameraState.TAKING_PHOTO

    // Render can run several times while TAKING_PHOTO, and takePhoto ignores repeats for the same
    // path; clearing the remembered path once the state leaves TAKING_PHOTO lets a later capture
    // to the same path run again.
    if (state.cameraState != CapturePhoto.CameraState.TAKING_PHOTO) capturingPhotoPath = null
    when (state.cameraState) {
      CapturePhoto.CameraState.READY -> processCameraParams(state.cameraParams)
      // A TAKING_PHOTO state must carry a photoPath; a null one throws here.
      CapturePhoto.CameraState.TAKING_PHOTO -> takePhoto(state.photoPath!!)
      else -> Unit
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    currentCameraController = null
    capturingPhotoPath = null
  }

  override fun getViewsToApplyTopInset(): List<View> {
    return listOf(binding.backButton)
  }

  /**
   * If the requested lens differs from the bound one, it switches only when the device has that
   * camera and then reports readiness again with fresh torch availability; otherwise it pushes the
   * state's flip visibility, torch and zoom into the controller.
   */
  private fun processCameraParams(cameraParams: CapturePhoto.CameraParams) {
    currentCameraController?.let { cameraController ->
      val cameraSelector = cameraParams.cameraType.toCameraSelector()
      if (cameraController.cameraSelector != cameraSelector) {
        // need to rebind camera controller
        if (cameraController.hasCamera(cameraSelector)) {
          cameraController.cameraSelector = cameraSelector
          val torchAvailable = getTorchAvailability(cameraController)
          dispatch(
            CapturePhoto.Msg.CameraReady(
              hasTorch = torchAvailable,
              canFlipCamera = true
            )
          )
        }
      } else {
        // apply updates from camera view model
        binding.flipButton.isVisible = cameraParams.canFlip
        processTorch(cameraController, cameraParams.torch)
        processZoomRatio(cameraController, cameraParams.zoomRatio)
      }
    }
  }

  /**
   * The torch counts as available only on the default back camera and only when the device
   * declares a camera flash, so the front camera always gives false.
   */
  private fun getTorchAvailability(cameraController: LifecycleCameraController): Boolean {
    return cameraController.cameraSelector == CameraSelector.DEFAULT_BACK_CAMERA &&
      requireContext()
        .packageManager
        .hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)
  }

  /**
   * With no zoom state yet, 1.0 is assumed, so a requested 1.0 is skipped while 2.0 calls
   * setZoomRatio(2.0); skipping equal values stops ZoomChanged messages from re-setting the ratio
   * they just reported.
   */
  private fun processZoomRatio(cameraController: CameraController, zoomRatio: Float) {
    val currentZoomRatio = cameraController.zoomState.value?.zoomRatio ?: 1.0F
    if (zoomRatio != currentZoomRatio) {
      cameraController.setZoomRatio(zoomRatio)
    }
  }

  /**
   * NONE hides the button; NONE and OFF both map to 0, so either one turns the torch off when the
   * controller reports ON (1) or has no value yet.
   */
  private fun processTorch(cameraController: CameraController, torch: CapturePhoto.Torch) {
    binding.torchButton.isVisible = torch != CapturePhoto.Torch.NONE
    binding.torchButton.setImageResource(
      if (torch == CapturePhoto.Torch.ON) R.drawable.ic_flash_on else R.drawable.ic_flash_off
    )
    val torchInt = torch.toTorchInt()
    val currentTorch = cameraController.torchState.value
    if (currentTorch == null || torchInt != currentTorch) {
      cameraController.enableTorch(torch == CapturePhoto.Torch.ON)
    }
  }

  private fun createCameraController(): LifecycleCameraController {
    return LifecycleCameraController(requireContext()).apply {
      bindToLifecycle(viewLifecycleOwner)
      cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
      setPinchToZoomEnabled(true)
      setTapToFocusEnabled(true)
      // Pinch zoom and torch changes come back as messages, so the state keeps mirroring the
      // camera.
      zoomState.observe(viewLifecycleOwner) {
        dispatch(CapturePhoto.Msg.ZoomChanged(zoomRatio = it.zoomRatio))
      }
      torchState.observe(viewLifecycleOwner) {
        // Anything other than an explicit OFF, including null, is reported as ON.
        val torch = if (it != null && it == TorchState.OFF) {
          CapturePhoto.Torch.OFF
        } else {
          CapturePhoto.Torch.ON
        }
        dispatch(CapturePhoto.Msg.TorchChanged(torch = torch))
      }
      // Runs on the main thread once the controller has finished initializing; whether a front
      // camera exists decides if flipping is offered.
      initializationFuture.addListener(
        {
          val torchAvailable = getTorchAvailability(this)
          val hasFrontCamera = hasCamera(CameraSelector.DEFAULT_FRONT_CAMERA)
          dispatch(
            CapturePhoto.Msg.CameraReady(
              hasTorch = torchAvailable,
              canFlipCamera = hasFrontCamera
            )
          )
        },
        ContextCompat.getMainExecutor(requireContext())
      )
    }
  }

  private fun takePhoto(filePath: String) {
    currentCameraController?.let { cameraController ->
      if (filePath == capturingPhotoPath) return
      capturingPhotoPath = filePath
      val file = File(filePath)
      val outputFileOptions = OutputFileOptions.Builder(file).build()
      cameraController.takePicture(
        outputFileOptions,
        ContextCompat.getMainExecutor(requireContext()),
        object : OnImageSavedCallback {
          override fun onError(exception: ImageCaptureException) {
            dispatch(CapturePhoto.Msg.Error(exception = exception, message = "Taking picture failed"))
          }

          override fun onImageSaved(output: OutputFileResults) {
            // Prefers the file path of the URI reported for the saved image and falls back to the
            // requested path when no URI is returned.
            val photoPath = output.savedUri?.toFile()?.absolutePath ?: filePath
            dispatch(CapturePhoto.Msg.PhotoReady(photoPath = photoPath))
          }
        }
      )
    }
  }

  companion object {
    fun newInstance(): CapturePhotoFragment = CapturePhotoFragment()
  }
}
