/*
 * The checklist is drawn from an OnboardingStatus held in Compose snapshot state, so storing a new
 * status redraws it. Opening a step records its fragment in step and pushes it onto the activity's
 * back stack. A back-stack listener notices when that fragment is gone, clears step and reloads
 * the status. Status fetches, activation and shop photo uploads run on the IO scheduler, deliver
 * on the main thread, set processing while running, and keep their subscriptions in disposables
 * until onDestroy. The shop photo comes from the camera or the gallery, through runtime permission
 * checks and activity results.
 */
package com.privovik.squirecommander.presentation.self_onboarding

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.slideIn
import androidx.compose.animation.slideOut
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.privovik.squirecommander.R
import com.privovik.squirecommander.data.delegate.ErrorDelegate
import com.privovik.squirecommander.data.entity.OnboardingStatus
import com.privovik.squirecommander.domain.interactor.profile.ProfileInteractor
import com.privovik.squirecommander.presentation.payment.view.NewCardFragment
import com.privovik.squirecommander.presentation.profile.view.PhotoUpdateDialog
import com.privovik.squirecommander.presentation.schedule.view.ScheduleFragment
import com.privovik.squirecommander.presentation.services.view.ServiceDetailsFragment
import com.privovik.squirecommander.presentation.tos.BrowserFragment
import com.privovik.squirecommander.utils.CameraUtils
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.RuntimePermissions
import toothpick.Toothpick

/**
 * The checklist a barber goes through before the shop takes bookings. Each open step opens its
 * screen under this one; a step that can save for itself (a [WrapperActionHandler]) gets a save
 * button here. Once every required step is done the shop can be activated. [closeAction] gets
 * whether the shop is active when the checklist closes.
 */
@RuntimePermissions
class SelfOnboardingFragment : Fragment() {

    /**
     * Filled in onAttach from this fragment's own scope. showError uses it to turn a failure into
     * a message and display it on the view.
     */
    @Inject
    lateinit var errorDelegate: ErrorDelegate

    @Inject
    lateinit var profileInteractor: ProfileInteractor

    /**
     * Called from Main after the slide-out finishes, with true only when the last stored status
     * says the shop is active. It does nothing by default, so the owner must set it before the
     * checklist closes to learn the outcome.
     */
    var closeAction: (Boolean) -> Unit = {}

    /**
     * Null until the first successful load. While it is null, the checklist shows no rows and the
     * activate button stays disabled.
     */
    private val status = mutableStateOf<OnboardingStatus?>(null)
    /**
     * Shared by load and activate: each sets it when subscribed and clears it when finished. It
     * disables the activate button and drives the spinner.
     */
    private val processing = mutableStateOf(false)
    /**
     * The step fragment currently pushed onto the activity's container. While it is non-null,
     * Content draws only that step's save button instead of the checklist.
     */
    private val step = mutableStateOf<Fragment?>(null)
    /**
     * Cleared in onDestroy, which disposes any request still running so its result never reaches a
     * destroyed fragment.
     */
    private val disposables = CompositeDisposable()

    /**
     * Runs on every back-stack change of the activity. Only when the recorded step has been
     * removed (isAdded is false) does it drop the step and reload the status, so a finished step
     * appears as done. With no step open, the check yields null rather than false, and nothing
     * happens.
     */
    private val stepClosed = FragmentManager.OnBackStackChangedListener {
        if (step.value?.isAdded == false) {
            step.value = null
            load(profileInteractor.getOnboardingStatus())
        }
    }

    /**
     * Opens a child of the application scope keyed by this fragment, installs its module and
     * injects before super.onAttach, so the fields are ready for every later callback. onDestroy
     * closes the same scope.
     */
    override fun onAttach(context: Context) {
        val scope = Toothpick.openScopes(requireActivity().application, this)
        scope.installModules(SelfOnboardingFragmentModule())
        Toothpick.inject(this, scope)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered on the activity's fragment manager, because showStep pushes steps there and
        // not on childFragmentManager.
        requireActivity().supportFragmentManager.addOnBackStackChangedListener(stepClosed)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(inflater.context).apply { setContent { SelfOnboardingFragmentContentLambda(this@SelfOnboardingFragment)() } }

    /**
     * Removes the listener from the activity's manager, disposes running requests and closes the
     * scope opened in onAttach. Without the removal, the activity's manager would keep calling
     * back into a destroyed fragment.
     */
    override fun onDestroy() {
        requireActivity().supportFragmentManager.removeOnBackStackChangedListener(stepClosed)
        disposables.clear()
        Toothpick.closeScope(this)
        super.onDestroy()
    }

    @Composable
    fun Main(profileInteractor: ProfileInteractor, errorDelegate: ErrorDelegate) {
        // Starts hidden with its target set to visible, so AnimatedVisibility plays the enter
        // slide on first show.
        val screenIsVisible = remember { MutableTransitionState(false).apply { targetState = true } }
        // This state is reached only after an exit animation completes, because the initial state
        // is already moving toward visible. Keying the effect on Unit runs the removal and the
        // callback once.
        if (screenIsVisible.isIdle && !screenIsVisible.currentState) {
            LaunchedEffect(Unit) {
                parentFragmentManager.beginTransaction().remove(this@SelfOnboardingFragment).commit()
                // Reads the last stored status. activate stores the refreshed status before
                // calling hide, so a successful activation reports whatever that refreshed status
                // says.
                closeAction(status.value?.isActive == true)
            }
        }
        AnimatedVisibility(
            visibleState = screenIsVisible,
            enter = slideIn(initialOffset = ScreenOffsetInLambda),
            exit = slideOut(targetOffset = ScreenOffsetOutLambda),
        ) {
            MainScreenContent(this@SelfOnboardingFragment, profileInteractor, errorDelegate, screenIsVisible)()
        }
    }

    /**
     * Draws either the open step's save button or the full checklist built from the current
     * status. hide is called by the close button and after a successful activation.
     */
    @Composable
    fun Content(profileInteractor: ProfileInteractor, errorDelegate: ErrorDelegate, hide: () -> Unit) {
        // Keyed on Unit, so the first fetch happens once when Content enters composition. Later
        // refreshes come from the back-stack listener, from photo uploads and from activate.
        LaunchedEffect(Unit) { load(profileInteractor.getOnboardingStatus()) }
        val openStep = step.value
        if (openStep != null) {
            // The step's screen shows under this one; only its save button is drawn here.
            if (openStep is WrapperActionHandler) {
                Box(Modifier.fillMaxSize().padding(16.dp)) {
                    Button(onClick = openStep::proceed, modifier = Modifier.align(Alignment.BottomCenter).fillMaxWidth()) {
                        Text("Save and continue")
                    }
                }
            }
            // Returning early keeps the checklist off screen while a step is open. A step that is
            // not a WrapperActionHandler gets nothing drawn over it.
            return
        }
        val current = status.value
        Surface(Modifier.fillMaxSize()) {
            Column(Modifier.padding(16.dp)) {
                IconButton(onClick = hide, modifier = Modifier.align(Alignment.End), content = ComposableSingletonsSelfOnboardingFragment.closeIcon)
                Text("Activate your shop", fontSize = 22.sp, fontWeight = FontWeight.Bold)
                Text(
                    "Finish these steps so that clients can book you.",
                    modifier = Modifier.padding(top = 8.dp, bottom = 16.dp),
                    color = Color.Gray,
                )
                // No rows appear until a status has loaded. A done step gets a check mark and a
                // click that does nothing. A pending step gets a click built from openStep and the
                // item.
                current?.let(::menuItems)?.forEach { item ->
                    Row(
                        Modifier
                            .fillMaxWidth()
                            .clickable(onClick = if (item.active) NoOpNavigateAction else ItemRowClick(::openStep, item))
                            .padding(vertical = 12.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Icon(painterResource(item.icon), contentDescription = null, modifier = Modifier.size(24.dp))
                        Text(item.title, modifier = Modifier.weight(1f).padding(start = 16.dp))
                        if (item.active) Icon(Icons.Filled.Check, contentDescription = "Done")
                    }
                }
                Box(Modifier.fillMaxWidth().padding(top = 24.dp), contentAlignment = Alignment.Center) {
                    // The button stays disabled while any request runs, even if the status allows
                    // activation. For example, canActivate is true but an upload is still in
                    // flight.
                    val canActivate = current?.canActivate == true && !processing.value
                    Button(
                        onClick = if (canActivate) { { activate(hide) } } else NoOpAction,
                        enabled = canActivate,
                        modifier = Modifier.fillMaxWidth(),
                        content = ComposableSingletonsSelfOnboardingFragment.activateAccountLabel,
                    )
                    // The indicator view is built from processing, and its isLoading is refreshed
                    // from processing.value on each update pass.
                    AndroidView(
                        factory = ProcessingIndicatorFactory(processing),
                        modifier = Modifier.size(24.dp),
                        update = { it.isLoading = processing.value },
                    )
                }
            }
        }
    }

    /**
     * Builds the six rows in a fixed order. Each row pairs an id constant with an icon, a title
     * and the matching done flag from the status. openStep dispatches on those same ids.
     */
    private fun menuItems(status: OnboardingStatus) = listOf(
        OnboardingMenuItem(SERVICES, R.drawable.ic_services, "Add your services", status.services),
        OnboardingMenuItem(WORK_HOURS, R.drawable.ic_time, "Set your working hours", status.workHours),
        OnboardingMenuItem(BANK_ACCOUNT, R.drawable.ic_old_card, "Add your bank account", status.bankAccount),
        OnboardingMenuItem(DEBIT_CARD, R.drawable.ic_payment_card, "Add a debit card for payouts", status.debitCard),
        OnboardingMenuItem(SHOP_IMAGE, R.drawable.ic_camera_big, "Add a photo of your shop", status.shopImage),
        OnboardingMenuItem(INSTAGRAM, R.drawable.ic_instagram, "Connect your Instagram", status.instagram),
    )

    /**
     * Four steps push a fragment through showStep and so get the reload when they close. The shop
     * photo and Instagram steps never set step, so the back-stack listener does not refresh the
     * status for them.
     */
    private fun openStep(item: OnboardingMenuItem) {
        when (item.id) {
            SERVICES -> showStep(ServiceDetailsFragment.newInstance(""))
            WORK_HOURS -> showStep(ScheduleFragment.newInstance(true))
            BANK_ACCOUNT -> showStep(BrowserFragment.newInstance("Add bank account", BANK_ACCOUNT_URL))
            DEBIT_CARD -> showStep(NewCardFragment())
            // The dialog goes on childFragmentManager and not onto the activity's back stack. A
            // chosen photo refreshes the status through uploadShopPhoto instead.
            SHOP_IMAGE -> PhotoUpdateDialog.newInstance(TakePhotoAction(this), LoadFromGalleryAction(this), NoOpAction, emptyList())
                .show(childFragmentManager, "shop_photo")
            // The subscription is held in disposables, so if the fragment is destroyed before the
            // URL arrives, the browser is never opened.
            INSTAGRAM -> profileInteractor.instagramAuthUrl()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }, ::showError)
                .let(disposables::add)
        }
    }

    private fun showStep(fragment: Fragment) {
        // step is set before the commit, so when the listener fires for this transaction it
        // already sees an added fragment and does not reload.
        step.value = fragment
        // Replacing the container and adding to the back stack lets Back pop the step, which the
        // listener then treats as the step closing.
        requireActivity().supportFragmentManager.beginTransaction()
            .replace(R.id.container, fragment)
            .addToBackStack(null)
            .commit()
    }

    private fun activate(hide: () -> Unit) {
        // The status is fetched again in the same chain, so hide is reached only after both calls
        // succeed. An error leaves the checklist open and shows its message.
        profileInteractor.activateShop()
            .andThen(profileInteractor.getOnboardingStatus())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { processing.value = true }
            .doFinally { processing.value = false }
            .subscribe({
                status.value = it
                hide()
            }, ::showError)
            .let(disposables::add)
    }

    /**
     * Used for the first fetch, the step-closed reload and photo uploads, since each returns an
     * OnboardingStatus. Success replaces status. Failure keeps the old status and shows the error.
     */
    private fun load(request: Single<OnboardingStatus>) {
        request
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { processing.value = true }
            .doFinally { processing.value = false }
            .subscribe({ status.value = it }, ::showError)
            .let(disposables::add)
    }

    private fun showError(error: Throwable) {
        // Skipped when the fragment has no view, for example when a reply arrives after the view
        // is gone, because the message needs a view to appear on.
        view?.let { errorDelegate.showErrorMessage(errorDelegate.getMessageForError(error), it) }
    }

    @NeedsPermission(android.Manifest.permission.CAMERA)
    fun takeAPhoto() {
        // The camera's result comes back in onActivityResult under REQUEST_CAMERA as a bitmap in
        // the extras.
        startActivityForResult(Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA)
    }

    @NeedsPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE)
    fun loadFromGallery() {
        val intent = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
        // Asks for any image type through a chooser. The picked content URI comes back under
        // REQUEST_GALLERY.
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), REQUEST_GALLERY)
    }

    /**
     * The camera's picture is stored with the device's photos to get a file to upload.
     */
    @NeedsPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
    fun onSaveCamPhoto(bitmap: Bitmap) {
        // Each step stops silently on null. The media store insert gives a content URI string,
        // CameraUtils maps it to a file path, and a non-null result of rotateImageIfNeededAndSave
        // is the path that gets uploaded.
        val path = MediaStore.Images.Media.insertImage(requireContext().contentResolver, bitmap, "shop", null) ?: return
        val photoPath = CameraUtils.getRealPathFromURI(requireContext(), Uri.parse(path)) ?: return
        CameraUtils.rotateImageIfNeededAndSave(requireContext(), bitmap, photoPath)?.let(::uploadShopPhoto)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed pick is ignored entirely.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            // The bitmap goes through the permission-checked call, so write access is requested
            // before onSaveCamPhoto runs.
            REQUEST_CAMERA -> (data?.extras?.get("data") as? Bitmap)?.let(::onSaveCamPhotoWithPermissionCheck)
            // A gallery URI with no resolvable file path is dropped without an error.
            REQUEST_GALLERY -> data?.data?.let { CameraUtils.getRealPathFromURI(requireContext(), it) }?.let(::uploadShopPhoto)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the grant results to the PermissionsDispatcher helper for this fragment, which
        // runs the matching @NeedsPermission method once the permission is granted.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    /**
     * The upload replies with an OnboardingStatus, so routing it through load updates the
     * checklist without another fetch.
     */
    private fun uploadShopPhoto(path: String) = load(profileInteractor.uploadShopPhoto(path))

    private companion object {
        // These ids link each row built in menuItems to its branch in openStep, so a new step
        // needs both.
        const val SERVICES = "services"
        const val WORK_HOURS = "workHours"
        const val BANK_ACCOUNT = "bankAccount"
        const val DEBIT_CARD = "debitCard"
        const val SHOP_IMAGE = "shopImage"
        const val INSTAGRAM = "instagram"
        const val BANK_ACCOUNT_URL = "https://app.barbershop.example/barber/settings/bank-account/add?containerApp=true"
        // The request codes only need to differ from each other within this fragment, so
        // onActivityResult can tell the camera and gallery results apart.
        const val REQUEST_CAMERA = 101
        const val REQUEST_GALLERY = 102
    }
}
