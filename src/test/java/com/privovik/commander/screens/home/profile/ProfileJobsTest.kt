/*
 * Runs the profile tab end to end under Robolectric against a StubServer shared by the whole
 * class. Each test signs in a paid barber, drives the screens by dispatching their Msg values or
 * clicking views, and polls with follow until the view model, the auth state or the server's store
 * shows the result. Navigation helpers at the end chain one another: openProfile opens the tab,
 * openEditProfile and openSales start from it, and openSection starts from edit profile.
 * awaitStarted reads the activities the app asks to start through Robolectric's shadow
 * application, consuming each one in turn. tearDown settles pending work and resets Timber and
 * Toothpick, so every test starts with new scopes.
 */
package com.privovik.commander.screens.home.profile

import android.app.Activity
import android.content.ClipboardManager
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import android.os.Looper
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.privovik.commander.AppRunner.settle
import com.privovik.common.Money
import com.privovik.common.network.UploadManager
import java.util.Currency
import com.privovik.commander.screens.home.profile.edit_flow.payment_processing.PaymentProcessingWebFragment
import com.privovik.commander.screens.home.profile.edit_flow.services.create.NewService
import com.privovik.commander.screens.home.profile.edit_flow.services.create.NewServiceFragment
import com.privovik.commander.screens.home.profile.edit_flow.services.delete.ServiceDeleteFragment
import com.privovik.commander.screens.home.profile.edit_flow.services.details.ServiceDetails
import com.privovik.commander.screens.home.profile.edit_flow.services.details.ServiceDetailsFragment
import com.privovik.commander.screens.home.profile.edit_flow.services.edit.ServiceEdit
import com.privovik.commander.screens.home.profile.edit_flow.services.edit.ServiceEditFragment
import com.privovik.commander.screens.home.profile.edit_flow.services.edit.categories.SelectCategory
import com.privovik.commander.screens.home.profile.edit_flow.services.edit.categories.SelectCategoryFragment
import com.privovik.commander.screens.home.profile.edit_flow.services.list.Services
import com.privovik.commander.screens.home.profile.edit_flow.services.list.ServicesFragment
import com.privovik.commander.screens.home.profile.edit_flow.services.properties.ServiceData
import com.privovik.commander.screens.home.profile.edit_flow.services.taxes.ServiceTaxes
import com.privovik.commander.screens.home.profile.edit_flow.services.taxes.ServiceTaxesFragment
import com.privovik.commander.AppRunner.app
import com.privovik.commander.AppRunner.follow
import com.privovik.commander.AppRunner.openHome
import com.privovik.commander.AppRunner.resumed
import com.privovik.commander.AppRunner.signInPaidBarber
import com.privovik.commander.AppRunner.startServer
import com.privovik.commander.AppRunner.texts
import com.privovik.commander.AppRunner.views
import com.privovik.commander.R
import com.privovik.commander.data.features.auth.AuthManager
import com.privovik.commander.data.features.auth.AuthState
import com.privovik.commander.screens.auth_flow.login.LoginFragment
import com.privovik.commander.screens.home.profile.choose_barber.ChooseBarber
import com.privovik.commander.screens.home.profile.choose_barber.ChooseBarberBottomSheetFragment
import com.privovik.commander.screens.home.profile.edit_flow.sign_out.SignOutFragment
import com.privovik.commander.screens.clients.personal_data.PersonalData
import com.privovik.commander.screens.home.profile.edit_flow.EditProfileFlowFragment
import com.privovik.commander.screens.home.profile.edit_flow.Section
import com.privovik.commander.screens.home.profile.edit_flow.barber_edit.BarberEdit
import com.privovik.commander.screens.home.profile.edit_flow.barber_edit.BarberEditFragment
import com.privovik.commander.screens.home.profile.edit_flow.change_password.ChangePassword
import com.privovik.commander.screens.home.profile.edit_flow.change_password.ChangePasswordFragment
import com.privovik.commander.screens.home.profile.edit_flow.notifications.BarberNotifications
import com.privovik.commander.screens.home.profile.edit_flow.notifications.BarberNotificationsFragment
import com.privovik.commander.screens.home.profile.edit_flow.verify_phone.VerifyPhone
import com.privovik.commander.screens.home.profile.sales_flow.reports.export.ExportSales
import com.privovik.commander.screens.home.profile.sales_flow.reports.export.ExportSalesFragment
import com.privovik.commander.screens.home.profile.sales_flow.sales.Sales
import com.privovik.commander.screens.home.profile.sales_flow.sales.SalesFragment
import com.privovik.commander.screens.home.profile.edit_flow.working_hours.current.WorkingHours
import com.privovik.commander.screens.home.profile.edit_flow.working_hours.current.WorkingHoursFragment
import com.privovik.commander.screens.home.profile.edit_flow.working_hours.days_picker.SelectDays
import com.privovik.commander.screens.home.profile.edit_flow.working_hours.days_picker.SelectDaysFragment
import com.privovik.commander.screens.home.profile.edit_flow.working_hours.future_schedule.FutureSchedule
import com.privovik.commander.screens.home.profile.edit_flow.working_hours.future_schedule.FutureScheduleFragment
import com.privovik.commander.screens.home.profile.edit_flow.verify_phone.VerifyPhoneFragment
import com.privovik.commander.screens.home.profile.edit_flow.edit.EditProfile
import com.privovik.commander.screens.home.profile.edit_flow.edit.EditProfileFragment
import com.privovik.commander.screens.take_photo_flow.TakePhotoFlow
import com.privovik.commander.screens.take_photo_flow.TakePhotoFlowFragment
import com.privovik.squireui.buttons.PrimaryButton
import com.privovik.commander.screens.notifications.entity.DeliveryMethod
import com.privovik.commander.screens.notifications.entity.Reminder
import com.privovik.squireui.globalerror.SquireGlobalErrorDialog
import com.privovik.squireui.inputs.SquireTextInput
import com.privovik.squireui.inputs.VerificationCodeTextfield
import java.time.DayOfWeek
import java.time.Duration
import java.time.LocalDate
import java.time.temporal.TemporalAdjusters
import com.privovik.squireui.widgets.UploadingProgressWidget
import com.google.i18n.phonenumbers.PhoneNumberUtil
import java.io.File
import com.privovik.stubs.server.StubServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import timber.log.Timber
import toothpick.Toothpick
import toothpick.ktp.KTP

/**
 * The profile tab as a signed-in barber with a paid subscription opens it, against the backend
 * stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileJobsTest {

    /**
     * A getter rather than a stored value, so each read goes to the app scope that is current;
     * after Toothpick.reset a cached instance would be the previous test's.
     */
    private val authManager get() = KTP.openScope(app).getInstance(AuthManager::class.java)

    @After
    fun tearDown() {
        // Comes before the resets, so work that settle() lets finish still has this test's scopes
        // and trees.
        settle()
        Timber.uprootAll()
        // Clears all Toothpick scopes, so the next sign-in builds a fresh AuthManager and
        // repositories.
        Toothpick.reset()
    }

    @Test
    fun profileHomeShowsTodaysReportAndSharesTheBookingLink() {
        // Passing a link stores it as the barber's short link and logs in again, so the auth state
        // carries it.
        val barberId = signIn("pat@example.com", "secret1", link = "https://book.example/pat")
        // One sale of 2500 cents for today, which the profile's today report must show.
        server.addSale(barberId, 2500)
        val main = openProfile()
        val profile = main.resumed(ProfileHomeFragment::class.java)!!
        // Waits for the first load to finish before the report is read.
        follow(main) { profile.viewModel.state.value?.isLoading == false }
        assertEquals(2500L, profile.viewModel.state.value!!.report.todayEarning.earned.cents.toLong())

        profile.dispatch(ProfileHome.Msg.OnShareClicked)
        // The share action asks for a chooser; its wrapped EXTRA_INTENT carries the link as
        // EXTRA_TEXT.
        val chooser = awaitStarted(main)
        assertEquals("https://book.example/pat", chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
        profile.dispatch(ProfileHome.Msg.OnCopyClicked)
        // The copy action must put the link into the clipboard's first item.
        follow(main) { clipboard()?.getItemAt(0)?.text == "https://book.example/pat" }
    }

    @Test
    fun switchingTheBarberProfileSelectsTheOtherShop() {
        val first = signIn("rob@example.com", "secret2")
        // A second barber, in a new shop, with the same credentials, so the same login reaches two
        // barbers.
        val second = server.addBarber(server.addShop("Other Cuts"), "rob@example.com", "secret2", "Rob", "Ray")
        // Logs in again so the auth state also lists the second barber.
        runBlocking { authManager.login("rob@example.com", "secret2") }
        // Starts with the first barber selected.
        authManager.updateState((authManager.state as AuthState.Barber).copy(selectedBarberId = first))
        val main = openProfile()
        // hasMoreShops turns true only once the profile knows of a second barber, which the switch
        // button needs.
        follow(main) { it.resumed(ProfileHomeFragment::class.java)!!.viewModel.state.value?.hasMoreShops == true }
        main.resumed(ProfileHomeFragment::class.java)!!.dispatch(ProfileHome.Msg.OnChangeBarberClicked)
        follow(main) { it.resumed(ChooseBarberBottomSheetFragment::class.java) != null }
        // Each row shows the shop as its title and the barber's name under it.
        val rows = { views(ShadowDialog.getLatestDialog().window!!.decorView).filter { it.id == R.id.shop_title_view }
            .map { (it as TextView).text.toString() to (it.parent as View).findViewById<TextView>(R.id.barber_name_view).text.toString() } }
        // The list fills after the sheet opens, so the wait is for both rows.
        follow(main) { rows().size == 2 }
        // Compared as a set, so the order of the rows does not matter.
        assertEquals(setOf("Test Cuts" to "Ann Lee", "Other Cuts" to "Rob Ray"), rows().toSet())
        // Picks the second barber through the sheet's Msg.
        main.resumed(ChooseBarberBottomSheetFragment::class.java)!!.dispatch(ChooseBarber.Msg.OnBarberSelected(second))
        // Both the auth state and the profile's selected barber must follow the pick, each waited
        // for on its own.
        follow(main) { (authManager.state as AuthState.Barber).selectedBarberId == second }
        follow(main) { it.resumed(ProfileHomeFragment::class.java)?.viewModel?.state?.value?.selectedBarber?.id == second }
    }

    @Test
    fun signingOutReturnsToSignIn() {
        signIn("sue@example.com", "secret3")
        val main = openProfile()
        main.resumed(ProfileHomeFragment::class.java)!!.dispatch(ProfileHome.Msg.OnSignOutClicked)
        follow(main) { it.resumed(SignOutFragment::class.java) != null }
        // The confirm button in the sign-out dialog is a PrimaryButton, and the click goes to its
        // inner button.
        ShadowDialog.getLatestDialog().findViewById<PrimaryButton>(R.id.confirm_button).button.performClick()
        follow(main) { it.resumed(LoginFragment::class.java) != null }
        // Signing out leaves the auth state unauthenticated, not only the login screen on top.
        assertTrue(authManager.state is AuthState.Unauthenticated)
    }

    @Test
    fun editProfileUploadsAProfilePhotoWithProgressAndOpensTheLegalLinks() {
        val barberId = signIn("tom@example.com", "secret4")
        val main = openEditProfile()
        val edit = main.resumed(EditProfileFragment::class.java)!!
        // Tapping the avatar opens the photo flow, whose output is then handed over directly.
        edit.requireView().findViewById<View>(R.id.avatar).performClick()
        follow(main) { it.resumed(TakePhotoFlowFragment::class.java) != null }
        // A 200,000 byte file whose bytes repeat from 0 to 255, enough for the upload to report
        // progress.
        val photo = File(app.cacheDir, "taken.jpg").apply { writeBytes(ByteArray(200_000) { it.toByte() }) }
        // The stand-in holds its answer while the test holds the store, so the progress stays shown.
        synchronized(server.store) {
            (main.resumed(EditProfileFlowFragment::class.java)!!.viewModel as TakePhotoFlow.ParentListener)
                .handle(TakePhotoFlow.Output.PhotoTaken(photo.path))
            // Still inside the lock, so the upload cannot be answered and the progress state
            // stays.
            follow(main) { edit.viewModel.state.value?.uploadingState is UploadingProgressWidget.State.Progress }
            // The edit button on the avatar is hidden while the upload is in progress.
            assertFalse(edit.requireView().findViewById<View>(R.id.editAvatarBtn).isVisible)
        }
        // singleOrNull gives null while the barber has no stored photo, and also if there is more
        // than one.
        val uploaded = { synchronized(server.store) { server.store.photos.values.singleOrNull { it["owner"] == barberId }?.get("url") } }
        // The uploaded photo's URL must end up as the first photo of the selected barber in the
        // auth state.
        follow(main) { uploaded() != null && uploaded() == (authManager.state as AuthState.Barber).selectedBarber!!.photos.firstOrNull()?.url }

        // Each legal link starts an activity; awaitStarted consumes the terms intent, so the next
        // call sees the privacy one.
        edit.dispatch(EditProfile.Msg.OnTermsClick)
        assertEquals("https://company.example/terms-of-service", awaitStarted(main).dataString)
        edit.dispatch(EditProfile.Msg.OnPrivacyClick)
        assertEquals("https://company.example/privacy-policy", awaitStarted(main).dataString)

        // A second photo, its upload ending while the main thread is busy: the save's result, not the
        // progress still queued, has the last word, and the avatar takes a photo again.
        edit.requireView().findViewById<View>(R.id.avatar).performClick()
        follow(main) { it.resumed(TakePhotoFlowFragment::class.java) != null }
        // The upload's progress flow for the profile photo save, read through its replay cache.
        val progress = KTP.openScope(app).getInstance(UploadManager::class.java).listenToUpload("SaveProfilePhoto")
        // Holds the value cached before the second upload; the loop below compares by identity to
        // see a new one arrive.
        val before = progress.replayCache.single()
        (main.resumed(EditProfileFlowFragment::class.java)!!.viewModel as TakePhotoFlow.ParentListener)
            .handle(TakePhotoFlow.Output.PhotoTaken(photo.path))
        // A ten second limit shared by both waiting loops below.
        val deadline = System.currentTimeMillis() + 10_000
        // Runs the main looper one task at a time, only until the upload posts a new progress
        // value, leaving the rest of the queue in place.
        while (progress.replayCache.single() === before && System.currentTimeMillis() < deadline) shadowOf(Looper.getMainLooper()).runOneTask()
        val photos = { synchronized(server.store) { server.store.photos.values.count { it["owner"] == barberId } } }
        // Sleeps without running the looper until the server holds two photos of this barber, so
        // the upload ends while the main thread is not draining.
        while (photos() < 2 && System.currentTimeMillis() < deadline) Thread.sleep(10)
        // Gives the upload's completion another half second to reach the main queue before follow
        // drains everything.
        Thread.sleep(500)
        // The photo flow must be closed and no progress left shown, so the save's result was
        // applied after the queued progress.
        follow(main) { it.resumed(TakePhotoFlowFragment::class.java) == null && edit.viewModel.state.value?.uploadingState == UploadingProgressWidget.State.None }
        // The avatar's edit button is back once the upload has ended.
        assertTrue(edit.requireView().findViewById<View>(R.id.editAvatarBtn).isVisible)
        edit.requireView().findViewById<View>(R.id.avatar).performClick()
        // A further tap must open the photo flow again, so the screen is not stuck in its
        // uploading state.
        follow(main) { it.resumed(TakePhotoFlowFragment::class.java) != null }
    }

    @Test
    fun editingTheBarberProfileSavesTheNewName() {
        val barberId = signIn("uma@example.com", "secret5")
        // An Italian landline keeps its leading zero when the barber saves another field.
        synchronized(server.store) { server.store.barbers[barberId]!!["phone"] = "+390612345678" }
        // Logs in again so the selected barber in the auth state carries the phone just written to
        // the store.
        runBlocking { authManager.login("uma@example.com", "secret5") }
        val main = openSection(Section.PROFILE) { it.resumed(BarberEditFragment::class.java) != null }
        val edit = main.resumed(BarberEditFragment::class.java)!!
        // The barber form is the first RecyclerView under the screen's view.
        val list = views(edit.view).filterIsInstance<RecyclerView>().first()
        // The phone field is near the end of the list, so the list is scrolled to its last item to
        // bind it.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        // Shown in national format, with the leading zero kept.
        follow(main) { "06 1234 5678" in texts(edit.view) }
        list.scrollToPosition(0)
        // The stored first name before any edit, used to prove neither the refused save nor the
        // Instagram refresh changes it.
        val name = synchronized(server.store) { server.store.barbers[barberId]!!["firstName"] }
        // A blank first name is refused, and the server's error is kept for that field. It is read
        // from the state, as the field drops it once its focus changes, which the list's scrolling
        // here may do at any time.
        edit.dispatch(BarberEdit.Msg.PersonalDataMsg(PersonalData.Msg.OnFirstNameUpdated("")))
        // Save is enabled once the field has changed, even to a blank value, so the refusal comes
        // from the server.
        follow(main) { edit.viewModel.state.value!!.isSaveEnabled }
        edit.dispatch(BarberEdit.Msg.OnSaveClicked)
        follow(main) { edit.viewModel.state.value!!.personalDataState.errors.isNotEmpty() }
        // The errors map must hold only the first name field, resolved against the app's
        // resources.
        assertEquals(mapOf(PersonalData.Item.FIRST_NAME_INPUT to "This field is required"),
            edit.viewModel.state.value!!.personalDataState.errors.mapValues { it.value.resolveAsString(app) })
        // The store still has the original name after the refused save.
        assertEquals(name, synchronized(server.store) { server.store.barbers[barberId]!!["firstName"] })
        // Instagram connected from the web page while the blank name is unsaved: the app keeps the saved name.
        edit.dispatch(BarberEdit.Msg.OnItemClicked(BarberEdit.Item.CONNECT_INSTAGRAM.name))
        // The test fetches that URL itself, as the browser would, which is what connects Instagram
        // on the server.
        java.net.URL(awaitStarted(main).data.toString()).readText()
        // OnStart is what the screen receives on coming back from the browser, and it refreshes
        // the barber.
        edit.dispatch(BarberEdit.Msg.OnStart)
        follow(main) { (authManager.state as AuthState.Barber).selectedBarber!!.instagram != null }
        // The refresh brings Instagram but the saved first name, not the blank one still in the
        // form.
        assertEquals(name, (authManager.state as AuthState.Barber).selectedBarber!!.firstName)
        edit.dispatch(BarberEdit.Msg.PersonalDataMsg(PersonalData.Msg.OnFirstNameUpdated("Umi")))
        follow(main) { edit.viewModel.state.value!!.isSaveEnabled }
        edit.dispatch(BarberEdit.Msg.OnSaveClicked)
        // A successful save returns to the edit profile screen.
        follow(main) { it.resumed(EditProfileFragment::class.java) != null }
        assertEquals("Umi", synchronized(server.store) { server.store.barbers[barberId]!!["firstName"] })
        // The phone is stored exactly as before, leading zero included, although only the name was
        // edited.
        assertEquals("+390612345678", synchronized(server.store) { server.store.barbers[barberId]!!["phone"] })
        follow(main) { (authManager.state as AuthState.Barber).selectedBarber!!.firstName == "Umi" }
    }

    @Test
    fun aNewPhoneNumberIsSavedOnceTheCodeTheServerSentIsEntered() {
        val barberId = signIn("vic@example.com", "secret6")
        val main = openSection(Section.PROFILE) { it.resumed(BarberEditFragment::class.java) != null }
        val edit = main.resumed(BarberEditFragment::class.java)!!
        // Parses an international number, so no default region is needed.
        edit.dispatch(BarberEdit.Msg.PersonalDataMsg(PersonalData.Msg.OnPhoneUpdated(PhoneNumberUtil.getInstance().parse("+12025550143", null))))
        // Saving a new phone leads to the code verification screen instead of saving at once.
        edit.dispatch(BarberEdit.Msg.OnSaveClicked)
        // Waits until the code request has finished, so the wrong code is not entered while it is
        // still being sent.
        follow(main) { it.resumed(VerifyPhoneFragment::class.java)?.viewModel?.state?.value?.isRequestingCode == false }
        val verify = main.resumed(VerifyPhoneFragment::class.java)!!
        verify.dispatch(VerifyPhone.Msg.OnCompleteInput("000000"))
        // A wrong code only marks the field invalid and leaves the screen open.
        follow(main) { verify.viewModel.state.value?.codeFieldState == VerificationCodeTextfield.State.Invalid }

        // Takes the code from the store's keys; single() fails if the store holds more than one
        // code.
        val code = synchronized(server.store) { server.store.phoneCodes.keys.single() }
        verify.dispatch(VerifyPhone.Msg.OnCompleteInput(code))
        follow(main) { it.resumed(EditProfileFragment::class.java) != null }
        // Only after the right code does the store hold the new number.
        assertEquals("+12025550143", synchronized(server.store) { server.store.barbers[barberId]!!["phone"] })
    }

    @Test
    fun notificationSettingsAreSavedForTheBarber() {
        val barberId = signIn("wes@example.com", "secret7")
        val main = openSection(Section.NOTIFICATIONS) { it.resumed(BarberNotificationsFragment::class.java) != null }
        val settings = main.resumed(BarberNotificationsFragment::class.java)!!
        // Chooses push as the only delivery method for the barber's reminder.
        settings.dispatch(BarberNotifications.Msg.OnDeliveryMethodChanged("BARBER", setOf(DeliveryMethod.PUSH)))
        // Sets the barber's reminder to 30 minutes before.
        settings.dispatch(BarberNotifications.Msg.OnRemindBeforeChanged("BARBER", Duration.ofMinutes(30)))
        follow(main) { settings.viewModel.state.value!!.isSaveEnabled }
        settings.dispatch(BarberNotifications.Msg.OnSaveClicked)
        follow(main) { it.resumed(EditProfileFragment::class.java) != null }
        // Copies the stored notifications map under the lock before reading its reminder entry.
        val reminder = synchronized(server.store) { HashMap(server.store.barbers[barberId]!!["notifications"] as Map<*, *>)["reminder"] as Map<*, *> }
        // Numbers are turned to Int so 30 compares whatever numeric type the store holds; the
        // booleans are not Numbers and pass through unchanged.
        assertEquals(listOf(false, false, true, 30), listOf("email", "phone", "push", "time").map { (reminder[it] as? Number)?.toInt() ?: reminder[it] })
        // The auth state's selected barber must carry the new reminder time too, not only the
        // server.
        assertEquals(Duration.ofMinutes(30), (authManager.state as AuthState.Barber).selectedBarber!!.domainReminders.first { it.type == Reminder.Type.BARBER }.remindBefore)
    }

    @Test
    fun changingThePasswordShowsTheServersErrorForAWrongOldOneAndSavesTheNewOne() {
        signIn("xan@example.com", "secret8")
        val main = openSection(Section.PASSWORD) { it.resumed(ChangePasswordFragment::class.java) != null }
        val screen = main.resumed(ChangePasswordFragment::class.java)!!.requireView()
        // Fills the fields through their input views, so the screen reads them as typed text.
        screen.findViewById<SquireTextInput>(R.id.current_password_view).input.setText("wrong-one")
        screen.findViewById<SquireTextInput>(R.id.new_password_view).input.setText("newpass9")
        main.resumed(ChangePasswordFragment::class.java)!!.dispatch(ChangePassword.Msg.OnSave)
        // The server's own error message is shown in the global error dialog.
        follow(main) { (ShadowDialog.getLatestDialog() as? SquireGlobalErrorDialog)?.message == "The current password is wrong" }

        // Only the current password is corrected; the new password stays from the first attempt.
        screen.findViewById<SquireTextInput>(R.id.current_password_view).input.setText("secret8")
        main.resumed(ChangePasswordFragment::class.java)!!.dispatch(ChangePassword.Msg.OnSave)
        follow(main) { it.resumed(EditProfileFragment::class.java) != null }
        // The user's stored password is the new one.
        assertEquals("newpass9", synchronized(server.store) { server.store.users.values.first { it["username"] == "xan@example.com" }["password"] })
        // The session token the app still holds must remain valid on the server after the change.
        assertTrue(synchronized(server.store) { server.store.sessions.containsKey((authManager.state as AuthState.Barber).authToken) })
    }

    @Test
    fun workingHoursSaveADayOffADayOnAFutureScheduleAndTheWeek() {
        val barberId = signIn("zoe@example.com", "secret10")
        // Waits until the working hours have loaded before anything is added.
        val main = openSection(Section.HOURS) { it.resumed(WorkingHoursFragment::class.java)?.viewModel?.state?.value?.isLoading == false }
        val hours = { main.resumed(WorkingHoursFragment::class.java)?.viewModel?.state?.value }
        // A day off three days from today.
        val dayOff = LocalDate.now().plusDays(3)
        // A day on on the next Saturday strictly after today.
        val dayOn = LocalDate.now().with(TemporalAdjusters.next(DayOfWeek.SATURDAY))
        for ((item, date) in listOf("ADD_DAY_OFF" to dayOff, "ADD_DAY_ON" to dayOn)) {
            main.resumed(WorkingHoursFragment::class.java)!!.dispatch(WorkingHours.Msg.OnAddDayClicked(item))
            val select = (follow(main) { it.resumed(SelectDaysFragment::class.java) != null }).resumed(SelectDaysFragment::class.java)!!
            // A second tap starts a new selection; for days off a later third tap closes the range.
            listOf(date, date, date.plusDays(1)).forEach { select.dispatch(SelectDays.Msg.OnDateClicked(it)) }
            // The day on gets a fourth tap on the same date, and ends with that single day, as the
            // assertion below expects.
            if (item == "ADD_DAY_ON") select.dispatch(SelectDays.Msg.OnDateClicked(date))
            select.dispatch(SelectDays.Msg.OnSaveClicked)
            // Waits for the picker to close and the working hours to list the date among either
            // days off or days on.
            follow(main) { it.resumed(SelectDaysFragment::class.java) == null && hours()?.let { state -> (state.daysOff + state.daysOn).any { it.day == date } } == true }
        }
        main.resumed(WorkingHoursFragment::class.java)!!.dispatch(WorkingHours.Msg.OnShowFutureScheduleClicked)
        val future = (follow(main) { it.resumed(FutureScheduleFragment::class.java) != null }).resumed(FutureScheduleFragment::class.java)!!
        // The future schedule starts 30 days from today.
        val start = LocalDate.now().plusDays(30)
        future.dispatch(FutureSchedule.Msg.OnDateSelected(start))
        future.dispatch(FutureSchedule.Msg.OnSave)
        // The working hours must report the future schedule before the week is edited.
        follow(main) { hours()?.hasFutureSchedule == true }

        main.resumed(WorkingHoursFragment::class.java)!!.dispatch(WorkingHours.Msg.OnIsWorkingChanged("SATURDAY", true))
        // Saving the week returns to the edit profile screen.
        main.resumed(WorkingHoursFragment::class.java)!!.dispatch(WorkingHours.Msg.OnSaveClicked)
        follow(main) { it.resumed(EditProfileFragment::class.java) != null }
        synchronized(server.store) {
            // Groups the barber's stored days by kind, collecting their dates.
            val days = server.store.days.values.filter { it["barberId"] == barberId }.groupBy({ it["kind"] }, { it["day"] })
            assertEquals(mapOf("off" to setOf(dayOff, dayOff.plusDays(1)), "on" to setOf(dayOn)), days.mapValues { it.value.toSet() })
            val schedules = server.store.schedulesOf(barberId).sortedBy { it["startDate"] as LocalDate }
            // Sorted by start date: the current schedule ends the day before the future one
            // starts, and the future one has no end date.
            assertEquals(listOf(start.minusDays(1), null), schedules.map { it["endDate"] })
            assertEquals(start, schedules[1]["startDate"])
            // The assertion reads the workdays of the current schedule, the one the weekly change
            // must reach.
            assertEquals(true, (schedules[0]["workdays"] as List<*>).map { it as Map<*, *> }.single { (it["weekDay"] as Number).toInt() == 6 }["enabled"])
        }
    }

    @Test
    fun salesReportsShowTheServersFiguresForTodayAndTheWeek() {
        val barberId = signIn("abe@example.com", "secret11")
        // Two sales of 2500 and 1000 cents, 3500 in all.
        server.addSale(barberId, 2500)
        server.addSale(barberId, 1000)
        val main = openSales()
        val sales = main.resumed(SalesFragment::class.java)!!
        follow(main) { sales.viewModel.state.value?.barberSales != null }
        // Today's report totals 3500 cents in cash.
        assertEquals(3500L, sales.viewModel.state.value!!.barberSales!!.totalCash.cents.toLong())
        sales.dispatch(Sales.Msg.OnWeekReportSelected)
        // Waits for the week report to be selected and loaded, as the old figures stay until then.
        follow(main) { sales.viewModel.state.value?.let { it.report == Sales.Report.Week && it.barberSales != null } == true }
        // The week's collected total includes both sales of today, 3500 cents.
        assertEquals(3500L, sales.viewModel.state.value!!.barberSales!!.totalCollected.cents.toLong())
    }

    @Test
    fun anExportedSalesReportIsSeenToFinish() {
        val barberId = signIn("bea@example.com", "secret12")
        server.addSale(barberId, 1200)
        val main = openSales()
        val sales = main.resumed(SalesFragment::class.java)!!
        sales.dispatch(Sales.Msg.OnExportClicked)
        // follow returns the activity, from which the resumed export screen is read.
        val export = (follow(main) { it.resumed(ExportSalesFragment::class.java) != null }).resumed(ExportSalesFragment::class.java)!!
        export.dispatch(ExportSales.Msg.OnEmailChanged("bea@example.com"))
        export.dispatch(ExportSales.Msg.OnExportClicked)
        // The sales screen learns that the export finished.
        follow(main) { sales.viewModel.state.value?.isReportExported == true }
        // The server's export job for this barber must be in its finished status.
        assertEquals("finished", synchronized(server.store) { server.store.exportJobs.single { it["barberId"] == barberId }["status"] })
    }

    @Test
    fun thePaymentProcessingPageOpensWithTheBarbersToken() {
        signIn("yul@example.com", "secret9")
        val main = openEditProfile()
        main.resumed(EditProfileFragment::class.java)!!.dispatch(EditProfile.Msg.OnSectionClicked(Section.PAYMENT))
        // Until the page finishes, the spinner restarts itself with no clock time passing, so the
        // looper is stepped one task at a time until the page's WebView is set up.
        fun find(fm: FragmentManager): Fragment? = fm.fragments.firstNotNullOfOrNull { it as? PaymentProcessingWebFragment ?: find(it.childFragmentManager) }
        val fragment = { find((main as FragmentActivity).supportFragmentManager) as PaymentProcessingWebFragment? }
        val web = { fragment()?.view?.findViewById<WebView>(R.id.webView) }
        val looper = shadowOf(Looper.getMainLooper())
        while (web()?.let { shadowOf(it).webViewClient } == null) {
            // When the looper reports a zero next task time the test sleeps briefly rather than
            // running a task, giving background work time to post.
            if (looper.nextScheduledTaskTime == Duration.ZERO) Thread.sleep(10) else looper.runOneTask()
        }
        val page = web()!!
        val url = "https://app.barbershop-payments.example/barber/settings/bank-account?containerApp=true"
        assertEquals(url, shadowOf(page).lastLoadedUrl)
        val state = fragment()!!.viewModel.state.value!!
        // The token command puts the barber's current auth token into the page's local storage.
        assertEquals("localStorage.setItem('token', '${(authManager.state as AuthState.Barber).authToken}');", state.tokenCommand)
        shadowOf(page).webViewClient.onPageStarted(page, url, null)
        // On page start the client runs the version command from the state.
        assertEquals(state.versionCommand, shadowOf(page).lastEvaluatedJavascript)
        shadowOf(page).webViewClient.onPageFinished(page, url)
        // The page becomes visible only after the client sees the page finish.
        follow(main) { page.isVisible }
    }

    @Test
    fun servicesAreCreatedWithTaxesAndACategoryReorderedEditedAndDeleted() {
        val barberId = signIn("cal@example.com", "secret13")
        // The barber's shop id, needed to add a tax and a category to the shop.
        val shop = synchronized(server.store) { server.store.barbers[barberId]!!["shopId"] as String }
        // A shop tax named City tax at a rate of 10.0.
        val tax = server.addTax(shop, "City tax", 10.0)
        val category = server.addCategory(shop, "Cuts")
        val main = openSection(Section.MANAGE_SERVICES) { it.resumed(ServicesFragment::class.java)?.viewModel?.state?.value?.isLoading == false }
        val list = { main.resumed(ServicesFragment::class.java)?.viewModel?.state?.value }
        // Waits for a fragment of the given type to resume and returns it.
        fun <T : Fragment> screen(type: Class<T>): T = follow(main) { it.resumed(type) != null }.resumed(type)!!
        // Fade gets its taxes and category changed; Trim keeps the defaults of a new service.
        for (name in listOf("Fade", "Trim")) {
            screen(ServicesFragment::class.java).dispatch(Services.Msg.OnCreateServiceClicked)
            val create = screen(NewServiceFragment::class.java)
            // Waits until the new service screen has finished its own loading before fields are
            // set.
            follow(main) { create.viewModel.state.value?.isProcessing == false }
            create.dispatch(NewService.Msg.OnServicePropertyChanged(ServiceData.Msg.OnNameChanged(name)))
            create.dispatch(NewService.Msg.OnServicePropertyChanged(ServiceData.Msg.OnCostChanged(Money(Currency.getInstance("USD"), 3000))))
            if (name == "Fade") {
                // A new service starts with all the shop's taxes chosen; the picker unchecks this one.
                create.dispatch(NewService.Msg.OnItemClicked("TAXES"))
                // Toggles the one shop tax off and confirms the picker.
                screen(ServiceTaxesFragment::class.java).run { dispatch(ServiceTaxes.Msg.OnTaxChecked(tax)); dispatch(ServiceTaxes.Msg.OnConfirmClicked) }
                follow(main) { it.resumed(ServiceTaxesFragment::class.java) == null && create.viewModel.state.value?.serviceDataState?.taxes?.isEmpty() == true }
                create.dispatch(NewService.Msg.OnItemClicked("CATEGORY"))
                // Picks the first category offered and confirms.
                screen(SelectCategoryFragment::class.java).run { dispatch(SelectCategory.Msg.OnItemSelected(0)); dispatch(SelectCategory.Msg.OnConfirm) }
                follow(main) { it.resumed(SelectCategoryFragment::class.java) == null && create.viewModel.state.value?.serviceDataState?.category?.id == category }
            }
            follow(main) { create.viewModel.state.value?.isSaveEnabled == true }
            create.dispatch(NewService.Msg.OnSaveClicked)
            // Saving returns to the services list, which must then contain the new name.
            follow(main) { it.resumed(ServicesFragment::class.java) != null && list()?.services?.any { it.name == name } == true }
        }
        // Copies the stored service map under the lock; singleOrNull gives null once a service
        // with that name is gone.
        val stored = { name: String -> synchronized(server.store) { server.store.services.values.singleOrNull { it["name"] == name }?.let { HashMap(it) } } }
        // Fade was saved with no taxes after unchecking the only one.
        assertEquals(emptyList<String>(), stored("Fade")!!["tax"])
        // Trim kept the default, the shop's only tax.
        assertEquals(listOf(tax), stored("Trim")!!["tax"])
        assertEquals(listOf(category), stored("Fade")!!["serviceCategoryId"])

        // Moves the item at position 0, Fade, to position 1, so Trim becomes first, and saves the
        // order.
        screen(ServicesFragment::class.java).run { dispatch(Services.Msg.OnPositionChanged(0, 1)); dispatch(Services.Msg.OnSaveClicked) }
        // The order is stored per barber under the barber's id, and Trim must now be at 0.
        follow(main) { list()?.isSaving == false && (stored("Trim")!!["orders"] as? Map<*, *>)?.get(barberId) == 0 }

        // Opens Fade's details by its stored id.
        screen(ServicesFragment::class.java).dispatch(Services.Msg.OnServiceClicked(stored("Fade")!!["id"] as String))
        screen(ServiceDetailsFragment::class.java).dispatch(ServiceDetails.Msg.OnEditClicked)
        // With the name cleared, confirming the category (the service's own is the one offered)
        // leaves save off; the confirmed pick posts a new state.
        val edit = screen(ServiceEditFragment::class.java)
        edit.run { dispatch(ServiceEdit.Msg.OnServicePropertyChanged(ServiceData.Msg.OnNameChanged(""))); dispatch(ServiceEdit.Msg.OnItemClicked("CATEGORY")) }
        val picker = screen(SelectCategoryFragment::class.java)
        // Kept to detect a new state by identity after the category pick, as the pick alone
        // changes no visible value.
        val shown = edit.viewModel.state.value
        picker.run { dispatch(SelectCategory.Msg.OnItemSelected(0)); dispatch(SelectCategory.Msg.OnConfirm) }
        follow(main) { it.resumed(SelectCategoryFragment::class.java) == null && edit.viewModel.state.value !== shown }
        // Save stays off while the name is blank.
        assertFalse(edit.viewModel.state.value!!.isSaveEnabled)
        screen(ServiceEditFragment::class.java).run { dispatch(ServiceEdit.Msg.OnServicePropertyChanged(ServiceData.Msg.OnNameChanged("Skin fade"))); dispatch(ServiceEdit.Msg.OnSaveClicked) }
        // A service with the new name exists once the edit is saved.
        follow(main) { stored("Skin fade") != null }

        screen(ServiceDetailsFragment::class.java).dispatch(ServiceDetails.Msg.OnEditClicked)
        screen(ServiceEditFragment::class.java).dispatch(ServiceEdit.Msg.OnDeleteClicked)
        // Waits for the delete confirmation before its dialog's button is clicked.
        screen(ServiceDeleteFragment::class.java)
        ShadowDialog.getLatestDialog().findViewById<PrimaryButton>(R.id.confirm_button).button.performClick()
        // Skin fade is gone from the store and only Trim is left on the list.
        follow(main) { stored("Skin fade") == null && list()?.services?.map { it.name } == listOf("Trim") }
    }

    /**
     * Opens sales from the profile home's reports button and returns once the sales screen is
     * resumed.
     */
    private fun openSales(): Activity {
        val main = openProfile()
        main.resumed(ProfileHomeFragment::class.java)!!.dispatch(ProfileHome.Msg.OnSeeReportsClicked)
        return follow(main) { it.resumed(SalesFragment::class.java) != null }
    }

    /**
     * Opens edit profile, then the given section, and waits with the caller's own condition for
     * that section.
     */
    private fun openSection(section: Section, shown: (Activity) -> Boolean): Activity {
        val main = openEditProfile()
        main.resumed(EditProfileFragment::class.java)!!.dispatch(EditProfile.Msg.OnSectionClicked(section))
        return follow(main, shown)
    }

    /**
     * Opens edit profile from the profile home and returns once it is resumed.
     */
    private fun openEditProfile(): Activity {
        val main = openProfile()
        main.resumed(ProfileHomeFragment::class.java)!!.dispatch(ProfileHome.Msg.OnEditProfileClicked)
        return follow(main) { it.resumed(EditProfileFragment::class.java) != null }
    }

    /**
     * Signs in a paid barber; only when a link is given is the short link stored and a second
     * login done.
     */
    private fun signIn(username: String, password: String, link: String? = null): String {
        val barberId = signInPaidBarber(server, username, password)
        if (link != null) {
            synchronized(server.store) { server.store.barbers[barberId]!!["shortLink"] = link }
            runBlocking { authManager.login(username, password) }
        }
        return barberId
    }

    /**
     * Opens home and taps the profile tab, returning once the profile home is resumed.
     */
    private fun openProfile(): Activity {
        val main = openHome()
        main.findViewById<View>(R.id.tab_profile).performClick()
        return follow(main) { it.resumed(ProfileHomeFragment::class.java) != null }
    }

    /**
     * The system clipboard's primary clip, or null when none has been set.
     */
    private fun clipboard() = app.getSystemService(ClipboardManager::class.java).primaryClip

    /** The next activity the app asks for, without starting it. */
    private fun awaitStarted(main: Activity): Intent {
        var intent: Intent? = null
        follow(main) {
            // peekNextStartedActivity leaves the intent queued, so polling does not consume it.
            intent = shadowOf(app).peekNextStartedActivity()
            intent != null
        }
        // Takes the same intent off the queue, so the next call sees only intents started after
        // it.
        return shadowOf(app).nextStartedActivity
    }

    companion object {
        /**
         * Shared by every test in the class.
         */
        lateinit var server: StubServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // Started once before the first test in the class.
            server = startServer()
        }
    }
}
